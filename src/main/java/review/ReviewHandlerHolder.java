package review;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

@SuppressLint("RestrictedApi")
public final class ReviewHandlerHolder {

  public final ReviewManager manager;

  /**
   * Bound to the main looper, so anything posted here runs on the UI thread.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  public ReviewHandlerHolder(ReviewManager manager) {
    this.manager = manager;
  }
}
