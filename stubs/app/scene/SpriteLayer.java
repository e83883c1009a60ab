// Stand-in for the 2D GL engine's layer/scene node that holds sprites. Not the real engine.
package app.scene;

import app.entity.Entity;

public class SpriteLayer extends Entity {
    /** An entity may have one parent only. */
    public void checkAttachable(Entity entity) {
        if (entity.hasParent()) {
            throw new IllegalStateException("entity already has a parent");
        }
    }
}
