// Stand-in for the 2D GL engine's texture manager: the set of managed textures, uploaded on the next frame. Not the real engine.
package texture;

import java.io.IOException;
import java.util.ArrayList;

import gl.GLState;

public class TextureManager {
    public final ArrayList<Texture> managed = new ArrayList<>();
    public final ArrayList<Texture> toLoad = new ArrayList<>();

    /** A texture loaded again (an atlas whose sources changed) is uploaded again. */
    public synchronized void loadTexture(Texture texture) {
        if (!this.managed.contains(texture)) {
            this.managed.add(texture);
        }
        if (!this.toLoad.contains(texture)) {
            this.toLoad.add(texture);
        }
    }

    /** Uploads the textures loaded since the last frame. */
    public synchronized void updateTextures(GLState glState) {
        for (Texture texture : this.toLoad) {
            try {
                texture.loadToHardware(glState);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.toLoad.clear();
    }
}
