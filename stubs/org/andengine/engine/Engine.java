// Stand-in for the 2D GL engine (AndEngine-like Engine). While started it runs a frame on the main
// looper about 30 times a second: the queued runnables and update handlers (timers), then the scene
// (entity modifiers, particle systems), then a draw pass whose GLES20 calls are no-ops under
// Robolectric. Not the real engine.
package org.andengine.engine;

import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.entity.Entity;
import app.gl.Camera;
import app.handler.UpdateHandler;
import app.handler.UpdateHandlerList;
import app.render.RenderRegistry;
import gl.GLState;
import texture.TextureManager;

/**
 * Unlike AndEngine, which updates on its own update thread and draws on the GL thread, this engine
 * does both in one main-looper pass, about every 33 ms while started.
 */
public class Engine {
    public static final long FRAME_MILLIS = 33;

    private final RenderRegistry vertexBufferObjectManager = new RenderRegistry();
    private final TextureManager textureManager = new TextureManager();
    private final UpdateHandlerList updateHandlers = new UpdateHandlerList();
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final Camera camera = new Camera(1.0f, 1.0f);
    public final GLState glState = new GLState();
    public Entity scene;
    public boolean running;
    private long lastTick;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            onUpdate((now - lastTick) / 1000.0f);
            lastTick = now;
            onDrawFrame();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public RenderRegistry getVertexBufferObjectManager() {
        return this.vertexBufferObjectManager;
    }

    public TextureManager getTextureManager() {
        return this.textureManager;
    }

    public UpdateHandlerList getUpdateHandlers() {
        return this.updateHandlers;
    }

    public void start() {
        if (!this.running) {
            this.running = true;
            this.lastTick = SystemClock.uptimeMillis();
            this.handler.postDelayed(this.frame, FRAME_MILLIS);
        }
    }

    public void stop() {
        this.running = false;
        this.handler.removeCallbacks(this.frame);
    }

    public void registerUpdateHandler(UpdateHandler updateHandler) {
        this.updateHandlers.handlers.add(updateHandler);
    }

    public void unregisterUpdateHandler(UpdateHandler updateHandler) {
        this.updateHandlers.handlers.remove(updateHandler);
    }

    public void runOnUpdateThread(Runnable runnable) {
        synchronized (this.updateHandlers) {
            this.updateHandlers.queue.add(runnable);
        }
    }

    public void onUpdate(float secondsElapsed) {
        this.updateHandlers.onUpdate(secondsElapsed);
        if (this.scene != null) {
            this.scene.onUpdate(secondsElapsed);
        }
    }

    public void onDrawFrame() {
        // Only textures are uploaded before the scene draws; AndEngine also updates vertex buffers
        // and fonts at this point.
        this.textureManager.updateTextures(this.glState);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (this.scene != null) {
            this.scene.onDraw(this.glState, this.camera);
        }
    }
}
