/*
 * Holds the outcome of one asynchronous operation, either a result or an exception, and delivers
 * it to listeners through a DispatcherQueue. Each add method enqueues a dispatcher and then calls
 * notifyListeners, which drains only once the task is complete. setResult or a TaskCompleter marks
 * completion under the lock and then drains, so listeners added either before or after completion
 * are reached.
 */
package app.tasks;

import com.google.android.play.core.tasks.RuntimeExecutionException;

public final class Task<ResultT> {

  public final Object lock = new Object();
  public final DispatcherQueue listeners = new DispatcherQueue();
  /**
   * Set once. The complete checks in setResult and TaskCompleter stop a second outcome from
   * replacing the first.
   */
  public boolean complete;
  public Exception exception;
  public Object result;

  public final Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  public final ResultT getResult() {
    synchronized (lock) {
      // While the task is pending this throws instead of returning null, and when the task failed
      // it wraps the stored exception.
      if (!complete) {
        throw new IllegalStateException("Task is not yet complete");
      }
      Exception exception = this.exception;
      if (exception != null) {
        throw new RuntimeExecutionException(exception);
      }
      return (ResultT) result;
    }
  }

  public final boolean isSuccessful() {
    synchronized (lock) {
      return complete && exception == null;
    }
  }

  public final void setResult(Object result) {
    synchronized (lock) {
      if (complete) {
         throw new IllegalStateException("Task is already complete");
      }
      complete = true;
      this.result = result;
    }
    listeners.drain(this);
  }

  public final void notifyListeners() {
    synchronized (lock) {
      if (!complete) {
        return;
      }
    }

    listeners.drain(this);
  }

  /**
   * Each listener runs once, on the main thread, whether added before or after completion.
   */
  public final Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
    listeners.enqueue(new CompleteDispatcher(TaskExecutors.mainThreadExecutor, listener));
    notifyListeners();
    return this;
  }

  public final Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
    listeners.enqueue(new SuccessDispatcher(TaskExecutors.mainThreadExecutor, listener));
    notifyListeners();
    return this;
  }

  public final Task<ResultT> addOnFailureListener(FailureListener listener) {
    listeners.enqueue(new FailureDispatcher(TaskExecutors.mainThreadExecutor, listener));
    notifyListeners();
    return this;
  }
}
