// Stand-in part of AdMob (no public counterpart of its own): what the rewarded and interstitial
// stand-ins share. A load answers on the main looper, never inside the call: a network error while
// the device has no connected network, else the ad. A show reports, on the main looper, shown,
// impression, the reward (when a reward listener is given) and dismissed, in that order; an ad
// shows once, a second show fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private FullScreenContentCallback contentCallback;
    private boolean shown;

    protected static <AdT> void answerLoad(Context context, AdT ad, AdLoadCallback<AdT> callback) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        MobileAds.post(() -> {
            if (online) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError(2, "Network error.", "com.google.android.gms.ads"));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    protected final void showContent(OnUserEarnedRewardListener rewardListener) {
        final FullScreenContentCallback callback = contentCallback != null ? contentCallback : new FullScreenContentCallback() {
        };
        final boolean again = shown;
        shown = true;
        MobileAds.post(() -> {
            if (again) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem() {
                });
            }
            callback.onAdDismissedFullScreenContent();
        });
    }
}
