/*
 * A TimedModifier built from a start and an end value. When finished, it unloads the sprite's
 * vertex buffer from the engine's render registry and then disposes the sprite from the scene.
 */
package app.wallpaper;

import app.entity.Entity;
import app.modifier.TimedModifier;
import app.render.RenderRegistry;
import app.sprite.GameSprite;

public final class FollowSpriteModifier extends TimedModifier {
    public final GameScene scene;
    public final GameSprite sprite;

    @Override
    public final void onFinished(final Object item) {
        // The base class's finish handling runs first; only then are the sprite's buffer and the
        // sprite itself released.
        super.onFinished((Entity) item);
        GameScene innerScene = this.scene;
        final RenderRegistry renderRegistry = innerScene.engine.getVertexBufferObjectManager();
        final GameSprite innerSprite = this.sprite;
        renderRegistry.unload(innerSprite.getVertexBuffer());
        innerScene.disposeSprite(innerSprite);
    }

    public FollowSpriteModifier(final GameScene scene, final float start, final float end, final GameSprite sprite) {
        super(start, end);
        this.scene = scene;
        this.sprite = sprite;
    }
}
