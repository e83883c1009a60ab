// Stand-in for the 2D GL engine's live-wallpaper base service. Android's wallpaper engine hands it the
// surface size, visibility (which starts and stops the engine's update loop), home-screen offsets and
// touches; subclasses get them as hooks. Nothing is drawn on the surface. Not the real engine.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public abstract class BaseLiveWallpaperService extends WallpaperService {
    public org.andengine.engine.Engine gameEngine;

    @Override
    public void onCreate() {
        super.onCreate();
        // The engine is built with no options here, where AndEngine's live-wallpaper service
        // builds it from onCreateEngineOptions and then runs resource, scene and populate
        // callbacks.
        this.gameEngine = new org.andengine.engine.Engine();
    }

    @Override
    public void onDestroy() {
        this.gameEngine.stop();
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine();
    }

    protected abstract void onSurfaceChanged(int width, int height);

    protected abstract void onVisibilityChanged(boolean visible);

    protected abstract void onOffsetsChanged(float xOffset, float yOffset, int xPixels, int yPixels);

    protected abstract void onTouch(MotionEvent event);

    public class LiveWallpaperEngine extends Engine {
        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            gameEngine.camera.set(width, height);
            BaseLiveWallpaperService.this.onSurfaceChanged(width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                gameEngine.start();
            } else {
                gameEngine.stop();
            }
            BaseLiveWallpaperService.this.onVisibilityChanged(visible);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
            BaseLiveWallpaperService.this.onOffsetsChanged(xOffset, yOffset, xPixelOffset, yPixelOffset);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            BaseLiveWallpaperService.this.onTouch(event);
        }
    }
}
