// Stand-in for the 2D GL engine's bitmap texture atlas: sources placed on one texture, re-uploaded
// each time it is loaded again. GLES20/GLUtils calls are no-ops under Robolectric. Not the real engine.
package app.atlas;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.ArrayList;

import app.source.TextureSource;
import gl.GLState;
import texture.Texture;
import texture.TextureManager;
import texture.TextureOptions;

public class SpriteTexture extends Texture {
    public final int width;
    public final int height;
    public final ArrayList<TextureSource> regions = new ArrayList<>();
    public boolean modified;

    public SpriteTexture(TextureManager textureManager, int width, int height, TextureOptions options) {
        super(textureManager, 0, options);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    /** Every source is placed at the origin: the atlas is made the size of its image. */
    @Override
    public void writeToHardware(GLState glState) {
        for (TextureSource source : this.regions) {
            Bitmap bitmap = source.load();
            if (bitmap != null) {
                GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
                bitmap.recycle();
            }
        }
        this.modified = false;
    }
}
