/*
 * A SpanModifier that hands the given listener to the base class. On finish, it unloads the
 * sprite's vertex buffer from the engine's render registry and disposes the sprite from the scene.
 */
package app.wallpaper;

import app.modifier.ModifierBase;

import app.entity.Entity;
import app.modifier.SpanModifier;
import app.render.RenderRegistry;
import app.sprite.GameSprite;

public final class MoveAndNotifyModifier extends SpanModifier {
    public final GameScene scene;
    public final GameSprite sprite;

    @Override
    public final void onFinished(final Object item) {
        super.onFinished((Entity) item);
        final RenderRegistry renderRegistry = this.scene.engine.getVertexBufferObjectManager();
        renderRegistry.unload(this.sprite.getVertexBuffer());
        this.scene.disposeSprite(this.sprite);
    }

    public MoveAndNotifyModifier(final GameScene scene, final float duration, final float fromX, final float toX, final float fromY, final float toY, final ModifierBase.ModifierListener listener, final GameSprite sprite) {
        super(duration, fromX, toX, fromY, toY, listener);
        this.scene = scene;
        this.sprite = sprite;
    }
}
