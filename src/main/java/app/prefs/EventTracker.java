package app.prefs;

import android.graphics.Color;

import com.quanedor.dragon.R;

import sa.AppUtils;

/**
 * Reads stored settings back into AppUtils. Each setting is stored under the name of its
 * AnalyticsEvent; logEvent re-reads that one key, reload re-reads all of them.
 */
public final class EventTracker {
    private static EventTracker instance;

    public int launchCount;
    public boolean assetsCopied;

    public enum AnalyticsEvent {
        WALLPAPERIMAGE, LOCKSCREENIMAGE, IS_AUTO_CHANGE_BG, IS_WATER_EFFECT, IS_USE_BUTTERFLY,
        IS_SHOW_FIREFLIES, IS_SHOW_STAR, IS_USE_PARTICLE, PARTICLE_MODE, DATA_URL, PRIVACY_URL,
        DATA_PROMO_URL, PROMO_DATA_STR, DOWNLOADED_DATA, IS_COPIED_ASSETS, IS_ENABLE_BANNER,
        TIME_SHOW_ADS, PROMO_HOT, WALLPAPER_HOT, TIME_UNLOCK_LWP
    }

    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
            instance.reload();
        }
        return instance;
    }

    // Until the first run has stored it, the shipped pictures are the list.
    public String getWhiteList() {
        return Preferences.getInstance().getString("WHITE_LIST", "p1,p2,p3,p4,p5");
    }

    public void reload() {
        Preferences prefs = Preferences.getInstance();
        launchCount = prefs.getInt("OPEN_TIMES", 0);
        AppUtils.defaultIconRes = prefs.getInt("TOUCH_MODE", R.drawable.star);
        AppUtils.useSensor = prefs.getBoolean("SENSOR", false);
        AppUtils.panelColor = prefs.getInt("COLOR_MSG", Color.WHITE);
        AppUtils.particleColor1 = prefs.getInt("PARTICLE_COLOR_1", Color.WHITE);
        AppUtils.particleColor2 = prefs.getInt("PARTICLE_COLOR_2", Color.WHITE);
        AppUtils.particleColor3 = prefs.getInt("PARTICLE_COLOR_3", Color.WHITE);
        AppUtils.particleColor4 = prefs.getInt("PARTICLE_COLOR_4", Color.WHITE);
        AppUtils.touchPadColor = prefs.getInt("TOUCH_PAD_COLOR", Color.WHITE);
        AppUtils.DEFAULT_COLOR = AppUtils.colorToVec(AppUtils.touchPadColor);
        // With the lock screen on, the auto-change also moves the lock image.
        AppUtils.wallpaperMode = prefs.getInt("LOCK_SCREEN_STATUS", 0);
        AppUtils.promoIndex = prefs.getInt("CURRENTPROMOIMAGE", 1);
        for (AnalyticsEvent event : AnalyticsEvent.values()) {
            logEvent(event);
        }
    }

    public void logEvent(AnalyticsEvent event) {
        Preferences prefs = Preferences.getInstance();
        String key = event.toString();
        switch (event) {
            case WALLPAPERIMAGE:
                AppUtils.currentImage = prefs.getString(key, "p1");
                break;
            case LOCKSCREENIMAGE:
                AppUtils.lockImage = prefs.getString(key, "p1");
                break;
            case IS_AUTO_CHANGE_BG:
                AppUtils.autoChangeBg = prefs.getBoolean(key, false);
                break;
            case IS_WATER_EFFECT:
                AppUtils.waterEffect = prefs.getBoolean(key, false);
                break;
            case IS_USE_BUTTERFLY:
                AppUtils.useButterfly = prefs.getBoolean(key, false);
                break;
            case IS_SHOW_FIREFLIES:
                AppUtils.fireflies = prefs.getBoolean(key, false);
                break;
            case IS_SHOW_STAR:
                AppUtils.floatStar = prefs.getBoolean(key, false);
                break;
            case IS_USE_PARTICLE:
                AppUtils.useParticle = prefs.getBoolean(key, false);
                break;
            case PARTICLE_MODE:
                AppUtils.particleSlots.load(prefs.getString(key, ""));
                break;
            case DATA_URL:
                AppUtils.dataUrl = prefs.getString(key, "");
                break;
            case PRIVACY_URL:
                AppUtils.consentUrl = prefs.getString(key, "");
                break;
            case DATA_PROMO_URL:
                AppUtils.promoDataUrl = prefs.getString(key, "");
                break;
            case PROMO_DATA_STR:
                AppUtils.promoApps = prefs.getString(key, "");
                break;
            case DOWNLOADED_DATA:
                AppUtils.downloaded = prefs.getBoolean(key, false);
                break;
            case IS_COPIED_ASSETS:
                assetsCopied = prefs.getBoolean(key, false);
                break;
            default:
                // The remaining values are read where they are used.
                break;
        }
    }
}
