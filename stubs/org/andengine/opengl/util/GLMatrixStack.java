// Stand-in for the 2D GL engine's matrix stack: a float array of 4x4 matrices, `a` the array,
// `b` the offset of the top matrix, `a()` pushes a copy of the top.
package org.andengine.opengl.util;

import android.opengl.Matrix;

public class GLMatrixStack {
    public final float[] a = new float[16 * 32];
    public int b;

    public GLMatrixStack() {
        Matrix.setIdentityM(this.a, 0);
    }

    public void a() {
        System.arraycopy(this.a, this.b, this.a, this.b + 16, 16);
        this.b += 16;
    }

    public void orthoM(float left, float right, float bottom, float top) {
        Matrix.orthoM(this.a, this.b, left, right, bottom, top, -1.0f, 1.0f);
    }
}
