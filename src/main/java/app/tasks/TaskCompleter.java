/*
 * Sets the outcome of the task it owns by writing the task's fields under the task's lock and then
 * draining its listeners. setException throws if the task has already completed, while the try
 * methods leave the earlier outcome in place and return quietly.
 */
package app.tasks;

import com.google.android.play.core.common.LocalTestingException;

public final class TaskCompleter {

  public final Task task = new Task<>();

  public final void setException(LocalTestingException localTestingException) {
    Task task = this.task;

    synchronized (task.lock) {
      if (task.complete) {
        throw new IllegalStateException("Task is already complete");
      }

      task.complete = true;
      task.exception = localTestingException;
    }

    // Draining happens after the lock is released, just as in Task.setResult.
    task.listeners.drain(task);
  }

  public final void trySetException(Exception exception) {
    Task task = this.task;

    synchronized (task.lock) {
      if (task.complete) {
        return;
      }

      task.complete = true;
      task.exception = exception;
    }

    task.listeners.drain(task);
  }

  public final void trySetResult(Object result) {
    Task task = this.task;

    synchronized (task.lock) {
      if (task.complete) {
        return;
      }

      task.complete = true;
      task.result = result;
    }

    task.listeners.drain(task);
  }
}
