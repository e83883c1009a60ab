/*
 * Replaces each particle's velocity: x is drawn from -10 to 10 and y from 100 to maxVelocityY.
 * Unlike gravity, the values overwrite the motion handler's velocity rather than add to it.
 */
package particle.modifier;

import app.entity.Entity;

import particle.Particle;

import physics.MotionHandler;

public final class VelocityModifier<T extends Entity> extends DualRangeModifier<T> {
    public VelocityModifier(float maxVelocityY) {
        super(-10.0f, 10.0f, 100.0f, maxVelocityY);
    }

    @Override
    public final void applyRange(Particle<T> particle, float velocityX, float velocityY) {
        MotionHandler motionHandler = particle.motionHandler;
        motionHandler.velocityX = velocityX;
        motionHandler.velocityY = velocityY;
    }
}
