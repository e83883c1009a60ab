/*
 * A ModifierSequence that reports its finish to a MoveChainListener, which is the chain's next
 * step.
 */
package app.wallpaper;

import app.modifier.ModifierSequence;

public final class SequenceModifier extends ModifierSequence {
    public SequenceModifier(final MoveChainListener listener) {
        super(listener);
    }
}
