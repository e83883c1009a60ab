/*
 * Handles loading of the unlock screen's rewarded ad: a failure logs the error and leaves
 * rewardedAd null, while success stores the ad on the activity and attaches an UnlockAdCallback
 * for its full-screen events.
 */
package app.ui.callback;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.quanedor.jesus.Activity.UnlockWallpaperActivity;

public final class UnlockAdLoadCallback extends RewardedAdLoadCallback {
    public final UnlockWallpaperActivity activity;

    public UnlockAdLoadCallback(UnlockWallpaperActivity unlockWallpaperActivity) {
        super();
        this.activity = unlockWallpaperActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        Log.d(this.activity.logTag, loadError.toString());
        // This path does not show the unlock button, so no unlock is offered without a loaded ad.
        this.activity.rewardedAd = null;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        UnlockWallpaperActivity unlockWallpaperActivity = this.activity;
        Log.d(unlockWallpaperActivity.logTag, "Ad was loaded.");
        // Hides the progress bar and shows the unlock button only once an ad is ready.
        unlockWallpaperActivity.adsProgressBar.setVisibility(View.GONE);
        unlockWallpaperActivity.unlockButton.setVisibility(View.VISIBLE);
        unlockWallpaperActivity.rewardedAd = ad;
        // Passing this lets the full-screen callback reach the same activity through its owner
        // field.
        ad.setFullScreenContentCallback(new UnlockAdCallback(this));
    }
}
