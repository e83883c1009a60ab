/*
 * Third step of the move chain: when the sequence finishes, this listener adds a MoveBackModifier.
 * That modifier takes the sprite from wherever it now is back to the start point recorded by the
 * SequenceStartListener, with a ModifierEndListener to end the chain.
 */
package app.wallpaper;

import org.andengine.util.modifier.IModifier;

import app.entity.Sprite;
import app.modifier.ModifierBase;

public final class MoveChainListener implements ModifierBase.ModifierListener {
    public final SequenceStartListener parent;

    @Override
    public final void onModifierStarted(final Object item) {
    }

    @Override
    public final void onModifierFinished(final IModifier modifier, final Object item) {
        final SequenceStartListener start = this.parent;
        final Sprite sprite = start.sprite;
        final ModifierEndListener endListener = new ModifierEndListener(this);
        final MoveBackModifier moveBack = new MoveBackModifier(sprite.x, start.startX, sprite.y, start.startY, endListener);
        sprite.addModifier(moveBack);
    }

    public MoveChainListener(final SequenceStartListener parent) {
        this.parent = parent;
    }
}
