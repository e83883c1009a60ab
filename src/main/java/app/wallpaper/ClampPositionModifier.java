/*
 * A ValueModifier that, when finished, teleports the sprite to a random integer point between 0
 * and the scene's width and height.
 */
package app.wallpaper;

import sa.AppUtils;
import app.entity.Entity;
import app.entity.Sprite;
import app.modifier.ValueModifier;
import app.sprite.GameSprite;

public final class ClampPositionModifier extends ValueModifier {
    public final GameScene scene;
    public final GameSprite sprite;

    @Override
    public final void onFinished(final Object item) {
        super.onFinished((Entity) item);
        final GameScene innerScene = this.scene;
        final int randomX = AppUtils.randomInt(0, (int) innerScene.width);
        final int randomY = AppUtils.randomInt(0, (int) innerScene.height);
        final Sprite target = this.sprite;
        // x is written directly instead of through a setter, so both transform caches are flagged
        // stale by hand before setY updates y.
        target.x = randomX;
        target.transformDirty = true;
        target.inverseTransformDirty = true;
        target.setY(randomY);
    }

    public ClampPositionModifier(final GameScene scene, final GameSprite sprite) {
        super(1.0f, 0.0f);
        this.scene = scene;
        this.sprite = sprite;
    }
}
