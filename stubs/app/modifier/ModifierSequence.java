// Stand-in for the 2D GL engine's sequence modifier: runs its modifiers one after another. Not the real engine.
package app.modifier;

import org.andengine.util.modifier.IModifier;

public class ModifierSequence extends ModifierBase {
    public final IModifier[] modifiers;
    public int current;

    public ModifierSequence(ModifierListener listener, IModifier... modifiers) {
        super(0.0f, listener);
        this.modifiers = modifiers;
    }

    @Override
    public float onUpdate(float secondsElapsed, Object item) {
        float used = 0.0f;
        while (this.current < this.modifiers.length && !this.finished) {
            IModifier modifier = this.modifiers[this.current];
            used += modifier.onUpdate(secondsElapsed - used, item);
            if (!modifier.isFinished()) {
                return used;
            }
            this.current++;
        }
        // with every part done (or none at all) the sequence itself finishes now
        super.onUpdate(0.0f, item);
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        this.current = 0;
        for (IModifier modifier : this.modifiers) {
            modifier.reset();
        }
    }
}
