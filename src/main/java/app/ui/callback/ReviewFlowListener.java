/*
 * Runs the second step of an in-app review: when the task that fetched a ReviewInfo succeeds, it
 * gets a flow task and attaches a FlowCompletedListener to it on the main-thread executor. If the
 * ReviewInfo's b() is true, the flow task is completed at once with a null result. Otherwise a
 * PlayCoreDialogWrapperActivity is started, and the flow task is the one held by a TaskCompleter
 * handed to a ReviewResultReceiver. A failed fetch task starts nothing.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;

import app.flow.FlowCompletedListener;
import app.tasks.CompleteDispatcher;
import app.tasks.MainThreadExecutor;
import app.tasks.OnCompleteListener;
import app.tasks.Task;
import app.tasks.TaskCompleter;
import app.tasks.TaskExecutors;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.quanedor.jesus.Activity.MainActivity;

import review.ReviewHandlerHolder;
import review.ReviewResultReceiver;

public final class ReviewFlowListener implements OnCompleteListener {
    public final MainActivity activity;
    public final ReviewHandlerHolder manager;

    public ReviewFlowListener(MainActivity mainActivity, ReviewHandlerHolder reviewHandlerHolder) {
        this.activity = mainActivity;
        this.manager = reviewHandlerHolder;
    }

    @Override
    public final void onComplete(Task task) {
        Activity activity = this.activity;
        activity.getClass();
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            ReviewHandlerHolder reviewHandlerHolder = this.manager;
            reviewHandlerHolder.getClass();
            Task flowTask;
            if (reviewInfo.b()) {
                // Finish the flow at once with an empty result
                flowTask = new Task<>();
                // The complete flag and the result are written together under the task's lock,
                // before the queued listeners are drained.
                synchronized (flowTask.lock) {
                    if (flowTask.complete) {
                        throw new IllegalStateException("Task is already complete");
                    }
                    flowTask.complete = true;
                    flowTask.result = null;
                }
                flowTask.listeners.drain(flowTask);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                // The extras carry the confirmation intent from the ReviewInfo and the caller's
                // current system UI visibility flags.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompleter completer = new TaskCompleter();
                // The receiver is built with the holder's main handler and the completer, and
                // flowTask below is that completer's task, so the flow task is tied to this
                // receiver.
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewHandlerHolder.mainHandler, completer));
                activity.startActivity(intent);
                flowTask = completer.task;
            }
            FlowCompletedListener listener = new FlowCompletedListener();
            flowTask.getClass();
            MainThreadExecutor executor = TaskExecutors.mainThreadExecutor;
            CompleteDispatcher dispatcher = new CompleteDispatcher(executor, listener);
            // The dispatcher is queued before notifyListeners is called; in the first branch the
            // task is already complete by this point.
            flowTask.listeners.enqueue(dispatcher);
            flowTask.notifyListeners();
        }
    }
}
