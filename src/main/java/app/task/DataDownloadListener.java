/*
 * Forwards data download progress to DownloadTask as a percentage. On completion it marks the data
 * as downloaded in AppUtils, Preferences and analytics, then finishes the task with 1.
 */
package app.task;

import android.util.Log;

import app.prefs.EventTracker;
import app.prefs.Preferences;
import sa.AppUtils;

public final class DataDownloadListener implements DownloadListener {

  public final DownloadTask task;

  public DataDownloadListener(DownloadTask task) {
    this.task = task;
  }

  @Override
  public final void onProgress(final int progress, final int max) {
    // Float math keeps the fraction until scaling: 512 of 2048 gives 25, and the cast drops what
    // is left, so 999 of 1000 gives 99.
    int percent = (int) (progress * 100.0F / max);
    Log.d("dev debug", "Downloading data=> " + percent + "%");
    DownloadTask.postProgress(this.task, new Integer[]{percent});
  }

  @Override
  public final void onCompleted() {
    Log.d("dev debug", "Downloaded");
    AppUtils.downloaded = true;
    Preferences instance = Preferences.getInstance();
    instance.putBoolean("DOWNLOADED_DATA", true);
    EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.DOWNLOADED_DATA);
    this.task.onPostExecute(1);
  }
}
