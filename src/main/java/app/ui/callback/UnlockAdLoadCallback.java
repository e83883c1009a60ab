package app.ui.callback;

import android.util.Log;

import app.aderror.LoadError;
import app.adload.LoadCallback;
import app.rewardad.RewardAd;

import com.quanedor.jesus.Activity.UnlockWallpaperActivity;

public final class UnlockAdLoadCallback extends LoadCallback {
    public final UnlockWallpaperActivity activity;

    public UnlockAdLoadCallback(UnlockWallpaperActivity unlockWallpaperActivity) {
        super();
        this.activity = unlockWallpaperActivity;
    }

    @Override
    public final void onLoadFailed(LoadError loadError) {
        Log.d(this.activity.logTag, loadError.toString());
        // On failure rewardedAd is null, and the progress bar and the unlock button keep their
        // state.
        this.activity.rewardedAd = null;
    }

    @Override
    public final void onLoaded(Object obj) {
        RewardAd ad = (RewardAd) obj;
        UnlockWallpaperActivity unlockWallpaperActivity = this.activity;
        Log.d(unlockWallpaperActivity.logTag, "Ad was loaded.");
        // Hides the progress bar (8 is GONE) and shows the unlock button (0 is VISIBLE) only once
        // an ad is ready.
        unlockWallpaperActivity.adsProgressBar.setVisibility(8);
        unlockWallpaperActivity.unlockButton.setVisibility(0);
        unlockWallpaperActivity.rewardedAd = ad;
        // The content callback keeps this loader as owner to reach the activity.
        ad.setContentCallback(new UnlockAdCallback(this));
    }
}
