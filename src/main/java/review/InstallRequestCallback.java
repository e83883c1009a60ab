package review;

import com.google.android.gms.internal.ads.ut;

import playcore.ServiceCallback;
import app.tasks.TaskCompleter;

public final class InstallRequestCallback extends ServiceCallback {

  public final ut logger;

  public final ReviewManager manager;

  public final TaskCompleter listener;

  /**
   * Keeps the listener RequestReviewTask would fail on a RemoteException, and builds its own
   * tagged logger per instance.
   */
  public InstallRequestCallback(ReviewManager manager, TaskCompleter listener) {
    this.manager = manager;
    ut logger = new ut("OnRequestInstallCallback");
    this.logger = logger;
    this.listener = listener;
  }
}
