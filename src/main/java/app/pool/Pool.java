package app.pool;

/**
 * Pool of a fixed size.
 */
public final class Pool {
    public final int size;

    public Pool(int size) {
        this.size = size;
    }
}
