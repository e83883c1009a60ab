// Stand-in for AdMob's InterstitialAd: loads answer on the main looper (see FullScreenAd), and a
// show reports through FullScreenAd; nothing is drawn.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        answerLoad(context, new InterstitialAd(), loadCallback);
    }

    public void show(Activity activity) {
        showContent(null);
    }
}
