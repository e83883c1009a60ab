// Stand-in for the 2D GL engine's plain sprite, sized from its region. Not the real engine.
package app.sprite;

import app.region.TextureRegion;
import app.render.RenderRegistry;

public class PlainSprite extends GameSprite {
    public PlainSprite(float x, float y, TextureRegion region, RenderRegistry registry) {
        super(x, y, region.width, region.height, region, registry);
    }
}
