/*
 * Holds the sprite layer and scene that a reload works on. saveChoice records the image that
 * follows the current one: it stores AppUtils.nextPromo's result in Preferences under the event's
 * name and logs the analytics event. ReloadImageAction calls it once for each image slot.
 */
package app.wallpaper;

import android.util.Log;

import app.callback.CallbackHolder;
import sa.AppUtils;
import app.prefs.EventTracker;
import app.prefs.Preferences;
import app.scene.SpriteLayer;

public final class ImageReloader {
    public CallbackHolder callbackHolder;
    public final SpriteLayer spriteLayer;
    public final GameScene scene;

    public static void saveChoice(final EventTracker.AnalyticsEvent event, final String currentImage) {
        final String value = AppUtils.nextPromo(currentImage);
        final String key = event.toString();
        Preferences.getInstance().putString(key, value);
        EventTracker.getInstance().logEvent(event);
        Log.i("sam debug", "new image" + AppUtils.currentImage);
    }

    public ImageReloader(final SpriteLayer spriteLayer, final GameScene scene) {
        this.spriteLayer = spriteLayer;
        this.scene = scene;
    }
}
