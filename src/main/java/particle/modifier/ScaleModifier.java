/*
 * Sets each particle entity's scale to a value drawn between the given minimum and maximum, or
 * exactly that value when they match.
 */
package particle.modifier;

import app.entity.Entity;

import particle.Particle;

public final class ScaleModifier<T extends Entity> extends RangeModifier<T> {
    public ScaleModifier(float minValue, float maxValue) {
        super(minValue, maxValue);
    }

    @Override
    public final void applyValue(Particle<T> particle, float scale) {
        particle.entity.setScale(scale);
    }
}
