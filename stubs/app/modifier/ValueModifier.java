// Stand-in for the 2D GL engine's single-value change modifier (duration, change of the value). Not the real engine.
package app.modifier;

public class ValueModifier extends ModifierBase {
    public final float valueChange;

    public ValueModifier(float duration, float valueChange) {
        super(duration, null);
        this.valueChange = valueChange;
    }
}
