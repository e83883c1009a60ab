/*
 * A one-second SpanModifier that returns the sprite to its start point and then notifies a
 * ModifierEndListener.
 */
package app.wallpaper;

import app.modifier.SpanModifier;

public final class MoveBackModifier extends SpanModifier {
    public MoveBackModifier(final float fromX, final float toX, final float fromY, final float toY, final ModifierEndListener listener) {
        super(1.0f, fromX, toX, fromY, toY, listener);
    }
}
