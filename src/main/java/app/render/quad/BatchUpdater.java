package app.render.quad;

import view.ImageViewBatch;

/**
 * Interface for methods which update vertex arrays for OpenGL shapes using the stored
 * image view batch.
 *
 */
public interface BatchUpdater extends QuadUpdater {

    /**
     * Updates all texture coordinates according to the texture objects stored in the associated
     * image view batch. Takes region rotation into account.
     *
     * @param viewContainer the associated image view batch.
     */
    public void setBatchTexCoords(ImageViewBatch viewContainer);

    /**
     * Updates all vertices according to the batch's width and height values.
     *
     * @param viewContainer the associated image view batch.
     */
    public void setBatchVertices(ImageViewBatch viewContainer);

    /**
     * Updates the depth values using the batch's depth value.
     *
     * @param viewContainer the associated image view batch.
     */
    public void setBatchDepth(ImageViewBatch viewContainer);

}
