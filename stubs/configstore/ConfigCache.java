// Stand-in for Firebase Remote Config's config cache client: holds one ConfigSnapshot in memory.
package configstore;

public final class ConfigCache {
    private ConfigSnapshot snapshot;

    public synchronized void put(ConfigSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public synchronized ConfigSnapshot get() {
        return snapshot;
    }
}
