/*
 * A SpanModifier fixed at 2 seconds that reports its finish to a SequenceStartListener, which
 * starts the rest of the move chain.
 */
package app.wallpaper;

import app.modifier.SpanModifier;

public final class BounceModifier extends SpanModifier {
    public BounceModifier(final float fromX, final float toX, final float fromY, final float toY, final SequenceStartListener listener) {
        super(2.0f, fromX, toX, fromY, toY, listener);
    }
}
