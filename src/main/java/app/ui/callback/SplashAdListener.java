/*
 * Handles ad-initialization completion by ignoring the InitializationStatus it receives, so no
 * step of the app is triggered from here.
 */
package app.ui.callback;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * onInitializationComplete starts nothing.
 */
public final class SplashAdListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
