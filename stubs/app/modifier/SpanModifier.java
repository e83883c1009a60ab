// Stand-in for the 2D GL engine's move modifier (from a point to a point over a duration). Not the real engine.
package app.modifier;

import app.entity.Entity;

public class SpanModifier extends ModifierBase {
    public float fromX;
    public float deltaX;
    public float fromY;
    public float deltaY;

    public SpanModifier(float duration, float fromX, float toX, float fromY, float toY) {
        this(duration, fromX, toX, fromY, toY, null);
    }

    public SpanModifier(float duration, float fromX, float toX, float fromY, float toY, ModifierListener listener) {
        super(duration, listener);
        this.fromX = fromX;
        this.deltaX = toX - fromX;
        this.fromY = fromY;
        this.deltaY = toY - fromY;
    }

    @Override
    public void onStep(float percentage, Object item) {
        ((Entity) item).setPosition(this.fromX + this.deltaX * percentage, this.fromY + this.deltaY * percentage);
    }
}
