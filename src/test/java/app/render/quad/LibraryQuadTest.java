/*
 * Checks how three quad writers fill `vertexData` from a view's size, layer depth and texture
 * region. `QuadShape` and `QuadBatch` write five floats per vertex (x, y, depth, u, v), and
 * `SingleQuad` writes four (x, y, u, v). Each test builds views with `view`, calls the setters in
 * order and compares the whole array exactly.
 */
package app.render.quad;

import static org.junit.Assert.*;

import atlas.TextureRegion;
import atlas.TextureRegionGroup;
import org.junit.Test;
import view.ImageViewBatch;
import view.ViewContainer;

public class LibraryQuadTest {
    // left 0.1, top 0.2, right 0.3, bottom 0.4
    static final TextureRegion PLAIN = new TextureRegion(0.1f, 0.2f, 0.3f, 0.4f, false);
    static final TextureRegion ROTATED = new TextureRegion(0.1f, 0.2f, 0.3f, 0.4f, true);

    /**
     * Gives every view the same 100 by 50 size and depth 7, so the expected arrays differ only in
     * their texture coordinates; it returns the same instance so it can be passed straight to a
     * setter.
     */
    static <T extends ViewContainer> T view(T view, TextureRegion region) {
        view.width = 100;
        view.height = 50;
        view.layer = new ViewContainer.Layer();
        view.layer.depth = 7;
        view.textureRegion = region;
        return view;
    }

    @Test
    public void quadShapeWritesCornersAndTexCoordsOfPlainAndRotatedRegions() {
        QuadShape quad = new QuadShape(null, 20, 1, null);
        quad.setVertices(view(new ViewContainer(), PLAIN));
        quad.setDepth(view(new ViewContainer(), PLAIN));
        quad.setTexCoords(view(new ViewContainer(), PLAIN));
        assertTrue(quad.dirty);
        // bottom left, top left, bottom right, top right: x, y, depth, u, v
        assertArrayEquals(new float[] {0, 0, 7, .1f, .4f, 0, 50, 7, .1f, .2f,
                100, 0, 7, .3f, .4f, 100, 50, 7, .3f, .2f}, quad.vertexData, 0f);
        // With the rotated region the u, v pairs move round one corner: bottom left takes (right,
        // bottom) = (.3, .4), top left (left, bottom) = (.1, .4), bottom right (right, top) = (.3,
        // .2), top right (.1, .2). Positions and depth stay as the plain write left them.
        quad.setTexCoords(view(new ViewContainer(), ROTATED));
        assertArrayEquals(new float[] {0, 0, 7, .3f, .4f, 0, 50, 7, .1f, .4f,
                100, 0, 7, .3f, .2f, 100, 50, 7, .1f, .2f}, quad.vertexData, 0f);
    }

    @Test
    public void singleQuadWritesFourFloatVertices() {
        SingleQuad quad = new SingleQuad(null, null);
        // `SingleQuad` has no depth slot, so this expects the same rotated coordinates as above
        // with each vertex one float shorter.
        quad.setVertices(view(new ViewContainer(), ROTATED));
        quad.setTexCoords(view(new ViewContainer(), ROTATED));
        assertArrayEquals(new float[] {0, 0, .3f, .4f, 0, 50, .1f, .4f,
                100, 0, .3f, .2f, 100, 50, .1f, .2f}, quad.vertexData, 0f);
    }

    @Test
    public void quadBatchWritesTwoTrianglesPerRegion() {
        QuadBatch batch = new QuadBatch(null, 30, 2, null);
        ImageViewBatch views = view(new ImageViewBatch(), null);
        views.textureRegions = new TextureRegionGroup(PLAIN, ROTATED);
        // Each region becomes two triangles of three vertices: bottom left, top left, bottom
        // right, then bottom right, top left, top right.
        batch.setBatchVertices(views);
        batch.setBatchDepth(views);
        batch.setBatchTexCoords(views);
        // Two regions × 6 vertices × 5 floats = 60 values; the second group of six carries the
        // rotated region's coordinates.
        float[] both = {0, 0, 7, .1f, .4f, 0, 50, 7, .1f, .2f, 100, 0, 7, .3f, .4f,
                100, 0, 7, .3f, .4f, 0, 50, 7, .1f, .2f, 100, 50, 7, .3f, .2f,
                0, 0, 7, .3f, .4f, 0, 50, 7, .1f, .4f, 100, 0, 7, .3f, .2f,
                100, 0, 7, .3f, .2f, 0, 50, 7, .1f, .4f, 100, 50, 7, .1f, .2f};
        assertArrayEquals(both, batch.vertexData, 0f);
    }
}
