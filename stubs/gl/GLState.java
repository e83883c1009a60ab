// Stand-in for the 2D GL engine's GL state cache (AndEngine-like GLState): matrix stacks,
// scratch id arrays and the framebuffer calls, passed to GLES20; it keeps the framebuffer binding.
package gl;

import android.opengl.GLES20;

import org.andengine.opengl.exception.GLException;
import org.andengine.opengl.util.GLMatrixStack;

public class GLState {
    public final GLMatrixStack projectionStack = new GLMatrixStack();
    public final GLMatrixStack modelViewStack = new GLMatrixStack();
    public final int[] boundTextureIds = new int[32];
    public final int[] hardwareIds = new int[1];
    public final int[] integers = new int[1];
    public int currentFramebufferId = -1;

    /** The framebuffer binding is answered from the cache once known (GL draws nothing here). */
    public int getInteger(int name) {
        if (name == GLES20.GL_FRAMEBUFFER_BINDING && this.currentFramebufferId != -1) {
            return this.currentFramebufferId;
        }
        GLES20.glGetIntegerv(name, this.integers, 0);
        return this.integers[0];
    }

    public void orthoProjection(float left, float right, float bottom, float top) {
        this.projectionStack.orthoM(left, right, bottom, top);
    }

    public void bindFramebuffer(int framebuffer) {
        if (this.currentFramebufferId != framebuffer) {
            this.currentFramebufferId = framebuffer;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        }
    }

    public static void checkFramebufferStatus() {
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            throw new GLException(status);
        }
    }
}
