/*
 * A SpanModifier that, each time it finishes, picks a random point within radius of the sprite's
 * current position and keeps it inside the scene. It then rewrites its own duration and span to
 * move from where the sprite is now to that point. The duration scales with the distance, giving a
 * speed of maxSpeed / speedFactor.
 */
package app.wallpaper;

import sa.AppUtils;
import app.entity.Entity;
import app.entity.Sprite;
import app.modifier.SpanModifier;
import app.sprite.GameSprite;

public final class ClampedMoveModifier extends SpanModifier {
    public final GameScene scene;
    public final GameSprite sprite;
    public final int radius;
    public final float speedFactor;
    public final float maxSpeed;

    @Override
    public final void onFinished(final Object item) {
        super.onFinished((Entity) item);
        final Sprite target = this.sprite;
        final int posX = (int) target.x;
        final int rad = this.radius;
        final int randomX = AppUtils.randomInt(posX - rad, posX + rad);
        // negative coordinates fall back to the radius, values past the scene edge are pulled back inside
        final float posXf = (float) (randomX >= 0 ? randomX : rad);
        // Example: with a width of 720 and a radius of 50, a random x of 740 becomes 670, while a
        // random x of -20 becomes 50.
        final int targetX = posXf > this.scene.width ? (int) this.scene.width - this.radius : (int) posXf;
        final int posY = (int) target.y;

        final int randomY = AppUtils.randomInt(posY - this.radius, posY + this.radius);
        final float posYf = (float) (randomY >= 0 ? randomY : rad);
        final int targetY = posYf > this.scene.height ? (int) this.scene.height - this.radius : (int) posYf;
        final float distX = (float) targetX - target.x;
        final float distY = (float) targetY - target.y;
        final float dist = (float) Math.sqrt(distX * distX + distY * distY);
        // Example: from (100,100) to (130,140) the distance is 50; with a speedFactor of 2 and a
        // maxSpeed of 10, the duration is 10. A zero-length move gives a duration of 0.
        final float max_duration = this.speedFactor * dist / this.maxSpeed;
        final float startX = target.x;
        final float startY = target.y;
        // The new duration and span are written after reset(), so whatever reset() restores does
        // not overwrite them.
        this.reset();
        this.duration = max_duration;
        this.fromX = startX;
        this.deltaX = (float) targetX - startX;
        this.fromY = startY;
        this.deltaY = (float) targetY - startY;
    }

    public ClampedMoveModifier(final GameScene scene, final float duration, final float fromX, final float toX, final float fromY, final float toY, final GameSprite sprite, final int radius, final float speedFactor, final float max_speed) {
        super(duration, fromX, toX, fromY, toY);
        this.scene = scene;
        this.sprite = sprite;
        this.radius = radius;
        this.speedFactor = speedFactor;
        this.maxSpeed = max_speed;
    }
}
