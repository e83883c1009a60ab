/*
 * One pending listener delivery that DispatcherQueue runs when a task completes.
 */
package app.tasks;

public interface Dispatcher {
  void dispatch(Task task);
}
