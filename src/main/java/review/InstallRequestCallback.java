/*
 * Turns the review service's reply Bundle into an AutoReviewInfo and completes the waiting task
 * with it.
 */
package review;

import android.app.PendingIntent;
import android.os.Bundle;

import playcore.PlayCoreLogger;

import playcore.ServiceCallback;
import app.tasks.TaskCompleter;

public final class InstallRequestCallback extends ServiceCallback {

  public final PlayCoreLogger logger;

  public final ReviewManager manager;

  public final TaskCompleter listener;

  public InstallRequestCallback(ReviewManager manager, TaskCompleter listener) {
    this.manager = manager;
    PlayCoreLogger logger = new PlayCoreLogger("OnRequestInstallCallback");
    this.logger = logger;
    this.listener = listener;
  }

  /**
   * The review service's answer: the confirmation intent and whether the flow is a no-op.
   */
  @Override
  public final void onResult(Bundle result) {
    logger.i("onGetLaunchReviewFlowInfo");
    // A reply without confirmation_intent makes the AutoReviewInfo constructor throw
    // NullPointerException; a missing is_review_no_op reads as false.
    listener.trySetResult(new AutoReviewInfo((PendingIntent) result.getParcelable("confirmation_intent"),
        result.getBoolean("is_review_no_op")));
  }
}
