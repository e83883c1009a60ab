// Stand-in for the second quad engine's object pool; only its entry type is named.
package pool;

public class ObjectPool {
    public static class Entry {
    }
}
