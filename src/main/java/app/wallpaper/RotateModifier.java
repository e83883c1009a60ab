/*
 * A SpanModifier fixed at two seconds. After each step moves the entity, it sets the entity's
 * rotation from the direction of that step's movement.
 */
package app.wallpaper;

import app.entity.Entity;
import app.modifier.SpanModifier;

public final class RotateModifier extends SpanModifier {
    @Override
    public final void onStep(final float percentage, final Object item) {
        final Entity entity = (Entity) item;
        final float oldX = entity.getX();
        final float oldY = entity.getY();
        super.onStep(percentage, entity);
        final float dx = entity.getX() - oldX;
        final float dy = entity.getY() - oldY;
        // The atan2 result in radians, times 180 and divided by 3.14, gives roughly degrees, and
        // then 270 is subtracted. For example, moving purely in +x gives 0 − 270 = −270, and a
        // step with no movement also gives −270.
        final double radians = (float) Math.atan2(dy, dx) * 180.0f;
        double factor = 3.14;
        final float rotation = (float) (radians / factor - 270.0);
        entity.setRotation(rotation);
    }

    public RotateModifier(final float fromX, final float toX, final float fromY, final float toY, final EmptyModifierListener listener) {
        super(2.0f, fromX, toX, fromY, toY, listener);
    }
}
