/*
 * Holds one mutable flag, enabled, which starts out false.
 */
package app.settings;

public final class PurchaseFlags {
    public boolean enabled = false;
}
