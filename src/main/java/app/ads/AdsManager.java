/*
 * Loads an interstitial ad for one activity and keeps the ready ad in the public interstitialAd
 * field. The constructor starts the first load. A successful load stores the ad and attaches an
 * InterstitialContentCallback, which clears the field and starts a new load once the ad is shown.
 * showAd displays whatever ad is stored at that moment.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.quanedor.dragon.R;
import com.quanedor.jesus.application.QUANEDORApplication;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import sa.AppUtils;

public final class AdsManager {

    public InterstitialAd interstitialAd;
    public final Activity activity;
    private static final String TAG = "AdsManager";

    public AdsManager(Activity activity) {
        this.activity = activity;
        // Starting the load here lets an ad be ready before the first showAd call.
        loadAd();
    }

    public final void loadAd() {

        var adRequest = AppUtils.buildAdRequest();

        InterstitialAd.load(activity.getApplicationContext(),
                activity.getResources().getString(R.string.institals),
                adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the field makes showAd do nothing until a later load succeeds.
                        interstitialAd = null;

                        // Retry the load while the network is available.
                        if (AppUtils.isNetworkAvailable(QUANEDORApplication.instance))
                            loadAd();
                    }

                    @Override
                    public final void onAdLoaded(InterstitialAd interstitialAd) {
                        // The outer class is named explicitly because the parameter shadows the
                        // field.
                        AdsManager.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(AdsManager.this));
                        Log.i(TAG, "onAdLoaded");
                    }
                });
    }

    public final void showAd() {
        // The field is null while a load is pending, after a failed load, or after the shown
        // callback cleared it, and then the call does nothing.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
}
