// Stand-in for the second quad engine's vertex shape: the vertex array (componentCount floats for
// each of elementCount elements) and the flag that marks it for upload.
package shape;

import gl.GLManager;
import texture.GLTexture;

public class VertexShape {
    public final float[] vertexData;
    public boolean dirty;

    public VertexShape(GLManager openGLManager, int componentCount, int elementCount, GLTexture openGLTexture) {
        this.vertexData = new float[componentCount * elementCount];
    }
}
