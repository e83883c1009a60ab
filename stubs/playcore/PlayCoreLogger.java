package playcore;

import android.util.Log;

/**
 * Stand-in for Play Core's internal tagged logger: writes formatted messages to logcat under
 * "PlayCore", prefixed with the tag.
 */
public final class PlayCoreLogger {

    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public final void d(Throwable throwable, String format, Object... args) {
        Log.d("PlayCore", tag + ": " + String.format(format, args), throwable);
    }

    public final void i(String format, Object... args) {
        Log.i("PlayCore", tag + ": " + String.format(format, args));
    }
}
