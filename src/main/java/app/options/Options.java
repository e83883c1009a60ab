package app.options;

/**
 * Options handed to a ConfigHolder.
 */
public class Options {
}
