/*
 * Sets each particle entity's rotation to one fixed value; both range ends are equal, so no random
 * draw happens.
 */
package particle.modifier;

import app.entity.Entity;

import particle.Particle;

public final class RotationModifier<T extends Entity> extends RangeModifier<T> {
    public RotationModifier(float rotation) {
        super(rotation, rotation);
    }

    @Override
    public final void applyValue(Particle<T> particle, float rotation) {
        particle.entity.setRotation(rotation);
    }
}
