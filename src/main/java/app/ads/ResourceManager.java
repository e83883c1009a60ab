/*
 * Holds the context, engine and texture regions used for drawing, and reads image dimensions from
 * the app's assets. The context field must be set before readImageSize is called, because the
 * method opens assets through it.
 */
package app.ads;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;

import org.andengine.engine.Engine;

import image.ImageSize;

import app.region.TextureRegion;

public final class ResourceManager {

    public Context context;
    public Engine engine;

    public TextureRegion backgroundRegion;
    public TextureRegion foregroundRegion;

    public TextureRegion textureRegionC,
            textureRegionD, textureRegionE, textureRegionF,
            textureRegionG, textureRegionH, textureRegionI,
            textureRegionJ, textureRegionK, textureRegionL,
            textureRegionM, textureRegionN, textureRegionO,
            textureRegionP, textureRegionQ, textureRegionR, textureRegionS;

    public ResourceManager() {
    }

    /** Reads the pixel size of an image in the picture assets without decoding its pixels. */
    public final ImageSize readImageSize(String name) {
        ImageSize size = new ImageSize();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the bounds fills outWidth and outHeight without allocating the bitmap.
        options.inJustDecodeBounds = true;
        try {
            var is = context.getAssets().open("picture/".concat(name));
            BitmapFactory.decodeStream(is, null, options);
            is.close();
            size.width = options.outWidth;
            size.height = options.outHeight;
        } catch (IOException e) {
            // If the read fails, the size is returned as it was constructed, without the image's
            // width and height.
            e.printStackTrace();
        }
        return size;
    }
}
