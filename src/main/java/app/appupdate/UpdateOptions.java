package app.appupdate;

/**
 * The type of update the app asks for: 0 flexible (in the background) or 1 immediate (full
 * screen, resumed while it is in progress).
 */
public final class UpdateOptions {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;

    public final int updateType;

    public UpdateOptions(int updateType) {
        this.updateType = updateType;
    }

    /** The app's updates are immediate: onResume resumes one in progress. */
    public static UpdateOptions defaults() {
        return new UpdateOptions(IMMEDIATE);
    }
}
