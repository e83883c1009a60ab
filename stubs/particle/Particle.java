// Stand-in for the 2D GL engine's particle: an entity, its motion and its age. Not the real engine.
package particle;

import app.entity.Entity;
import physics.MotionHandler;

public class Particle<T extends Entity> {
    public final T entity;
    public final MotionHandler motionHandler = new MotionHandler();
    public float age;

    public Particle(T entity) {
        this.entity = entity;
    }
}
