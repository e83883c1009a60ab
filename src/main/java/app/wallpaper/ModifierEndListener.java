/*
 * Last step of the move chain: when MoveBackModifier finishes, this listener reaches the
 * SequenceStartListener through its MoveChainListener parent. It then unloads that sprite's vertex
 * buffer, disposes the sprite from the scene and clears AppUtils.moving.
 */
package app.wallpaper;

import org.andengine.util.modifier.IModifier;

import sa.AppUtils;
import app.modifier.ModifierBase;
import app.render.RenderRegistry;
import app.sprite.PlainSprite;

public final class ModifierEndListener implements ModifierBase.ModifierListener {
    public final MoveChainListener parent;

    @Override
    public final void onModifierStarted(final Object item) {
    }

    @Override
    public final void onModifierFinished(final IModifier modifier, final Object item) {
        final MoveChainListener parent = this.parent;
        final SequenceStartListener outer = parent.parent;
        final PlainSprite sprite = outer.sprite;
        final RenderRegistry renderRegistry = outer.scene.engine.getVertexBufferObjectManager();
        renderRegistry.unload(sprite.vertexBuffer);
        outer.scene.disposeSprite(outer.sprite);
        // The flag is cleared only after the sprite is gone, at the end of the chain that
        // MoveSpriteAction started.
        AppUtils.moving = false;
    }

    public ModifierEndListener(final MoveChainListener parent) {
        this.parent = parent;
    }
}
