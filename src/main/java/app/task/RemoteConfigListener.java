/*
 * Applies the fetched remote config values once the fetch task succeeds, taking one key after
 * another. It parses numbers, stores settings in Preferences, copies other values into AppUtils
 * fields and logs analytics events. A failed fetch changes nothing. All steps share one try block,
 * so the first value that fails to parse stops the rest, while the values stored before it stay in
 * place.
 */
package app.task;

import android.util.Log;

import app.tasks.OnCompleteListener;
import app.tasks.Task;
import remoteconfig.RemoteConfig;
import app.prefs.EventTracker;
import app.prefs.Preferences;
import sa.AppUtils;

public final class RemoteConfigListener implements OnCompleteListener {

  public final RemoteConfigFetchTask settings;

  public RemoteConfigListener(RemoteConfigFetchTask settings) {
    this.settings = settings;
  }

  @Override
  public final void onComplete(Task task) {
    if (task.isSuccessful()) {
      try {
        String first_ads = RemoteConfig.getInstance().getString("show_first_ads_on_times");
        // A non-numeric value here throws NumberFormatException before any other key is read, so
        // every setting below keeps its old value.
        int firstAdsOnTimes = Integer.parseInt(first_ads);
        Preferences instance = Preferences.getInstance();
        instance.putInt("SHOW_FIRST_ADS_ON_TIMES", firstAdsOnTimes);
        Log.d(
            "dev debug",
            "SHOW_FIRST_ADS_ON_TIMES ".concat(first_ads));
        AppUtils.dataUrl = RemoteConfig.getInstance().getString(AppUtils.dataUrlKey);
        Log.d("dev debug", "data_remote_url " + AppUtils.dataUrl);
        // An empty URL is still stored in AppUtils.dataUrl but is not recorded as an event; the
        // privacy URL, promo data URL and unlock time below follow the same rule.
        if (!AppUtils.dataUrl.equals("")) {
          RemoteConfigFetchTask.recordEvent(EventTracker.AnalyticsEvent.DATA_URL, AppUtils.dataUrl);
        }
        AppUtils.consentUrl = RemoteConfig.getInstance().getString(AppUtils.privacyUrlKey);
        Log.d("dev debug", "privacy_remote_url " + AppUtils.consentUrl);
        if (!AppUtils.consentUrl.equals("")) {
          RemoteConfigFetchTask.recordEvent(
              EventTracker.AnalyticsEvent.PRIVACY_URL,
              AppUtils.consentUrl);
        }
        String touch_mode = RemoteConfig.getInstance().getString("default_touch_type");
        Log.d("dev debug", "touch mode ".concat(touch_mode));
        // TOUCH_MODE stores the value after drawableForStar, not the raw remote number.
        AppUtils.defaultIconRes =
            RemoteConfigFetchTask.drawableForStar(Integer.parseInt(touch_mode));
        Preferences instance2 = Preferences.getInstance();
        instance2.putInt("TOUCH_MODE", AppUtils.defaultIconRes);
        String default_particle = RemoteConfig.getInstance().getString("default_particle");
        Log.d("dev debug", "default particle".concat(default_particle));
        StringBuilder converted_particle = new StringBuilder();
        // Each entry must parse as an int; "2,4" becomes drawableForStar(2) and drawableForStar(4), each
        // followed by a comma, so the result always ends with one.
        for (String iconNumber : default_particle.split(",")) {
          converted_particle.append(RemoteConfigFetchTask.drawableForStar(
              Integer.parseInt(iconNumber))).append(",");
        }
        Log.d("dev debug", "default particle after convert" + converted_particle);
        RemoteConfigFetchTask.recordEvent(
            EventTracker.AnalyticsEvent.PARTICLE_MODE,
            converted_particle.toString());
        // Both counts must parse as ints; a failure here skips the interstitial time, the hot
        // lists, the banner flag and the promo apps below.
        AppUtils.defaultDropCount =
            Integer.parseInt(RemoteConfig.getInstance().getString(AppUtils.defaultDropKey));
        AppUtils.alphaLimit =
            Integer.parseInt(RemoteConfig.getInstance().getString(AppUtils.nativeListKey));
        Log.d("dev debug", "native_postion " + AppUtils.alphaLimit);
        int time_show_ads = Integer.parseInt(RemoteConfig.getInstance().getString("time_show_interstitial"));
        Log.d("dev debug", "time to show next ads " + time_show_ads);
        Preferences instance3 = Preferences.getInstance();
        {
          instance3.putInt("TIME_SHOW_ADS", time_show_ads);
        }
        EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.TIME_SHOW_ADS);

        // Both hot lists are stored as raw strings, without splitting or checking.
        String promo_hot = RemoteConfig.getInstance().getString("promo_hot_list");
        Log.d("dev debug", "promo_hot_list " + promo_hot);
        Preferences instance4 = Preferences.getInstance();
        {
          instance4.putString("PROMO_HOT", promo_hot);
        }
        EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.PROMO_HOT);

        String wallpaper_hot = RemoteConfig.getInstance().getString("image_hot_list");
        Log.d("dev debug", "image_hot_list " + wallpaper_hot);
        Preferences instance5 = Preferences.getInstance();
        {
          instance5.putString("WALLPAPER_HOT", wallpaper_hot);
        }
        EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.WALLPAPER_HOT);
        // Unlike the data and privacy URLs, the promo data URL is kept in no AppUtils field; it
        // only goes to recordEvent.
        String promoDataUrl = RemoteConfig.getInstance().getString(AppUtils.promoDataUrlKey);
        Log.d("dev debug", "remote_promo_data_url_key " + promoDataUrl);
        if (!promoDataUrl.equals("")) {
          RemoteConfigFetchTask.recordEvent(EventTracker.AnalyticsEvent.DATA_PROMO_URL, promoDataUrl);
        }
        String unlock_time = RemoteConfig.getInstance().getString("time_unlock_wallpaper");
        Log.d("dev debug", "time_unlock_wallpaper " + unlock_time);

        if (!unlock_time.equals("")) {
          RemoteConfigFetchTask.recordEvent(
              EventTracker.AnalyticsEvent.TIME_UNLOCK_LWP,
              unlock_time);
        }

        boolean enable_banner = RemoteConfig.getInstance().getBoolean("enable_banner");
        Log.d("dev debug", "enable_banner " + enable_banner);
        {

          Preferences instance6 = Preferences.getInstance();
          {
            instance6.putBoolean("IS_ENABLE_BANNER", enable_banner);
          }
          EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.IS_ENABLE_BANNER);
        }
        // promo_apps and list_hot go only into AppUtils fields; neither is written to Preferences
        // here.
        AppUtils.promoApps = RemoteConfig.getInstance().getString("promo_apps");
        RemoteConfigFetchTask.recordEvent(
            EventTracker.AnalyticsEvent.PROMO_DATA_STR,
            AppUtils.promoApps);

        AppUtils.hotList = RemoteConfig.getInstance().getString("list_hot");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
