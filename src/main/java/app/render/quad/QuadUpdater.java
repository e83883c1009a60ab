package app.render.quad;

import shape.ShapeUpdater;
import view.ViewContainer;

/**
 * Interface for methods which update vertex arrays for OpenGL shapes using the stored
 * view container.
 *
 */
public interface QuadUpdater extends ShapeUpdater {

    /**
     * Updates the depth of every vertex to the layer depth of the view container.
     *
     * @param viewContainer the associated view container.
     */
    public void setDepth(ViewContainer viewContainer);

    /**
     * Updates all texture coordinates according to the texture object stored in the view
     * container. Takes region rotation into account.
     *
     * @param viewContainer the associated view container.
     */
    public void setTexCoords(ViewContainer viewContainer);

    /**
     * Updates all vertices according to the container's width and height values.
     *
     * @param viewContainer the associated view container.
     */
    public void setVertices(ViewContainer viewContainer);

}
