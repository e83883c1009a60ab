package app.tasks;

/** Listener interface for an event indicating that a {@link Task} has completed. */
public interface OnCompleteListener<ResultT> {

  /** Called when the task is complete. */
  void onComplete(Task task);
}
