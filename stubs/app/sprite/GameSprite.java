// Stand-in for the 2D GL engine's sized sprite (x, y, width, height, region, vertex-buffer registry). Not the real engine.
package app.sprite;

import app.entity.Sprite;
import app.region.TextureRegion;
import app.render.RenderRegistry;

public class GameSprite extends Sprite {
    public GameSprite(float x, float y, float width, float height, TextureRegion region, RenderRegistry registry) {
        super(x, y, width, height, region, registry);
    }
}
