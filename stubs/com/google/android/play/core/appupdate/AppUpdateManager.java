package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import app.appupdate.UpdateInfo;
import app.appupdate.UpdateOptions;
import app.tasks.Task;
import app.tasks.TaskCompleter;

/**
 * Stand-in for Play Core's AppUpdateManager, with the Play Store side answering in-process: the
 * Store reports the availability below; an update it offers (2 or 3) is started through an
 * intent for this app's Store page. Nothing is downloaded.
 */
public final class AppUpdateManager {

    /** What the Store stand-in answers: 1 no update (the default), 2 available, 3 in progress. */
    public static int availability = 1;

    public final Context context;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    public final Task<UpdateInfo> getAppUpdateInfo() {
        TaskCompleter completer = new TaskCompleter();
        PendingIntent intent = null;
        if (availability == 2 || availability == 3) {
            Intent page = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())).setPackage("com.android.vending");
            intent = PendingIntent.getActivity(context, 0, page, PendingIntent.FLAG_IMMUTABLE);
        }
        completer.trySetResult(new UpdateInfo(availability, intent, intent));
        return completer.task;
    }

    /** Starts the update screen for a result under requestCode; false when the type is not allowed. */
    public final boolean startUpdateFlow(UpdateInfo info, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        PendingIntent intent = info.intentFor(UpdateOptions.defaults());
        if (intent == null) {
            return false;
        }
        activity.startIntentSenderForResult(intent.getIntentSender(), requestCode, null, 0, 0, 0);
        return true;
    }
}
