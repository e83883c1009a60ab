package app.source;

/**
 * Source that a ConfigHolder reads from.
 */
public interface Source {
}
