/*
 * Completes the given TaskCompleter with null as soon as any result arrives.
 */
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.tasks.TaskCompleter;

public final class ReviewResultReceiver extends ResultReceiver {

  public final TaskCompleter callback;

  public ReviewResultReceiver(Handler handler, TaskCompleter callback) {
    super(handler);
    this.callback = callback;
  }

  @Override
  public final void onReceiveResult(int resultCode, Bundle resultData) {
    // The result code and data are ignored, so every result completes the task the same way.
    this.callback.trySetResult(null);
  }
}
