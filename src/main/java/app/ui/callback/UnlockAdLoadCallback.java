package app.ui.callback;

import android.util.Log;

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
        // On failure rewardedAd is null, and the progress bar and the unlock button keep their
        // state.
        this.activity.rewardedAd = null;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        UnlockWallpaperActivity unlockWallpaperActivity = this.activity;
        Log.d(unlockWallpaperActivity.logTag, "Ad was loaded.");
        // Hides the progress bar (8 is GONE) and shows the unlock button (0 is VISIBLE) only once
        // an ad is ready.
        unlockWallpaperActivity.adsProgressBar.setVisibility(8);
        unlockWallpaperActivity.unlockButton.setVisibility(0);
        unlockWallpaperActivity.rewardedAd = ad;
        // The content callback keeps this loader as owner to reach the activity.
        ad.setFullScreenContentCallback(new UnlockAdCallback(this));
    }
}
