package app.flow;

import android.util.Log;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

/**
 * End of the in-app review flow. Play does not tell whether the user rated, so the end is only
 * logged.
 */
public final class FlowCompletedListener implements OnCompleteListener {

    @Override
    public final void onComplete(Task task) {
        Log.d("jordan debug", "review flow finished");
    }
}
