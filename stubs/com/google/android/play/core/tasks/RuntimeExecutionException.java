package com.google.android.play.core.tasks;

/** Stand-in for Play Core's RuntimeExecutionException: wraps the exception a failed task holds. */
public class RuntimeExecutionException extends RuntimeException {

    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
