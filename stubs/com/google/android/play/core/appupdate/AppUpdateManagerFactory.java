package com.google.android.play.core.appupdate;

import android.content.Context;

/** Stand-in for Play Core's AppUpdateManagerFactory. */
public final class AppUpdateManagerFactory {

    public static AppUpdateManager create(Context context) {
        // Unlike Play Core's manager, this one never contacts the Play Store.
        return new AppUpdateManager(context.getApplicationContext());
    }
}
