/*
 * Handles an update-info result by restarting the update flow on the main activity when
 * availability is 3, using request code 5678; any other availability does nothing.
 */
package app.ui.callback;

import android.content.IntentSender;

import com.quanedor.jesus.Activity.MainActivity;

import app.appupdate.UpdateInfo;
import app.tasks.OnSuccessListener;

public final class MainResultListener implements OnSuccessListener {
    public final MainActivity activity;

    public MainResultListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        UpdateInfo updateInfo = (UpdateInfo) obj;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        if (updateInfo.availability == 3) {
            try {
                mainActivity.appUpdateManager.startUpdateFlow(updateInfo, mainActivity, 5678);
            } catch (IntentSender.SendIntentException e) {
                // A failed intent send is printed and otherwise swallowed, so the activity carries
                // on.
                e.printStackTrace();
            }
        }
    }
}
