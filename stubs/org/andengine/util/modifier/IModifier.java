// Stand-in for the 2D GL engine's modifier interface (AndEngine-like IModifier). Not the real engine.
package org.andengine.util.modifier;

public interface IModifier {
    /** Advances the modifier on item by secondsElapsed; returns the seconds it used. */
    float onUpdate(float secondsElapsed, Object item);

    boolean isFinished();

    void reset();
}
