package app.callback;

/**
 * Action run by a CallbackHolder timer.
 */
public interface Callback {
    void onCallback();
}
