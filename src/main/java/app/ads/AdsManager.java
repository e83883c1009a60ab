package app.ads;

import android.app.Activity;
import android.util.Log;

import com.quanedor.dragon.R;
import com.quanedor.jesus.application.QUANEDORApplication;

import k4.k_2;

import sa.AppUtils;

/**
 * Keeps at most one loaded interstitial; loading starts on construction and again each time an ad
 * is shown.
 */
public final class AdsManager {

    public u4.a_2 interstitialAd;
    public final Activity activity;
    private static final String TAG = "AdsManager";

    public AdsManager(Activity activity) {
        this.activity = activity;
        loadAd();
    }

    public final void loadAd() {

        var adRequest = AppUtils.buildAdRequest();

        u4.a_2.b(activity.getApplicationContext(),
                activity.getResources().getString(R.string.institals),
                adRequest,
                new u4.b_2() {

                    @Override
                    public final void k(k_2 loadAdError) {
                        Log.i(TAG, loadAdError.b);
                        // Clearing the reference makes showAd do nothing until a later load
                        // succeeds.
                        interstitialAd = null;

                        // Retry the load while the network is available.
                        if (AppUtils.isNetworkAvailable(QUANEDORApplication.context))
                            loadAd();
                    }

                    @Override
                    public final void n(Object ad) {
                        u4.a_2 interstitialAd = (u4.a_2) ad;
                        // Stored before the callback is attached; that callback clears this field
                        // once the ad has shown.
                        AdsManager.this.interstitialAd = interstitialAd;
                        interstitialAd.c(new InterstitialContentCallback(AdsManager.this));
                        Log.i(TAG, "onAdLoaded");
                    }
                });
    }

    /**
     * Does nothing when no ad is loaded, such as while a load is pending or after an ad has been
     * shown.
     */
    public final void showAd() {
        if (interstitialAd != null) {
            interstitialAd.e(activity);
        }
    }
}
