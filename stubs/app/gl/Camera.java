// Stand-in for the 2D GL engine's camera: an orthographic projection of its rectangle. Not the real engine.
package app.gl;

import android.opengl.Matrix;

public class Camera {
    public final float[] matrix = new float[16];

    public Camera(float width, float height) {
        set(width, height);
    }

    public void set(float width, float height) {
        Matrix.orthoM(this.matrix, 0, 0.0f, width, height, 0.0f, -1.0f, 1.0f);
    }

    public float[] getMatrix() {
        return this.matrix;
    }
}
