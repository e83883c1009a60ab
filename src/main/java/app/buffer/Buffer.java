package app.buffer;

/**
 * Buffer that a ConfigHolder owns.
 */
public final class Buffer {
}
