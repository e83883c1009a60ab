/*
 * A 1.5-second SpanModifier that turns the entity toward its direction of travel on every step.
 * When finished, it unloads the sprite's vertex buffer and disposes the sprite from the scene.
 */
package app.wallpaper;

import app.entity.Entity;
import app.modifier.SpanModifier;
import app.render.RenderRegistry;
import app.sprite.PlainSprite;

public final class RotateTowardModifier extends SpanModifier {
    public final GameScene scene;
    public final PlainSprite sprite;

    @Override
    public final void onFinished(final Object item) {
        super.onFinished((Entity) item);
        GameScene innerScene = this.scene;
        final RenderRegistry renderRegistry = innerScene.engine.getVertexBufferObjectManager();
        final PlainSprite innerSprite = this.sprite;
        renderRegistry.unload(innerSprite.vertexBuffer);
        innerScene.disposeSprite(innerSprite);
    }

    @Override
    public final void onStep(final float percentage, final Object item) {
        final Entity entity = (Entity) item;
        final float oldX = entity.getX();
        final float oldY = entity.getY();
        super.onStep(percentage, entity);
        final float dx = entity.getX() - oldX;
        final float dy = entity.getY() - oldY;
        // The angle uses the same formula as RotateModifier: atan2 of the step's movement times
        // 180/3.14, minus 270. Example: a step of dx = 0, dy = 1 gives about 90.05 − 270 ≈
        // −179.95.
        final double radians = (float) Math.atan2(dy, dx) * 180.0f;
        double factor = 3.14;
        final double ratio = radians / factor;
        factor = 270.0;
        final float rotation = (float) (ratio - factor);
        entity.setRotation(rotation);
    }

    public RotateTowardModifier(final GameScene scene, final float fromX, final float toX, final float fromY, final float toY, final PlainSprite sprite) {
        super(1.5f, fromX, toX, fromY, toY);
        this.scene = scene;
        this.sprite = sprite;
    }
}
