/*
 * Callback that starts a move chain. It records the sprite's current position as the start point,
 * then adds a two-second BounceModifier toward the target. From there, SequenceStartListener,
 * MoveChainListener and ModifierEndListener hand off in turn until the sprite is back at the start
 * and is disposed.
 */
package app.wallpaper;

import app.callback.Callback;
import app.sprite.PlainSprite;

public final class MoveSpriteAction implements Callback {
    public final GameScene scene;
    public final PlainSprite sprite;
    public final float targetX; // destination x
    public final float targetY; // destination y
    public final float duration;
    public final float scale;

    public MoveSpriteAction(final GameScene scene, final PlainSprite sprite, final float targetX, final float targetY, final float duration, final float scale) {
        this.scene = scene;
        this.sprite = sprite;
        this.targetX = targetX;
        this.targetY = targetY;
        this.duration = duration;
        this.scale = scale;
    }

    @Override
    public final void onCallback() {
        float targetInnerX = this.targetX;
        float targetInnerY = this.targetY;
        final GameScene scene = this.scene;
        final PlainSprite sprite = this.sprite;
        // The position is captured when the callback fires, not at construction, so the chain
        // returns the sprite to where it was at that moment.
        final float startX = sprite.x;
        final float startY = sprite.y;
        final float duration = this.duration;
        final float scale = this.scale;
        final SequenceStartListener sequenceStartListener = new SequenceStartListener(scene, sprite, startX, startY);
        final BounceModifier bounceModifier = new BounceModifier(startX, targetInnerX, startY, targetInnerY, sequenceStartListener);
        sprite.addModifier(bounceModifier);
    }
}
