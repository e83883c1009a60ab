/*
 * Callback that sends the sprite on a two-second RotateModifier move from its position to a random
 * point, turning it to face its direction of travel. Its listener does nothing on finish.
 */
package app.wallpaper;

import app.callback.Callback;
import sa.AppUtils;
import app.sprite.GameSprite;
import app.sprite.PlainSprite;

public final class RandomMoveAction implements Callback {
    public final GameScene scene;
    public final GameSprite sprite;

    public RandomMoveAction(GameScene scene, PlainSprite sprite) {
        this.scene = scene;
        this.sprite = sprite;
    }

    @Override
    public final void onCallback() {
        GameScene scene = this.scene;
        // The 100-unit margin keeps the random point at least 100 short of the right and bottom
        // edges; e.g. a width of 720 gives an x of up to about 620.
        int randomX = AppUtils.randomInt(0, (int) (scene.width - 100.0F));
        int randomY = AppUtils.randomInt(0, (int) (scene.height - 100.0F));
        float startX = this.sprite.x;
        float startY = this.sprite.y;
        EmptyModifierListener emptyModifierListener = new EmptyModifierListener();
        RotateModifier rotateModifier = new RotateModifier(startX, randomX, startY, randomY, emptyModifierListener);
        this.sprite.addModifier(rotateModifier);
    }
}
