/*
 * Handles a dialog button by closing the start-side drawer when it is open, then finishing the
 * main activity, whatever button was pressed.
 */
package app.ui.callback;

import android.content.DialogInterface;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quanedor.dragon.R;
import com.quanedor.jesus.Activity.MainActivity;

public final class ExitAppDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitAppDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        DrawerLayout drawerLayout = (DrawerLayout) mainActivity.findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        // This call is reached on every click, open drawer or not, so the activity always ends.
        mainActivity.finish();
    }
}
