package app.source;

/**
 * The default Source.
 */
public class DefaultSource implements Source {
}
