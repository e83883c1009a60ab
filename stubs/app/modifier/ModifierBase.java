// Stand-in for the 2D GL engine's timed modifier base with its listeners. Not the real engine.
package app.modifier;

import java.util.ArrayList;

import org.andengine.util.modifier.IModifier;

public abstract class ModifierBase implements IModifier {
    public interface ModifierListener {
        void onModifierStarted(Object item);

        void onModifierFinished(IModifier modifier, Object item);
    }

    public final ArrayList<ModifierListener> listeners = new ArrayList<>();
    public float duration;
    public float elapsed;
    public boolean started;
    public boolean finished;

    public ModifierBase(float duration, ModifierListener listener) {
        this.duration = duration;
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    /** Called with the share of the duration done, 0 to 1. */
    public void onStep(float percentage, Object item) {
    }

    public void onFinished(Object item) {
    }

    @Override
    public float onUpdate(float secondsElapsed, Object item) {
        if (this.finished) {
            return 0.0f;
        }
        if (!this.started) {
            this.started = true;
            for (ModifierListener listener : new ArrayList<>(this.listeners)) {
                listener.onModifierStarted(item);
            }
        }
        float used = Math.min(secondsElapsed, this.duration - this.elapsed);
        this.elapsed += used;
        onStep(this.duration <= 0.0f ? 1.0f : this.elapsed / this.duration, item);
        if (this.elapsed >= this.duration) {
            // finished is set first so that onFinished may re-arm the modifier with reset()
            this.finished = true;
            onFinished(item);
            for (ModifierListener listener : new ArrayList<>(this.listeners)) {
                listener.onModifierFinished(this, item);
            }
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public void reset() {
        this.elapsed = 0.0f;
        this.started = false;
        this.finished = false;
    }
}
