package app.task;

/**
 * Told how a download by DownloadTask.fetch goes: the bytes so far against the total (-1 when the
 * server does not say), then once when the whole file has been written.
 */
public interface DownloadListener {
    void onProgress(int progress, int max);

    void onCompleted();
}
