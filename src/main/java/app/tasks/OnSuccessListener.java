package app.tasks;

/** Listener called with the result of a {@link Task} that completed successfully. */
public interface OnSuccessListener<ResultT> {

  void onSuccess(ResultT result);
}
