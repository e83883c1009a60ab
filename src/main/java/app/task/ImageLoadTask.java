package app.task;

import app.sprite.GameSprite;
import app.wallpaper.WallpaperImageLoader;

/**
 * Queued on the engine's update loop when a new background is loaded: takes the old background
 * sprite off the loader's layer.
 */
public final class ImageLoadTask implements Runnable {
    public final WallpaperImageLoader loader;
    public final GameSprite oldSprite;

    public ImageLoadTask(WallpaperImageLoader loader, GameSprite oldSprite) {
        this.loader = loader;
        this.oldSprite = oldSprite;
    }

    @Override
    public void run() {
        this.loader.gameLayer.detachChild(this.oldSprite);
    }
}
