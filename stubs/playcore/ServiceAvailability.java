package playcore;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for Play Core's check that the Play Store (com.android.vending) is installed. */
public final class ServiceAvailability {

    public static boolean isAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
