// Stand-in for the 2D GL engine's update handler: something run on each engine update. Not the real engine.
package app.handler;

public interface UpdateHandler {
    void onUpdate(float secondsElapsed);
}
