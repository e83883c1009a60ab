package listeners;

/**
 * Receives the result of a background task (DataLoadTask, ZipExtractTask) on the main thread.
 */
public interface Callback<T> {
    void onResult(T result);
}
