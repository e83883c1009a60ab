// Stand-in for the 2D GL engine's file texture source. Not the real engine.
package app.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class FileTextureSource implements TextureSource {
    public final File file;
    public final int width;
    public final int height;

    public FileTextureSource(File file, int width, int height) {
        this.file = file;
        this.width = width;
        this.height = height;
    }

    public static FileTextureSource fromFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return new FileTextureSource(file, options.outWidth, options.outHeight);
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
        return BitmapFactory.decodeFile(this.file.getPath());
    }
}
