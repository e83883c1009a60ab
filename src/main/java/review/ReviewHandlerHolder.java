/*
 * Starts a review flow and returns a Task. The Task is completed either at once with an error or
 * later through ReviewManager's service client and RequestReviewTask.
 */
package review;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.play.core.review.ReviewInfo;

import app.tasks.Task;
import app.tasks.TaskCompleter;

@SuppressLint("RestrictedApi")
public final class ReviewHandlerHolder {

  public final ReviewManager manager;

  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  public ReviewHandlerHolder(ReviewManager manager) {
    this.manager = manager;
  }

  /**
   * Fails at once without the review service; otherwise completes with the ReviewInfo that
   * InstallRequestCallback receives.
   */
  public final Task<ReviewInfo> requestReviewFlow() {
    TaskCompleter completer = new TaskCompleter();
    if (manager.serviceClient == null) {
      completer.trySetException(new RemoteException("Play Store review service is not available"));
    } else {
      // The same completer goes both to RemoteTask and to the listener that InstallRequestCallback
      // completes.
      manager.serviceClient.run(new RequestReviewTask(manager, completer, completer));
    }
    return completer.task;
  }
}
