package stacktrace;

/**
 * Shortens a stack trace that is too long to keep.
 */
public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] elements);
}
