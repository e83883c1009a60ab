/*
 * Launch screen. It starts the remote config fetch and ads initialization, and a consent check
 * when the network is available. It raises and saves the launch count, then starts a SplashTimer.
 * MainActivity is opened from onConsentResult only when timerFinished is set and no consent is
 * required, so these two flags together gate the move to the main screen.
 */
package com.quanedor.jesus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;
import com.quanedor.dragon.R;

import app.ui.callback.SplashAdListener;
import app.ui.callback.SplashTimer;

import listeners.Callback;
import app.consent.ConsentCallback;

import app.task.ConsentCheckTask;
import app.task.RemoteConfigFetchTask;

import app.prefs.EventTracker;
import app.prefs.Preferences;

import sa.AppUtils;

public class Splash extends Activity implements Callback<Boolean>, ConsentCallback {
    public final int delayMillis = 800;
    public boolean consentRequired;
    public boolean timerFinished;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        new RemoteConfigFetchTask(this, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, new SplashAdListener());
        // MainActivity uses this count to time the review prompt and the exit dialog. Saving it as
        // OPEN_TIMES keeps the new value in preferences.
        EventTracker.getInstance().launchCount++;
        Preferences.getInstance().putInt("OPEN_TIMES", EventTracker.getInstance().launchCount);
        if (AppUtils.isNetworkAvailable(this)) {
            new ConsentCheckTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        setContentView(R.layout.plash);
        new SplashTimer(this, delayMillis).start();
    }

    @Override
    public final void onResult(final Boolean aBoolean) {
    }

    /**
     * Consent is required only when AppUtils.npaEnabled is set and the consent status is still
     * UNKNOWN. Any known status clears the flag.
     */
    public final void checkConsentStatus() {
        if (AppUtils.npaEnabled && AppUtils.consentStatus == ConsentStatus.UNKNOWN) {
            this.consentRequired = true;
        } else {
            this.consentRequired = false;
        }
    }

    /**
     * The consent form has closed: once the timer has run out, the launch goes on here.
     */
    @Override
    public final void onConsentResult() {
        checkConsentStatus();
        if (timerFinished && !consentRequired && !isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

}
