/*
 * Runs on the review ServiceClient and calls requestInAppReview with the package name and review
 * extras. InstallRequestCallback completes the listener when the reply arrives.
 */
package review;

import android.os.RemoteException;

import extras.ExtrasBuilder;
import playcore.RemoteTask;
import playcore.ReviewServiceProxy;
import app.tasks.TaskCompleter;

public final class RequestReviewTask extends RemoteTask {

  public final ReviewManager manager;

  public final TaskCompleter listener;

  public RequestReviewTask(ReviewManager manager, TaskCompleter taskCompleter,
      TaskCompleter listener) {
    super(taskCompleter);
    this.manager = manager;
    this.listener = listener;
  }

  @Override
  public final void execute() {
    final TaskCompleter listener = this.listener;
    ReviewManager manager = this.manager;
    try {
      ((ReviewServiceProxy) manager.serviceClient.service).requestInAppReview(manager.packageName,
          ExtrasBuilder.build("review"),
          new InstallRequestCallback(manager, listener));
    } catch (RemoteException e) {
      ReviewManager.LOGGER.d(e, "error requesting in-app review for %s", manager.packageName);
      // A binder failure fails the listener with the RemoteException wrapped in a
      // RuntimeException, so callers get the error instead of waiting.
      listener.trySetException(new RuntimeException(e));
    }
  }
}
