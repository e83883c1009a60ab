package app.tasks;

/** Listener called with the exception of a {@link Task} that failed. */
public interface FailureListener {

  void onFailure(Exception exception);
}
