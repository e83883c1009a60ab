/*
 * Sets each particle entity's blend function to source alpha with destination one, so overlapping
 * particles add brightness.
 */
package particle.modifier;

import android.opengl.GLES20;

import particle.Particle;

import shape.Shape;

public final class BlendModifier<T extends Shape> implements Modifier<T> {
    @Override
    public final void apply(Particle<T> particle) {
        particle.entity.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
    }
}
