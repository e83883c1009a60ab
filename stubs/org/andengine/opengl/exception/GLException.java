// Stand-in for the 2D GL engine's GL error exception.
package org.andengine.opengl.exception;

public class GLException extends RuntimeException {
    public final int error;

    public GLException(int error) {
        super("GL error " + error);
        this.error = error;
    }
}
