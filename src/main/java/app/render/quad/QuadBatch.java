package app.render.quad;

import atlas.TextureRegion;
import atlas.TextureRegionGroup;
import gl.GLManager;
import texture.GLTexture;
import view.ImageViewBatch;

/**
 * Shape holding a batch of quads, each made of six vertices with five components each.
 *
 */
public final class QuadBatch extends QuadShape implements BatchUpdater {

    /**
     * Creates default instance for an image view batch vertex array.
     *
     * @param openGLManager associated OpenGL manager.
     * @param componentCount number of vertex components.
     * @param elementCount number of elements to associate with this instance.
     * @param openGLTexture associated OpenGL texture.
     */
    public QuadBatch(GLManager openGLManager, int componentCount, int elementCount,
                     GLTexture openGLTexture) {
        // This uses the same five floats per vertex as QuadShape, but each quad has six vertices,
        // which is 30 floats.
        super(openGLManager, componentCount, elementCount, openGLTexture);
    }

    /**
     * Updates all texture coordinates according to the texture objects stored in the associated
     * image view batch. Takes region rotation into account.
     *
     * @param imageViewBatch the associated image view batch.
     */
    @Override
    public void setBatchTexCoords(ImageViewBatch imageViewBatch) {
        // Get list of texture regions.
        TextureRegionGroup textureRegions = imageViewBatch.textureRegions;
        int regionCount = textureRegions.getRegionCount();

        // Quad i starts at i*30, e.g. the third quad starts at 60, so vertexData must hold
        // regionCount*30 floats.
        int componentIndex = 0;
        // The loop is bounded by the region count, not elementCount, so the array must cover every
        // region.
        for (int imageViewBatchIndex = 0;
             imageViewBatchIndex < regionCount;
             imageViewBatchIndex++) {

            // Get assigned texture.
            TextureRegion textureRegion =
                    textureRegions.getRegion(imageViewBatchIndex);
            // Get associated coordinates.
            final float left = textureRegion.getLeft();
            final float right = textureRegion.getRight();
            final float bottom = textureRegion.getBottom();
            final float top = textureRegion.getTop();

            // The six vertices form two triangles, (bottom left, top left, bottom right) and
            // (bottom right, top left, top right), so the shared corners are written twice and
            // both copies must match.
            boolean rotated = textureRegion.isRotated();
            // Texture region is rotated --> rotate texture coords accordingly.
            if (rotated) {
                // Bottom left.
                vertexData[componentIndex + 3] = right;
                // Rotated regions sample the corner a quarter turn away, the same as in QuadShape.
                vertexData[componentIndex + 4] = bottom;
                // Top left.
                vertexData[componentIndex + 5 + 3] = left;
                vertexData[componentIndex + 5 + 4] = bottom;
                // Bottom right.
                vertexData[componentIndex + 10 + 3] = right;
                vertexData[componentIndex + 10 + 4] = top;
                // Bottom right.
                vertexData[componentIndex + 15 + 3] = right;
                // This repeats the bottom right corner at offset 10; keep both copies in step or
                // the two halves of the quad disagree.
                vertexData[componentIndex + 15 + 4] = top;
                // Top left.
                vertexData[componentIndex + 20 + 3] = left;
                vertexData[componentIndex + 20 + 4] = bottom;
                // Top right.
                vertexData[componentIndex + 25 + 3] = left;
                vertexData[componentIndex + 25 + 4] = top;
            } else {
                // Bottom left.
                vertexData[componentIndex + 3] = left;
                vertexData[componentIndex + 4] = bottom;
                // Top left.
                vertexData[componentIndex + 5 + 3] = left;
                vertexData[componentIndex + 5 + 4] = top;
                // Bottom right.
                vertexData[componentIndex + 10 + 3] = right;
                vertexData[componentIndex + 10 + 4] = bottom;
                // Bottom right.
                vertexData[componentIndex + 15 + 3] = right;
                vertexData[componentIndex + 15 + 4] = bottom;
                // Top left.
                vertexData[componentIndex + 20 + 3] = left;
                vertexData[componentIndex + 20 + 4] = top;
                // Top right.
                vertexData[componentIndex + 25 + 3] = right;
                vertexData[componentIndex + 25 + 4] = top;

            }

            // Each view consists of 30 components.
            componentIndex += 30;
        }

        // The flag is set once after the loop; with zero regions nothing is written but it is
        // still raised.
        dirty = true;
    }

    /**
     * Updates all vertices according to the container's width and height values.
     *
     * @param imageViewBatch the associated image view batch.
     */
    @Override
    public void setBatchVertices(ImageViewBatch imageViewBatch) {
        // Extract width and height from container.
        float width = imageViewBatch.width;
        float height = imageViewBatch.height;
        // Every quad gets the batch's single width and height, so all quads share one rectangle
        // and differ only in their texture regions.
        int regionCount = imageViewBatch.textureRegions.getRegionCount();

        // Now set x and y using width and height for each component.
        int componentIndex = 0;
        // Look at all associated image views and update their vertices according to their
        // width and height. Each view occupies 30 components.
        for (int imageViewBatchIndex = 0;
             imageViewBatchIndex < regionCount;
             imageViewBatchIndex++) {

            // Bottom left.
            vertexData[componentIndex + 0] = 0;
            vertexData[componentIndex + 0 + 1] = 0;
            // Top left.
            vertexData[componentIndex + 5 + 0] = 0;
            vertexData[componentIndex + 5 + 1] = height;
            // Bottom right.
            vertexData[componentIndex + 10 + 0] = width;
            vertexData[componentIndex + 10 + 1] = 0;
            // Bottom right.
            vertexData[componentIndex + 15 + 0] = width;
            // Offsets 15 and 20 repeat the corners at 10 and 5 for the second triangle.
            vertexData[componentIndex + 15 + 1] = 0;
            // Top left.
            vertexData[componentIndex + 20 + 0] = 0;
            vertexData[componentIndex + 20 + 1] = height;
            // Top right.
            vertexData[componentIndex + 25 + 0] = width;
            vertexData[componentIndex + 25 + 1] = height;

            // Each view consists of 30 components.
            componentIndex += 30;
        }

        dirty = true;
    }

    /**
     * Updates the depth values using the batch's depth value.
     *
     * @param imageViewBatch the associated image view batch.
     */
    @Override
    public void setBatchDepth(ImageViewBatch imageViewBatch) {
        final float depth = imageViewBatch.layer.depth;
        // All quads get the batch's single depth, so depth sets no order among them.
        int regionCount = imageViewBatch.textureRegions.getRegionCount();

        // Now set depth.
        int componentIndex = 0;
        // Look at all associated image views and update their depth component.
        // Each view occupies 30 components.
        for (int imageViewBatchIndex = 0;
             imageViewBatchIndex < regionCount;
             imageViewBatchIndex++) {

            // Bottom left.
            vertexData[componentIndex + 0 + 2] = depth;
            // Top left.
            vertexData[componentIndex + 5 + 2] = depth;
            // Bottom right.
            vertexData[componentIndex + 10 + 2] = depth;
            // Bottom right.
            vertexData[componentIndex + 15 + 2] = depth;
            // Top left.
            vertexData[componentIndex + 20 + 2] = depth;
            // Top right.
            vertexData[componentIndex + 25 + 2] = depth;

            // Each view consists of 30 components.
            componentIndex += 30;
        }

        dirty = true;
    }

}
