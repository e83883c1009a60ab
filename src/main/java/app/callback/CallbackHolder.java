package app.callback;

import app.handler.UpdateHandler;

/**
 * Timer on the engine's update loop: runs its callback once the interval has passed, and again every
 * interval while repeating.
 */
public final class CallbackHolder implements UpdateHandler {
    public final float interval;
    public final boolean repeat;
    public final Callback callback;
    public float elapsed;
    public boolean done;

    public CallbackHolder(float interval, boolean repeat, Callback callback) {
        this.interval = interval;
        this.repeat = repeat;
        this.callback = callback;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (this.done) {
            return;
        }
        this.elapsed += secondsElapsed;
        if (this.elapsed >= this.interval) {
            this.elapsed -= this.interval;
            this.done = !this.repeat;
            this.callback.onCallback();
        }
    }
}
