package com.google.android.play.core.common;

/** Stand-in for Play Core's LocalTestingException (an error of a local test setup): a plain type. */
public class LocalTestingException extends Exception {
}
