package app.task;

import android.util.Log;

import androidx.activity.result.c_2;

import settings.EventTracker;
import settings.Preferences;
import sa.AppUtils;

/**
 * Only B and e act; the other callbacks are left empty.
 */
public final class DataDownloadListener extends c_2 {

  public final DownloadTask task;

  public DataDownloadListener(DownloadTask task) {
    this.task = task;
  }

  @Override
  public final void A() {

  }

  @Override
  public final void B(final int progress, final int max) {
    // For 512 of 2048 this gives 25; a max of 0 gives infinity or NaN, which the cast turns into
    // Integer.MAX_VALUE or 0.
    int percent = (int) (progress * 100.0F / max);
    Log.d("dev debug", "Downloading data=> " + percent + "%");
    DownloadTask.postProgress(this.task, new Integer[]{percent});
  }

  @Override
  public final void C() {

  }

  @Override
  public final void D() {

  }

  @Override
  public final void E() {

  }

  @Override
  public final void d() {

  }

  @Override
  public final void e() {
    Log.d("dev debug", "Downloaded");
    AppUtils.downloaded = true;
    // The flag and preference are set before onPostExecute(1) is called directly, so they are in
    // place when completion runs.
    Preferences instance = Preferences.getInstance();
    instance.putBoolean("DOWNLOADED_DATA", true);
    EventTracker.getInstance().update(EventTracker.AnalyticsEvent.DOWNLOADED_DATA);
    this.task.onPostExecute(1);
  }

  @Override
  public final void f() {

  }

  @Override
  public final void g() {

  }

  @Override
  public final void z() {

  }
}
