/*
 * Holds the pending dispatchers for one task and runs each one once when drained. The draining
 * flag lets only one caller drain at a time, and other callers return at once.
 */
package app.tasks;

import java.util.ArrayDeque;

public final class DispatcherQueue {

  public final Object lock = new Object();
  public ArrayDeque queue;
  public boolean draining;

  public final void enqueue(Dispatcher dispatcher) {
    synchronized (lock) {
      if (queue == null) {
        queue = new ArrayDeque<>();
      }
      queue.add(dispatcher);
    }
  }

  public final void drain(Task task) {
    synchronized (lock) {
      if (queue == null || draining) {
        return;
      }
      draining = true;
    }

    while (true) {
      Dispatcher dispatcher;

      synchronized (lock) {
        if ((dispatcher = (Dispatcher) queue.poll()) == null) {
          draining = false;
          return;
        }
      }

      // This call runs outside the lock, so dispatchers queued in the meantime are picked up by
      // this same loop.
      dispatcher.dispatch(task);
    }
  }
}
