package com.google.android.play.core.install;

/** Stand-in for Play Core's InstallState: the state of an update download and install. */
public abstract class InstallState {

    public abstract long bytesDownloaded();

    public abstract int installErrorCode();

    public abstract int installStatus();

    public abstract String packageName();

    public abstract long totalBytesToDownload();
}
