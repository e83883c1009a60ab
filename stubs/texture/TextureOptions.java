// Stand-in for the 2D GL engine's texture options (texture filters). Not the real engine.
package texture;

import android.opengl.GLES20;

public class TextureOptions {
    public static final TextureOptions DEFAULT = new TextureOptions(GLES20.GL_NEAREST, GLES20.GL_NEAREST);

    public final int minFilter;
    public final int magFilter;

    public TextureOptions(int minFilter, int magFilter) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
    }
}
