/*
 * Runs as a foreground service that listens for the screen turning off and opens
 * LockScreenActivity each time it does. onCreate creates the notification channel, goes to the
 * foreground, then registers the receiver. onDestroy unregisters that receiver.
 */
package com.quanedor.jesus.lockScreen.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.quanedor.dragon.R;
import com.quanedor.jesus.lockScreen.LockScreenActivity;

import sa.AppUtils;

/**
 * Keeps the lock screen on: runs in the foreground with notification 9999 and shows
 * LockScreenActivity each time the screen turns off.
 */
public class LockscreenService extends Service {

    /**
     * The receiver gets a non-Activity context, and Android requires FLAG_ACTIVITY_NEW_TASK to
     * start an activity from one.
     */
    public final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent lockScreen = new Intent(context, LockScreenActivity.class);
            lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(lockScreen);
        }
    };

    @Override
    public final void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before the notification built on it is posted by startForeground.
        manager.createNotificationChannel(AppUtils.createNotificationChannel());
        Notification notification = new Notification.Builder(this, "1234")
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Lock screen is on")
                .setSmallIcon(R.drawable.star)
                .build();
        startForeground(9999, notification);
        // ACTION_SCREEN_OFF is delivered only to receivers registered at run time, not to ones
        // declared in the manifest.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then registers the receiver again.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        // This matches the single registration in onCreate.
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Nothing binds to this service. It is only started.
        return null;
    }
}
