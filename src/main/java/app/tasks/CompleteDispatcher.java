/*
 * Delivers a task to its completion listener on the supplied executor, whatever the outcome. The
 * listener call runs under the same lock that guards the null check.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class CompleteDispatcher implements Dispatcher {

  public final Object lock = new Object();
  public final Executor executor;
  public final OnCompleteListener listener;

  public CompleteDispatcher(MainThreadExecutor executor, OnCompleteListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void dispatch(Task task) {
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    executor.execute(() -> {
      synchronized (lock) {
        listener.onComplete(task);
      }
    });
  }
}
