// Stand-in for the 2D GL engine's shape (an entity with a blend function). Not the real engine.
package shape;

import app.entity.Entity;

public class Shape extends Entity {
    public int blendSource = 1;
    public int blendDestination = 771;

    public Shape(float x, float y) {
        super(x, y);
    }

    public void setBlendFunction(int source, int destination) {
        this.blendSource = source;
        this.blendDestination = destination;
    }
}
