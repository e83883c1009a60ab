/*
 * Runs the splash countdown, ticking every 1000 ms over j ms; on finish it marks the splash timer
 * as done and opens MainActivity unless consent is still required.
 */
package app.ui.callback;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.Splash;

public final class SplashTimer extends CountDownTimer {
    public final Splash splash;

    public SplashTimer(Splash splash, long j) {
        super(j, 1000L);
        this.splash = splash;
    }

    @Override
    public final void onFinish() {
        Splash splash = this.splash;
        // The flag is set even when consent blocks navigation, so the splash records that the
        // timer has already run out.
        splash.timerFinished = true;
        if (!splash.consentRequired) {
            Log.d("dev debug", "stat main ");
            splash.startActivity(new Intent(splash, MainActivity.class));
            splash.finish();
        }
    }

    @Override
    public final void onTick(long j) {
        // Only logs: MainActivity is opened once, from onFinish.
        Log.d("dev debug", "onTick -> " + j);
    }
}
