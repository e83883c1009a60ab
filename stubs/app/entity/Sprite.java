// Stand-in for the 2D GL engine's sprite: a textured quad with a size, a region, a vertex buffer and
// an optional shader program. GL calls are issued but nothing is drawn under Robolectric. Not the real engine.
package app.entity;

import android.opengl.GLES20;

import app.gl.Camera;
import app.region.TextureRegion;
import app.render.RenderRegistry;
import app.shader.ShaderProgram;
import app.vbo.VertexBuffer;
import gl.GLState;
import shape.Shape;

public class Sprite extends Shape {
    public float width;
    public float height;
    public final TextureRegion region;
    public final VertexBuffer vertexBuffer;
    public ShaderProgram shaderProgram;

    public Sprite(float x, float y, TextureRegion region, RenderRegistry registry) {
        this(x, y, region.width, region.height, region, registry);
    }

    public Sprite(float x, float y, float width, float height, TextureRegion region, RenderRegistry registry) {
        super(x, y);
        this.width = width;
        this.height = height;
        this.region = region;
        this.vertexBuffer = registry.register(new VertexBuffer());
    }

    public VertexBuffer getVertexBuffer() {
        return this.vertexBuffer;
    }

    public void onSizeChanged() {
        this.vertexBuffer.dirty = true;
    }

    public void preDraw(GLState glState, Camera camera) {
        if (this.shaderProgram != null) {
            this.shaderProgram.bind(camera, this.vertexBuffer.renderInfo);
        }
    }

    @Override
    public void onDraw(GLState glState, Camera camera) {
        if (this.visible) {
            preDraw(glState, camera);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            if (this.shaderProgram != null) {
                this.shaderProgram.unbind();
            }
        }
        super.onDraw(glState, camera);
    }
}
