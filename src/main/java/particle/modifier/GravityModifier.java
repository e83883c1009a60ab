/*
 * Adds to each particle's acceleration, so repeated application accumulates. The no-argument form
 * adds 0 to x and 9.80665 to y; the int form draws each axis from -20 to 20.
 */
package particle.modifier;

import app.entity.Entity;

import particle.Particle;

import physics.MotionHandler;

public class GravityModifier<T extends Entity> extends DualRangeModifier<T> {
    public GravityModifier() {
        super(0.0f, 0.0f, 9.80665f, 9.80665f);
    }

    @Override
    public final void applyRange(Particle<T> particle, float x, float y) {
        MotionHandler motionHandler = particle.motionHandler;
        motionHandler.accelerationX += x;
        motionHandler.accelerationY += y;
    }

    public GravityModifier(int variant) {
        super(-20.0f, 20.0f, -20.0f, 20.0f);
    }
}
