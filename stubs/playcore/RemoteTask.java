package playcore;

import app.tasks.TaskCompleter;

/**
 * Stand-in for Play Core's remote call: one call to a Play Store service, run by ServiceClient; a
 * call that throws fails the task of its completer.
 */
public abstract class RemoteTask implements Runnable {

    public final TaskCompleter taskCompleter;

    public RemoteTask(TaskCompleter taskCompleter) {
        this.taskCompleter = taskCompleter;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            taskCompleter.trySetException(e);
        }
    }
}
