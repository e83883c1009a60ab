// Stand-in for the 2D GL engine's asset texture source. Not the real engine.
package app.source;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetTextureSource implements TextureSource {
    public final AssetManager assets;
    public final String path;
    public final int width;
    public final int height;

    public AssetTextureSource(AssetManager assets, String path, int width, int height) {
        this.assets = assets;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public static AssetTextureSource fromAssets(AssetManager assets, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = assets.open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new AssetTextureSource(assets, path, options.outWidth, options.outHeight);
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
        try (InputStream in = this.assets.open(this.path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
