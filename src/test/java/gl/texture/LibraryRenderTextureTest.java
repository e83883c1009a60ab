/*
 * Checks that `RenderTexture.createFramebuffer` makes a framebuffer and a texture and leaves the
 * previously bound framebuffer 7 in place. It also checks that `beginRender` binds the texture's
 * framebuffer, remembers 7 for restoring later, and pushes a projection sized to the 64 by 32
 * texture together with an identity model view.
 */
package gl.texture;

import static org.junit.Assert.*;

import gl.GLState;
import graphics.Color4f;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import texture.TextureManager;

@RunWith(RobolectricTestRunner.class)
public class LibraryRenderTextureTest {
    @Test
    public void framebufferIsSetUpRenderedIntoAndTheCallersRestored() {
        GLState glState = new GLState();
        glState.bindFramebuffer(7);
        RenderTexture texture = new RenderTexture(new TextureManager(), 64, 32);
        texture.createFramebuffer(glState);
        assertTrue(texture.framebuffer > 0 && texture.hardwareTextureId > 0);
        // Creating the framebuffer must not leave it bound; the caller's binding 7 is still
        // current.
        assertEquals(7, glState.currentFramebufferId);

        texture.beginRender(glState, new Color4f(1, 0, 0, 1));
        assertEquals(texture.framebuffer, glState.currentFramebufferId);
        assertEquals(7, texture.previousFramebuffer);
        // pushed projection maps one unit to one texel; pushed model view is identity
        assertEquals(16, glState.projectionStack.matrixStackOffset);
        assertEquals(2f / 64, glState.projectionStack.matrixStack[16], 1e-6f);
        assertEquals(2f / 32, glState.projectionStack.matrixStack[21], 1e-6f);
        assertEquals(16, glState.modelViewStack.matrixStackOffset);
        assertEquals(1f, glState.modelViewStack.matrixStack[16 + 5], 0f);
    }
}
