// Stand-in for the 2D GL engine's texture-atlas source: an image with a size that can be decoded. Not the real engine.
package app.source;

import android.graphics.Bitmap;

public interface TextureSource {
    int getWidth();

    int getHeight();

    Bitmap load();
}
