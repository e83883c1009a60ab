package app.ui.callback;

import app.callbacks.CompletionListener;

import com.quanedor.jesus.Activity.Splash;

/**
 * onComplete only reads Splash.defaultValue and starts nothing.
 */
public final class SplashAdListener implements CompletionListener {
    @Override
    public final void onComplete() {
        int i = Splash.defaultValue;
    }
}
