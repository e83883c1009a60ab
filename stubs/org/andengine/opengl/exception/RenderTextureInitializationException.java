// Stand-in for the 2D GL engine's exception for a render texture whose framebuffer failed.
package org.andengine.opengl.exception;

public class RenderTextureInitializationException extends RuntimeException {
    public RenderTextureInitializationException(Throwable cause) {
        super(cause);
    }
}
