/*
 * Handles a dialog button by closing the start-side drawer if it is open and then finishing the
 * main activity, for any button index.
 */
package app.ui.callback;

import android.content.DialogInterface;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quanedor.dragon.R;
import com.quanedor.jesus.Activity.MainActivity;

public final class ExitAppConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitAppConfirmListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        DrawerLayout drawerLayout = (DrawerLayout) mainActivity.findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        // Finish runs whether or not the drawer was open, so the click always ends the activity.
        mainActivity.finish();
    }
}
