/*
 * Second step of the move chain. It stores the sprite's start point for later steps. When the
 * BounceModifier finishes, it adds a SequenceModifier whose MoveChainListener carries this
 * listener forward.
 */
package app.wallpaper;

import org.andengine.util.modifier.IModifier;

import app.modifier.ModifierBase;
import app.sprite.PlainSprite;

public final class SequenceStartListener implements ModifierBase.ModifierListener {
    public final GameScene scene;
    public final PlainSprite sprite;
    /**
     * MoveChainListener reads startX and startY as the point to return to.
     */
    public final float startX;
    public final float startY;

    public SequenceStartListener(final GameScene scene, final PlainSprite sprite, final float startX, final float startY) {
        this.scene = scene;
        this.sprite = sprite;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final void onModifierStarted(final Object item) {
    }

    @Override
    public final void onModifierFinished(final IModifier modifier, final Object item) {
        final SequenceModifier sequenceModifier = new SequenceModifier(new MoveChainListener(this));
        this.sprite.addModifier(sequenceModifier);
    }
}
