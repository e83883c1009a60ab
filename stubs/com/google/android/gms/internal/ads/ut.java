package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for Play Core's internal tagged logger, under the name the decompiled code gives it:
 * writes formatted messages to logcat under "PlayCore", prefixed with the tag.
 */
public final class ut {

    public final String tag;

    public ut(String tag) {
        this.tag = tag;
    }

    public final void d(Throwable throwable, String format, Object... args) {
        Log.d("PlayCore", tag + ": " + String.format(format, args), throwable);
    }

    public final void i(String format, Object... args) {
        Log.i("PlayCore", tag + ": " + String.format(format, args));
    }
}
