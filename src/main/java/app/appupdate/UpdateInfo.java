package app.appupdate;

import android.app.PendingIntent;

/**
 * The Play Store's answer about an update of this app: its availability (1 none, 2 available,
 * 3 an update already in progress) and the intent that starts each type of update, null for a
 * type the Store does not allow.
 */
public final class UpdateInfo {
    public final int availability;
    public final PendingIntent immediateIntent;
    public final PendingIntent flexibleIntent;

    public UpdateInfo(int availability, PendingIntent immediateIntent, PendingIntent flexibleIntent) {
        this.availability = availability;
        this.immediateIntent = immediateIntent;
        this.flexibleIntent = flexibleIntent;
    }

    public final PendingIntent intentFor(UpdateOptions options) {
        return options.updateType == UpdateOptions.IMMEDIATE ? immediateIntent : flexibleIntent;
    }
}
