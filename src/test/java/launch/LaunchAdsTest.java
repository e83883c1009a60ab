/*
 * Tests the unlock screen and the interstitial manager under Robolectric. Unlocking through the
 * rewarded ad appends the image name to the comma-separated `WHITE_LIST` preference, makes it the
 * current and saved wallpaper image, and finishes the activity. Without a network the button only
 * shows the no-connection toast and leaves the list alone. `AdsManager.showAd` is checked to load
 * an ad on the first call and to end up with a different one after the second.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.quanedor.dragon.R;
import com.quanedor.jesus.Activity.UnlockWallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdsManager;
import app.prefs.Preferences;
import sa.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class LaunchAdsTest {

    /**
     * The image name travels in the "img_name" extra; idling after setup lets the work posted
     * while the activity starts finish before the asserts.
     */
    private static UnlockWallpaperActivity startUnlock(String imgName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnlockWallpaperActivity.class)
                .putExtra("img_name", imgName);
        UnlockWallpaperActivity activity = Robolectric.buildActivity(UnlockWallpaperActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void watchingTheRewardedAdUnlocksTheImageAndClosesTheScreen() {
        // p1 and p2 are already unlocked, so p7 is appended at the end, giving "p1,p2,p7".
        Preferences.getInstance().putString("WHITE_LIST", "p1,p2");
        AppUtils.chooserMode = 0;
        UnlockWallpaperActivity activity = startUnlock("p7");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_unlock_now).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_ads).getVisibility());

        activity.findViewById(R.id.bt_unlock_now).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("p1,p2,p7", Preferences.getInstance().getString("WHITE_LIST", ""));
        assertEquals("p7", Preferences.getInstance().getString("WALLPAPERIMAGE", ""));
        assertEquals("p7", AppUtils.currentImage);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineTheUnlockButtonOnlyTellsOfNoConnection() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active, Wi-Fi and mobile network info makes the device offline, so no
        // rewarded ad is loaded.
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        Preferences.getInstance().putString("WHITE_LIST", "p1");
        UnlockWallpaperActivity activity = startUnlock("p7");
        assertNull(activity.rewardedAd);

        activity.findViewById(R.id.bt_unlock_now).performClick();
        assertEquals(activity.getString(R.string.noConnection), ShadowToast.getTextOfLatestToast());
        // The white list is unchanged.
        assertEquals("p1", Preferences.getInstance().getString("WHITE_LIST", ""));
    }

    @Test
    public void interstitialIsShownOnlyWhenLoadedThenClearedAndReloaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager manager = new AdsManager(activity);
        // No ad has loaded yet on the first call, so the field is still null until the load
        // completes on the looper.
        manager.showAd();
        assertNull(manager.interstitialAd);
        ShadowLooper.idleMainLooper();
        InterstitialAd first = manager.interstitialAd;
        assertNotNull(first);

        // The second call goes through the loaded ad, and once the looper runs a different
        // instance is in place.
        manager.showAd();
        ShadowLooper.idleMainLooper();
        assertNotNull(manager.interstitialAd);
        assertNotSame(first, manager.interstitialAd);
    }
}
