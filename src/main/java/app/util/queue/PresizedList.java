package app.util.queue;

import java.util.ArrayList;

/**
 * Presized variant of the default ArrayList.
 *
 * @param <T> type of the elements to be stored.
 */
public class PresizedList<T> extends ArrayList<T> {

    /**
     * Creates a new instance with a given argument as the initial capacity.
     *
     * @param size initial capacity.
     */
    public PresizedList (int size) {
        // This sets the capacity only; size stays 0, so get(0) still throws.
        super(size);
    }

}
