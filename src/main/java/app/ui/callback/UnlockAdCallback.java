/*
 * Handles full-screen events of the unlock screen's rewarded ad, reaching the activity through the
 * load callback that created it. Dismissal clears the stored ad and closes the activity, a show
 * failure clears the ad but leaves the activity open, and impression and show events only log.
 */
package app.ui.callback;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.quanedor.jesus.Activity.UnlockWallpaperActivity;

public final class UnlockAdCallback extends FullScreenContentCallback {
    public final UnlockAdLoadCallback owner;

    public UnlockAdCallback(UnlockAdLoadCallback unlockAdLoadCallback) {
        super();
        this.owner = unlockAdLoadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        UnlockAdLoadCallback unlockAdLoadCallback = this.owner;
        Log.d(unlockAdLoadCallback.activity.logTag, "Ad dismissed fullscreen content.");
        UnlockWallpaperActivity unlockWallpaperActivity = unlockAdLoadCallback.activity;
        // Clearing the ad before finish means a used ad is not kept on the activity.
        unlockWallpaperActivity.rewardedAd = null;
        unlockWallpaperActivity.finish();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        UnlockAdLoadCallback unlockAdLoadCallback = this.owner;
        Log.e(unlockAdLoadCallback.activity.logTag, "Ad failed to show fullscreen content.");
        // The activity is not finished here, so the user stays on the unlock screen.
        unlockAdLoadCallback.activity.rewardedAd = null;
    }

    @Override
    public final void onAdImpression() {
        Log.d(this.owner.activity.logTag, "Ad recorded an impression.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d(this.owner.activity.logTag, "Ad showed fullscreen content.");
    }
}
