// Stand-in for the Android-Image-Cropper library's activity (com.theartofdev.edmodo.cropper), which
// no registry serves: it takes the image the extras name (else one picked through the system's
// image picker), cuts out the options' crop window (the whole image by default), writes it to the
// app's cache folder and returns it as CROP_IMAGE_EXTRA_RESULT with RESULT_OK. It shows no editor.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CropImageActivity extends Activity {
    public static final int PICK_IMAGE_REQUEST = 200;
    public CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = bundle != null ? bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE") : null;
        options = bundle != null ? bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS") : null;
        if (options == null) {
            options = new CropImageOptions();
        }
        if (source != null) {
            crop(source);
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(Intent.createChooser(pick, "Select source"), PICK_IMAGE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                crop(data.getData());
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    public final void crop(Uri source) {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            Rect window = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            if (options.cropWindow != null && !window.intersect(options.cropWindow)) {
                throw new IllegalArgumentException("The crop window lies outside the image");
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
            // The app's cache folder under its package's data folder, which the caller reads back.
            File dir = new File("/data/data/" + getPackageName() + "/cache");
            dir.mkdirs();
            File out = new File(dir, "cropped" + System.currentTimeMillis() + ".png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            Intent result = new Intent();
            result.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(Uri.fromFile(out)));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
