// Stand-in for the 2D GL engine's timed (delay) modifier: its clock runs from start to end seconds. Not the real engine.
package app.modifier;

public class TimedModifier extends ModifierBase {
    public TimedModifier(float start, float end) {
        super(end - start, null);
    }
}
