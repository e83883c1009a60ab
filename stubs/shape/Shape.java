// Stand-in for the 2D GL engine's shape (an entity with a blend function). Not the real engine.
package shape;

import android.opengl.GLES20;

import app.entity.Entity;

public class Shape extends Entity {
    public int blendSource = GLES20.GL_ONE;
    public int blendDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;

    public Shape(float x, float y) {
        super(x, y);
    }

    public void setBlendFunction(int source, int destination) {
        this.blendSource = source;
        this.blendDestination = destination;
    }
}
