package gl.texture;

import android.opengl.GLES20;
import android.opengl.Matrix;

import gl.GLState;

import graphics.Color4f;

import java.io.IOException;

import org.andengine.opengl.exception.GLException;
import org.andengine.opengl.exception.RenderTextureInitializationException;
import org.andengine.opengl.util.GLMatrixStack;

import texture.Texture;
import texture.TextureManager;
import texture.TextureOptions;

public final class RenderTexture extends Texture {
    public int framebuffer;
    public int previousFramebuffer;
    public int savedViewportX;
    public int savedViewportY;
    public int savedViewportWidth;
    public int savedViewportHeight;
    public final int width;
    public final int height;
    public final int pixelFormat;
    /**
     * These scratch arrays are shared by every instance. Values are copied out of them right after
     * each query.
     */
    public static final int[] viewport = new int[4];
    public static final float[] clearColor = new float[4];

    public RenderTexture(TextureManager textureManager, int width, int height) {
        super(textureManager, 5, TextureOptions.DEFAULT);
        this.width = width;
        this.height = height;
        this.pixelFormat = 5;
    }

    public final void beginRender(GLState glState, Color4f color) {
        float red = color.red;
        float green = color.green;
        float blue = color.blue;
        float alpha = color.alpha;
        int[] viewportValues = viewport;
        // The caller's viewport is kept in fields before it is replaced by the texture size.
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewportValues, 0);
        this.savedViewportX = viewportValues[0];
        this.savedViewportY = viewportValues[1];
        this.savedViewportWidth = viewportValues[2];
        this.savedViewportHeight = viewportValues[3];
        int width = this.width;
        int height = this.height;
        GLES20.glViewport(0, 0, width, height);
        GLMatrixStack projectionStack = glState.projectionStack;
        projectionStack.glPushMatrix();
        // The orthographic projection maps one unit to one texel.
        glState.orthoProjection(0.0f, width, 0.0f, height);
        // The binding is read before this framebuffer is bound.
        this.previousFramebuffer = glState.getInteger(GLES20.GL_FRAMEBUFFER_BINDING);
        glState.bindFramebuffer(this.framebuffer);
        GLMatrixStack modelViewStack = glState.modelViewStack;
        modelViewStack.glPushMatrix();
        Matrix.setIdentityM(modelViewStack.matrixStack, modelViewStack.matrixStackOffset);
        float[] colorValues = clearColor;
        // The old clear color is saved and put back after clearing, so other clears keep their
        // color.
        GLES20.glGetFloatv(GLES20.GL_COLOR_CLEAR_VALUE, colorValues, 0);
        GLES20.glClearColor(red, green, blue, alpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(colorValues[0], colorValues[1], colorValues[2], colorValues[3]);
    }

    public final void createFramebuffer(GLState glState) {
        this.previousFramebuffer = glState.getInteger(GLES20.GL_FRAMEBUFFER_BINDING);
        try {
            // Texture storage must exist so hardwareTextureId can be attached below.
            loadToHardware(glState);
        } catch (IOException ignored) {
            // a failed upload is left to the framebuffer status check below
        }
        int[] boundTextureIds = glState.boundTextureIds;
        // The cached binding is cleared together with the GL unbind of GL_TEXTURE_2D, so the
        // cache and GL stay in step.
        if (boundTextureIds[0] != 0) {
            boundTextureIds[0] = 0;
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
        int[] hardwareIds = glState.hardwareIds;
        GLES20.glGenFramebuffers(1, hardwareIds, 0);
        int generatedFramebuffer = hardwareIds[0];
        this.framebuffer = generatedFramebuffer;
        glState.bindFramebuffer(generatedFramebuffer);
        // Attaches mip level 0 of the texture as the framebuffer's first color attachment.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.hardwareTextureId, 0);
        try {
            GLState.checkFramebufferStatus();
        } catch (GLException e) {
            unloadFromHardware(glState);
            int failedFramebuffer = this.framebuffer;
            int currentFramebuffer = glState.currentFramebufferId;
            int[] deleteIds = glState.hardwareIds;
            // A cached id of -1 stops the state cache from treating the deleted framebuffer as
            // still bound.
            if (currentFramebuffer == failedFramebuffer) {
                glState.currentFramebufferId = -1;
            }
            deleteIds[0] = failedFramebuffer;
            GLES20.glDeleteFramebuffers(1, deleteIds, 0);
            throw new RenderTextureInitializationException(e);
        } finally {
            // Runs on success and on failure, so the caller's framebuffer is always bound again.
            glState.bindFramebuffer(this.previousFramebuffer);
        }
    }

    @Override
    public final void writeToHardware(GLState glState) {
        int width = this.width;
        int height = this.height;
        // Passing null data allocates width × height storage without uploading pixels. The
        // contents stay undefined until rendered. Pixel format 5 is RGBA stored as unsigned bytes.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
