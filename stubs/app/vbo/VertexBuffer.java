// Stand-in for the 2D GL engine's vertex buffer object of a sprite. Not the real engine.
package app.vbo;

public class VertexBuffer {
    public final RenderInfo renderInfo = new RenderInfo();
    public boolean dirty = true;
    public boolean unloaded;
}
