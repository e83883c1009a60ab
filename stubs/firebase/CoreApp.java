// Stand-in for FirebaseApp, under the name the project's code gives it: the one app instance and
// the context it was initialised with. No server here.
package firebase;

import android.content.Context;

public final class CoreApp {
    private static CoreApp instance;
    public Context context;

    public static synchronized CoreApp getInstance() {
        if (instance == null) {
            instance = new CoreApp();
        }
        return instance;
    }

    public static synchronized CoreApp initialize(Context context) {
        getInstance().context = context.getApplicationContext();
        return instance;
    }
}
