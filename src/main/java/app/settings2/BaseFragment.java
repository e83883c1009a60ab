/*
 * Base for the settings fragments: holds a context and root view that subclasses assign, and shows
 * short toasts that are cancelled after 500 ms.
 */
package app.settings2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public Context context;
    public View rootView;

    public final void showToast(String text) {
        final Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
        // A Handler with no Looper argument binds to the calling thread, so showToast must run on
        // a looper thread such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(toast::cancel, 500);
    }
}
