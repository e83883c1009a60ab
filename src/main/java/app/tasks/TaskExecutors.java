package app.tasks;

/**
 * Shared executors, so callers reuse one main-thread handler instead of creating their own.
 */
public final class TaskExecutors {

  /** An {@link java.util.concurrent.Executor} which executes work on the main thread. */
  public static final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();

  public static final DirectExecutor directExecutor = new DirectExecutor();
}
