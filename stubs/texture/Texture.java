// Stand-in for the 2D GL engine's texture: a GL texture id, loaded through the texture manager.
// GLES20 calls are no-ops under Robolectric. Not the real engine.
package texture;

import android.opengl.GLES20;

import java.io.IOException;

import gl.GLState;

public abstract class Texture {
    public final TextureOptions options;
    public int hardwareTextureId = -1;

    public Texture(TextureManager textureManager, int pixelFormat, TextureOptions options) {
        this.options = options;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void writeToHardware(GLState glState) throws IOException;

    public void loadToHardware(GLState glState) throws IOException {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        this.hardwareTextureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.hardwareTextureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, this.options.minFilter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, this.options.magFilter);
        writeToHardware(glState);
    }

    public void unloadFromHardware(GLState glState) {
        GLES20.glDeleteTextures(1, new int[]{this.hardwareTextureId}, 0);
        this.hardwareTextureId = -1;
    }
}
