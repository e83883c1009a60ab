package app.render.quad;

import atlas.TextureRegion;
import gl.GLManager;
import texture.GLTexture;
import view.ViewContainer;

/**
 * Single quad whose vertices use four components each.
 *
 */
public final class SingleQuad extends QuadShape {

    /**
     * Creates default vertex array storage for a single quad.
     *
     * @param openGLManager associated OpenGL manager.
     * @param openGLTexture associated OpenGL texture.
     */
    public SingleQuad(GLManager openGLManager, GLTexture openGLTexture) {
        // Sixteen floats are four vertices of x, y, u, v with no depth slot, so vertex n starts at
        // n*4.
        super(openGLManager, 16, 1, openGLTexture);
    }

    /**
     * Updates all texture coordinates according to the texture object stored in the view
     * container. Takes region rotation into account.
     *
     * @param viewContainer the associated view container.
     */
    @Override public final void setTexCoords(ViewContainer viewContainer) {
        // Get assigned texture.
        TextureRegion textureRegion = viewContainer.getTextureRegion();
        // Get associated coordinates.
        final float left = textureRegion.getLeft();
        final float right = textureRegion.getRight();
        final float bottom = textureRegion.getBottom();
        final float top = textureRegion.getTop();

        // This uses the same quarter-turn mapping as QuadShape, but here u and v sit at offsets 2
        // and 3 of each vertex.
        boolean rotated = textureRegion.isRotated();
        // Texture region is rotated --> rotate texture coords accordingly.
        if (rotated) {
            // Bottom left.
            vertexData[2] = right;
            vertexData[3] = bottom;
            // Top left.
            vertexData[6] = left;
            vertexData[7] = bottom;
            // Bottom right.
            vertexData[10] = right;
            vertexData[11] = top;
            // Top right.
            vertexData[14] = left;
            vertexData[15] = top;
        } else {
            // Bottom left.
            vertexData[2] = left;
            vertexData[3] = bottom;
            // Top left.
            vertexData[6] = left;
            vertexData[7] = top;
            // Bottom right.
            vertexData[10] = right;
            vertexData[11] = bottom;
            // Top right.
            vertexData[14] = right;
            vertexData[15] = top;
        }

        // The flag is set only after all four corners are written.
        dirty = true;
    }

    /**
     * Updates all vertices according to the container's width and height values.
     *
     * @param viewContainer the associated view container.
     */
    @Override public final void setVertices(ViewContainer viewContainer) {
        // Extract width and height from container.
        float width = viewContainer.width;
        // Corners are local, e.g. width 100 and height 50 give a top right corner of (100, 50).
        float height = viewContainer.height;

        // Bottom left.
        vertexData[0] = 0;
        // Positions sit at offsets 0 and 1 of each four-float vertex, e.g. the top right corner is
        // at 12 and 13.
        vertexData[1] = 0;
        // Top left.
        vertexData[4] = 0;
        vertexData[5] = height;
        // Bottom right.
        vertexData[8] = width;
        vertexData[9] = 0;
        // Top right.
        vertexData[12] = width;
        vertexData[13] = height;

        dirty = true;
    }

}
