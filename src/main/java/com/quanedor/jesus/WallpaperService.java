package com.quanedor.jesus;

import android.view.MotionEvent;

import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;

import app.wallpaper.GameScene;

/**
 * The live wallpaper Android starts. The scene is built on the first surface size; offsets scroll
 * the background, a touch goes to the scene, and the settings are read again each time the
 * wallpaper becomes visible.
 */
public class WallpaperService extends BaseLiveWallpaperService {
    /** Set while the service runs. */
    public static WallpaperService instance;
    public static float screenWidth;
    public static float screenHeight;
    /** The background's position for the current home-screen offset. */
    public float offsetX;
    public float offsetY;
    public GameScene scene;
    public WallpaperEngine renderer;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        if (this.scene != null) {
            this.scene.applySensor(false);
        }
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        this.renderer = new WallpaperEngine();
        return this.renderer;
    }

    @Override
    protected void onSurfaceChanged(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        if (this.scene == null) {
            this.scene = new GameScene(this, this.gameEngine, width, height);
        } else {
            this.scene.setSize(width, height);
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        if (this.scene != null) {
            if (visible) {
                this.scene.applySettings();
            } else {
                this.scene.applySensor(false);
            }
        }
    }

    /** The background follows the home-screen offset across the part of it wider than the screen. */
    @Override
    protected void onOffsetsChanged(float xOffset, float yOffset, int xPixels, int yPixels) {
        if (this.scene != null && this.scene.imageLoader.currentSprite != null) {
            this.offsetX = -xOffset * (this.scene.imageLoader.currentSprite.width - this.scene.imageLoader.swipeDistance);
            this.scene.imageLoader.currentSprite.setPosition(this.offsetX, this.offsetY);
        }
    }

    /** A tap goes to the scene; a drag scrolls the background through the loader. */
    @Override
    protected void onTouch(MotionEvent event) {
        if (this.scene == null) {
            return;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.scene.onTouch(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && this.scene.imageLoader.currentSprite != null) {
            this.scene.imageLoader.onScroll(event.getX());
        }
    }

    /** The wallpaper engine Android holds; the settings pages ask it to rebuild parts of the scene. */
    public class WallpaperEngine extends LiveWallpaperEngine {
        public void refresh() {
            if (scene != null) {
                scene.applySettings();
            }
        }

        public void reloadParticle1() {
            reloadParticle(0);
        }

        public void reloadParticle2() {
            reloadParticle(1);
        }

        public void reloadParticle3() {
            reloadParticle(2);
        }

        public void reloadParticle4() {
            reloadParticle(3);
        }

        private void reloadParticle(int slot) {
            if (scene != null) {
                scene.reloadParticle(slot);
            }
        }
    }
}
