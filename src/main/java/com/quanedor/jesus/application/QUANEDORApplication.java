package com.quanedor.jesus.application;

import android.app.Application;

import java.io.File;

import app.prefs.EventTracker;

/**
 * The application: holds itself as the process-wide context and loads the stored settings into
 * AppUtils at start.
 */
public class QUANEDORApplication extends Application {
    public static QUANEDORApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The data and cache folders of the app id; the copy tasks create only their last level.
        new File("/data/data/com.quanedor.dragon/files/").mkdirs();
        new File("/data/data/com.quanedor.dragon/cache/").mkdirs();
        EventTracker.getInstance().reload();
    }
}
