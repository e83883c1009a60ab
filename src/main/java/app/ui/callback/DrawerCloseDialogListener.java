/*
 * Handles a dialog button by closing the main activity's start-side navigation drawer if it is
 * open; the activity itself stays open.
 */
package app.ui.callback;

import android.content.DialogInterface;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quanedor.dragon.R;
import com.quanedor.jesus.Activity.MainActivity;

public final class DrawerCloseDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DrawerCloseDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DrawerLayout drawerLayout = (DrawerLayout) this.activity.findViewById(R.id.drawer_layout);
        // Checking first turns a click with the drawer already closed into a no-op.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }
}
