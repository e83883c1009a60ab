// Stand-in for the 2D GL engine's drawable-resource texture source. Not the real engine.
package app.source;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResourceTextureSource implements TextureSource {
    public final Resources resources;
    public final int resId;
    public final int width;
    public final int height;

    public ResourceTextureSource(Resources resources, int resId, int width, int height) {
        this.resources = resources;
        this.resId = resId;
        this.width = width;
        this.height = height;
    }

    public static ResourceTextureSource fromResource(Resources resources, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        return new ResourceTextureSource(resources, resId, options.outWidth, options.outHeight);
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public Bitmap load() {
        return BitmapFactory.decodeResource(this.resources, this.resId);
    }
}
