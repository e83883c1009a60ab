package app.render.quad;

import atlas.TextureRegion;
import gl.GLManager;
import shape.VertexShape;
import texture.GLTexture;
import view.ViewContainer;

/**
 * Shape holding a single textured quad of four vertices with five components each.
 *
 */
public class QuadShape extends VertexShape implements QuadUpdater {

    /**
     * Each vertex holds five floats (x, y, depth, u, v), so vertex n starts at n*5 and the setters
     * write indices 0 to 19.
     */
    public QuadShape(GLManager openGLManager, int componentCount, int elementCount, GLTexture openGLTexture) {
        super(openGLManager, componentCount, elementCount, openGLTexture);
    }

    /**
     * Updates all texture coordinates according to the texture object stored in the associated
     * view container. Takes region rotation into account.
     *
     * @param viewContainer the associated view container.
     */
    @Override public void setTexCoords(ViewContainer viewContainer) {
        // Get assigned texture.
        TextureRegion textureRegion = viewContainer.getTextureRegion();
        // Get associated coordinates.
        final float left = textureRegion.getLeft();
        final float right = textureRegion.getRight();
        final float bottom = textureRegion.getBottom();
        final float top = textureRegion.getTop();

        // A rotated region makes each corner sample the texture corner a quarter turn away, e.g.
        // bottom left takes (right, bottom).
        boolean rotated = textureRegion.isRotated();
        // Texture region is rotated --> rotate texture coords accordingly.
        if (rotated) {
            // Bottom left.
            vertexData[3] = right;
            vertexData[4] = bottom;
            // Top left.
            vertexData[8] = left;
            vertexData[9] = bottom;
            // Bottom right.
            vertexData[13] = right;
            vertexData[14] = top;
            // Top right.
            vertexData[18] = left;
            vertexData[19] = top;
        } else {
            // Bottom left.
            vertexData[3] = left;
            // When not rotated, u runs left to right with x and v runs bottom to top with y.
            vertexData[4] = bottom;
            // Top left.
            vertexData[8] = left;
            vertexData[9] = top;
            // Bottom right.
            vertexData[13] = right;
            vertexData[14] = bottom;
            // Top right.
            vertexData[18] = right;
            vertexData[19] = top;
        }

        // Each setter sets this flag even if the values did not change.
        dirty = true;
    }

    /**
     * Updates all vertices according to the width and height of the associated view
     * container.
     *
     * @param viewContainer the associated view container.
     */
    @Override public void setVertices(ViewContainer viewContainer) {
        // Extract width and height from container.
        float width = viewContainer.width;
        float height = viewContainer.height;

        // Bottom left.
        vertexData[0] = 0;
        vertexData[1] = 0;
        // Top left.
        vertexData[5] = 0;
        vertexData[6] = height;
        // Bottom right.
        vertexData[10] = width;
        vertexData[11] = 0;
        // Top right.
        vertexData[15] = width;
        vertexData[16] = height;

        dirty = true;
    }

    /**
     * Updates the depth values using the depth of the associated view container.
     *
     * @param viewContainer the associated view container.
     */
    @Override public final void setDepth(ViewContainer viewContainer) {
        // Extract depth value from container.
        final float depth = viewContainer.layer.depth;

        // Bottom left.
        vertexData[2] = depth;
        // Top left.
        vertexData[7] = depth;
        // Bottom right.
        vertexData[12] = depth;
        // Top right.
        vertexData[17] = depth;

        dirty = true;
    }

}
