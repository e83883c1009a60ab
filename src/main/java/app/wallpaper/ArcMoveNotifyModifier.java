/*
 * A SpanModifier over the given duration and x/y span. Once finished, it unloads the sprite's
 * vertex buffer from the engine's render registry and then disposes the sprite from the scene, so
 * the sprite does not outlive the move.
 */
package app.wallpaper;

import app.entity.Entity;
import app.modifier.SpanModifier;
import app.render.RenderRegistry;
import app.sprite.GameSprite;

public final class ArcMoveNotifyModifier extends SpanModifier {
    public final GameScene scene;
    public final GameSprite sprite;

    @Override
    public final void onFinished(final Object item) {
        super.onFinished((Entity) item);
        final RenderRegistry renderRegistry = this.scene.engine.getVertexBufferObjectManager();
        renderRegistry.unload(this.sprite.getVertexBuffer());
        this.scene.disposeSprite(this.sprite);
    }

    public ArcMoveNotifyModifier(final GameScene scene, final float duration, final float fromX, final float toX, final float fromY, final float toY, final GameSprite sprite) {
        super(duration, fromX, toX, fromY, toY);
        this.scene = scene;
        this.sprite = sprite;
    }
}
