// Stand-in for the 2D GL engine's update handlers: queued runnables (queued under the list's lock,
// run once on the next update) and registered handlers (run on every update). Not the real engine.
package app.handler;

import java.util.ArrayList;

public class UpdateHandlerList implements UpdateHandler {
    public final ArrayList<Runnable> queue = new ArrayList<>();
    public final ArrayList<UpdateHandler> handlers = new ArrayList<>();

    @Override
    public void onUpdate(float secondsElapsed) {
        Runnable[] runnables;
        synchronized (this) {
            runnables = this.queue.toArray(new Runnable[0]);
            this.queue.clear();
        }
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        for (UpdateHandler handler : this.handlers.toArray(new UpdateHandler[0])) {
            handler.onUpdate(secondsElapsed);
        }
    }
}
