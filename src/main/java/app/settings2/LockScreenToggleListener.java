/*
 * Click handler for the lock-screen checkbox of a LockscreenFragment, working through that
 * fragment's public fields. Checking the box, unless the service is already running, copies the
 * trimmed edit text into AppUtils.editTextValue, hides the keyboard, starts LockscreenService,
 * opens LockScreenActivity and stores status 1. Unchecking it stops the service, cancels
 * notification 9999 and stores status 0.
 */
package app.settings2;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import app.prefs.Preferences;

import com.quanedor.jesus.lockScreen.LockScreenActivity;
import com.quanedor.jesus.lockScreen.utils.LockscreenService;

import sa.AppUtils;

public final class LockScreenToggleListener implements View.OnClickListener{
   public final LockscreenFragment fragment;

   public LockScreenToggleListener(LockscreenFragment fragment) {
        this.fragment = fragment;
    }    @Override
    public final  void onClick(View v) {
        int  DEFAULT_VALUE = LockscreenFragment.DEFAULT_VALUE;
        LockscreenFragment fragment = this.fragment;
            // The clicked view must be a CheckBox; CompoundButton toggles before calling click
            // listeners, so this is the new state.
            boolean checked = ((CheckBox) v).isChecked();
            if (checked) {

                boolean lockScreenServiceRunning = fragment.isLockscreenServiceRunning();
                // Returning early leaves the saved text and the stored status unchanged.
                if (lockScreenServiceRunning) return;
                AppUtils.editTextValue = fragment.editText.getText().toString().trim();

                fragment.hideKeyboard(fragment.rootView);

                fragment.context.startService(new Intent(fragment.context, LockscreenService.class));

                Intent intent1 = new Intent(fragment.context, LockScreenActivity.class);
                fragment.startActivity(intent1);

                Preferences.getInstance().putInt("LOCK_SCREEN_STATUS", 1);
            } else {
                fragment.context.stopService(new Intent(fragment.context, LockscreenService.class));
                // Cancels only a notification posted with id 9999 and no tag.
                fragment.notificationManager.cancel(9999);
                Preferences.getInstance().putInt("LOCK_SCREEN_STATUS", 0);
            }

    }}
