package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Holds the manager so that, once an ad has shown, it can clear the used ad and start loading the
 * next one.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {

        public final AdsManager adsManager;

        public InterstitialContentCallback(AdsManager adsManager) {
            this.adsManager = adsManager;
        }

        /** Called when the ad failed to show full screen content. */
        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            // The ad reference is left set here, so a later showAd call may try the same ad again.
            Log.d("AdsManager", "The ad failed to show.");
        }

        /** Called when ad showed the full screen content. */
        @Override
        public final void onAdShowedFullScreenContent() {
            // Set the ad reference to null so you don't show the ad a second time.
            adsManager.interstitialAd = null;
            // Preload the next interstitial ad.
            adsManager.loadAd();
            Log.d("AdsManager", "The ad was shown.");
        }

        /** Called when full screen content is dismissed. */
        @Override
        public final void onAdDismissedFullScreenContent() {
            Log.d("AdsManager", "The ad was dismissed.");
        }
    }
