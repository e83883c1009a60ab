/*
 * Passes a successful task's result to a success listener on the given executor. Failed and
 * incomplete tasks are skipped.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class SuccessDispatcher implements Dispatcher {

  public final Object lock = new Object();
  public final Executor executor;
  public final OnSuccessListener listener;

  public SuccessDispatcher(Executor executor, OnSuccessListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void dispatch(Task task) {
    // Checking this first keeps getResult from throwing, since it throws for incomplete or failed
    // tasks.
    if (!task.isSuccessful()) {
      return;
    }
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    executor.execute(() -> {
      synchronized (lock) {
        listener.onSuccess(task.getResult());
      }
    });
  }
}
