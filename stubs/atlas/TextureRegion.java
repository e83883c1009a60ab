// Stand-in for the second quad engine's atlas region: texture coordinates of its edges, and whether
// it is stored turned a quarter in the atlas.
package atlas;

public class TextureRegion {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final boolean rotated;

    public TextureRegion(float left, float top, float right, float bottom, boolean rotated) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.rotated = rotated;
    }

    public float getLeft() {
        return this.left;
    }

    public float getTop() {
        return this.top;
    }

    public float getRight() {
        return this.right;
    }

    public float getBottom() {
        return this.bottom;
    }

    public boolean isRotated() {
        return this.rotated;
    }
}
