// Stand-in for the second quad engine's view container: size, layer depth and texture region.
package view;

import atlas.TextureRegion;

public class ViewContainer {
    public float width;
    public float height;
    public Layer layer;
    public TextureRegion textureRegion;

    public TextureRegion getTextureRegion() {
        return this.textureRegion;
    }

    public static class Layer {
        public float depth;
    }
}
