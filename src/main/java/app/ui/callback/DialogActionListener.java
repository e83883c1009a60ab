/*
 * Handles a dialog button by asking the main activity to start its review request, whatever button
 * index i is passed.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.quanedor.jesus.Activity.MainActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DialogActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.requestReview();
    }
}
