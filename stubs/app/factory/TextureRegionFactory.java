// Stand-in for the 2D GL engine's region factory: places a source on an atlas and returns its region. Not the real engine.
package app.factory;

import app.atlas.SpriteTexture;
import app.region.TextureRegion;
import app.source.TextureSource;

public final class TextureRegionFactory {
    private TextureRegionFactory() {
    }

    public static TextureRegion create(SpriteTexture atlas, TextureSource source) {
        atlas.regions.add(source);
        atlas.modified = true;
        return new TextureRegion(atlas, 0, 0, source.getWidth(), source.getHeight());
    }
}
