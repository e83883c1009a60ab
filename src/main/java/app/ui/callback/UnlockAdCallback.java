package app.ui.callback;

import android.util.Log;

import com.quanedor.jesus.Activity.UnlockWallpaperActivity;

/**
 * Full-screen callbacks for the rewarded ad shown by UnlockWallpaperActivity.
 */
public final class UnlockAdCallback extends androidx.activity.result.c_2 {
    public final UnlockAdLoadCallback owner;

    public UnlockAdCallback(UnlockAdLoadCallback unlockAdLoadCallback) {
        super();
        this.owner = unlockAdLoadCallback;
    }

    @Override // androidx.activity.result.c_2
    public final void j() {
        UnlockAdLoadCallback unlockAdLoadCallback = this.owner;
        Log.d(unlockAdLoadCallback.activity.logTag, "Ad dismissed fullscreen content.");
        UnlockWallpaperActivity unlockWallpaperActivity = unlockAdLoadCallback.activity;
        // Cleared before finish, so the ad that was shown is not reused.
        unlockWallpaperActivity.rewardedAd = null;
        unlockWallpaperActivity.finish();
    }

    @Override // androidx.activity.result.c_2
    public final void l() {
        UnlockAdLoadCallback unlockAdLoadCallback = this.owner;
        Log.e(unlockAdLoadCallback.activity.logTag, "Ad failed to show fullscreen content.");
        // A failed show clears the ad but keeps the activity open.
        unlockAdLoadCallback.activity.rewardedAd = null;
    }

    @Override // androidx.activity.result.c_2
    public final void m() {
        Log.d(this.owner.activity.logTag, "Ad recorded an impression.");
    }

    @Override // androidx.activity.result.c_2
    public final void o() {
        Log.d(this.owner.activity.logTag, "Ad showed fullscreen content.");
    }
}
