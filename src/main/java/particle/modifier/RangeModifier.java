/*
 * Draws a float between minValue and maxValue and passes it to applyValue. Example: 0.5 to 1.5
 * with nextFloat 0.25 gives 0.75. Equal ends skip the draw.
 */
package particle.modifier;

import app.entity.Entity;

import particle.Particle;

import util.RandomSource;

public abstract class RangeModifier<T extends Entity> implements Modifier<T> {
    public final float maxValue;
    public final float minValue;

    public RangeModifier(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public abstract void applyValue(Particle<T> particle, float value);

    @Override
    public final void apply(Particle<T> particle) {
        float min = this.minValue;
        float value = min != this.maxValue ? (this.maxValue - min) * RandomSource.RANDOM.nextFloat() + min : this.maxValue;
        applyValue(particle, value);
    }
}
