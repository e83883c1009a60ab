/*
 * Holds one mutable flag, enabled, left at Java's default of false.
 */
package app.settings;

public final class ToggleFlags {
    public boolean enabled;
}
