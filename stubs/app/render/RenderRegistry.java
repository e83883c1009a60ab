// Stand-in for the 2D GL engine's vertex-buffer manager: the buffers in use, and release of one. Not the real engine.
package app.render;

import java.util.ArrayList;

import app.vbo.VertexBuffer;

public class RenderRegistry {
    public final ArrayList<VertexBuffer> buffers = new ArrayList<>();

    public synchronized VertexBuffer register(VertexBuffer buffer) {
        this.buffers.add(buffer);
        return buffer;
    }

    public synchronized void unload(VertexBuffer buffer) {
        if (this.buffers.remove(buffer)) {
            buffer.unloaded = true;
        }
    }
}
