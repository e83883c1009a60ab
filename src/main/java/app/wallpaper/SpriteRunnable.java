/*
 * Runnable that removes the sprite from the scene when run, and does nothing when the sprite is
 * null.
 */
package app.wallpaper;

import app.entity.Sprite;
import app.sprite.GameSprite;

public final class SpriteRunnable implements Runnable {
    public final GameScene scene;
    public final Sprite sprite;

    @Override
    public final void run() {
        final GameScene scene = this.scene;
        final Sprite sprite = this.sprite;
        if (sprite != null) {
            scene.removeSprite(sprite);
        }
    }

    public SpriteRunnable(final GameScene scene, final GameSprite sprite) {
        this.scene = scene;
        this.sprite = sprite;
    }
}
