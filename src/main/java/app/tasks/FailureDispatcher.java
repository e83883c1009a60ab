/*
 * Forwards a failed task's exception to a failure listener on the given executor. Tasks that
 * completed successfully are skipped, and so are dispatches that have no listener.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class FailureDispatcher implements Dispatcher {

  public final Object lock = new Object();
  public final Executor executor;
  public final FailureListener listener;

  public FailureDispatcher(Executor executor, FailureListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void dispatch(Task task) {
    // isSuccessful is also false for a task that is not yet complete, so such a task passes this
    // check.
    if (task.isSuccessful()) {
      return;
    }

    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    executor.execute(() -> {
      synchronized (lock) {
        listener.onFailure(task.getException());
      }
    });
  }
}
