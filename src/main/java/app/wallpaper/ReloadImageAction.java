/*
 * Callback that refreshes the image list, records the next wallpaper image and loads it into the
 * scene's image loader. When wallpaperMode is 1, it does the same for the lock screen image. Both
 * loads go through the same loader, one after the other, so the loader normally ends up holding
 * the lock image's name and sprite.
 */
package app.wallpaper;

import android.util.Log;

import app.callback.Callback;
import app.task.DataLoadTask;
import sa.AppUtils;
import app.prefs.EventTracker;

public final class ReloadImageAction implements Callback {
    public final ImageReloader reloader;

    @Override
    public final void onCallback() {
        final ImageReloader reloader = this.reloader;
        // nextPromo's bound: the images in the data folder now, with or without the app's screens.
        AppUtils.promoList = DataLoadTask.listImageFiles();
        EventTracker.AnalyticsEvent wallpaperImage = EventTracker.AnalyticsEvent.WALLPAPERIMAGE;
        final String currentImage = AppUtils.currentImage;
        ImageReloader.saveChoice(wallpaperImage, currentImage);
        final GameScene scene = reloader.scene;
        // AppUtils.currentImage is read again here, rather than reusing the value captured before
        // saveChoice.
        scene.imageLoader.loadImage(AppUtils.currentImage);
        if (AppUtils.wallpaperMode == 1) {
            wallpaperImage = EventTracker.AnalyticsEvent.LOCKSCREENIMAGE;
            final String lockImage = AppUtils.lockImage;
            ImageReloader.saveChoice(wallpaperImage, lockImage);
            scene.imageLoader.loadImage(AppUtils.lockImage);
        }
        Log.i("sam debug", "Finish reload");
    }

    public ReloadImageAction(final ImageReloader reloader) {
        this.reloader = reloader;
    }
}
