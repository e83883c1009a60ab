// Stand-in for the 2D GL engine's colour (red, green, blue, alpha as floats 0..1). Not the real engine.
package graphics;

public class Color4f {
    public static final Color4f WHITE = new Color4f(1.0f, 1.0f, 1.0f, 1.0f);

    public float red;
    public float green;
    public float blue;
    public float alpha;

    public Color4f(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public void set(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
