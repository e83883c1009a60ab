// Stand-in for the second quad engine's image view batch: a view container drawing one quad per
// region of its region group.
package view;

import atlas.TextureRegionGroup;

public class ImageViewBatch extends ViewContainer {
    public TextureRegionGroup textureRegions;
}
