/*
 * Extends RangeModifier with a second range. apply draws the first value from minValue to
 * maxValue, then applyValue draws a second from secondMinValue to secondMaxValue and passes both
 * to applyRange.
 */
package particle.modifier;

import app.entity.Entity;

import particle.Particle;

import util.RandomSource;

public abstract class DualRangeModifier<T extends Entity> extends RangeModifier<T> {
    public final float secondMinValue;
    public final float secondMaxValue;

    public DualRangeModifier(float minValue, float maxValue, float secondMinValue, float secondMaxValue) {
        super(minValue, maxValue);
        this.secondMinValue = secondMinValue;
        this.secondMaxValue = secondMaxValue;
    }

    public abstract void applyRange(Particle<T> particle, float value, float secondValue);

    @Override
    public final void applyValue(Particle<T> particle, float value) {
        float min = this.secondMinValue;
        float secondValue = this.secondMaxValue;
        // Equal ends skip the random draw. Example: ends 100 and 60 with nextFloat 0.5 give
        // (60-100)*0.5+100 = 80.
        if (min != secondValue) {
            secondValue = (secondValue - min) * RandomSource.RANDOM.nextFloat() + min;
        }
        applyRange(particle, value, secondValue);
    }
}
