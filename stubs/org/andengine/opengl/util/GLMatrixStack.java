// Stand-in for the 2D GL engine's matrix stack: a float array of 4x4 matrices and the offset of
// the top one; glPushMatrix pushes a copy of the top.
package org.andengine.opengl.util;

import android.opengl.Matrix;

public class GLMatrixStack {
    public final float[] matrixStack = new float[16 * 32];
    public int matrixStackOffset;

    public GLMatrixStack() {
        Matrix.setIdentityM(this.matrixStack, 0);
    }

    public void glPushMatrix() {
        System.arraycopy(this.matrixStack, this.matrixStackOffset, this.matrixStack, this.matrixStackOffset + 16, 16);
        this.matrixStackOffset += 16;
    }

    public void orthoM(float left, float right, float bottom, float top) {
        Matrix.orthoM(this.matrixStack, this.matrixStackOffset, left, right, bottom, top, -1.0f, 1.0f);
    }
}
