// Stand-in for the 2D GL engine's physics handler: velocity and acceleration integrated each frame. Not the real engine.
package physics;

import app.entity.Entity;

public class MotionHandler {
    public float velocityX;
    public float velocityY;
    public float accelerationX;
    public float accelerationY;

    public void onUpdate(float secondsElapsed, Entity entity) {
        this.velocityX += this.accelerationX * secondsElapsed;
        this.velocityY += this.accelerationY * secondsElapsed;
        entity.setPosition(entity.x + this.velocityX * secondsElapsed, entity.y + this.velocityY * secondsElapsed);
    }
}
