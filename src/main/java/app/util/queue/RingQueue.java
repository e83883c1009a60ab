package app.util.queue;

import java.util.Arrays;

import collection.SimpleQueue;
import pool.ObjectPool;

/**
 * Array-backed FIFO queue.
 *
 * @param <T> type of the objects returned by the queue.
 */
public final class RingQueue<T> implements SimpleQueue<T> {
    /** Associated elements. */
    public Object[] elements;
    /** Head index. */
    public int head;
    /** Tail index. */
    public int tail;

    /** Creates the queue instance. */
    public RingQueue() {
        // The queue starts with one slot and grows to length*1.5+1, e.g. 1, 2, 4, 7.
        elements = new Object[1];
    }

    /**
     * Stores a new object in the queue.
     *
     * @param element element to be stored.
     */
    @Override
    public final void offer(ObjectPool.Entry element) {
        final int length = elements.length;
        // Live elements run from head to tail-1, and nothing is moved until tail reaches the end
        // of the array.
        if (tail == length) {
            int h = head;
            int size = tail - h;
            // The queue is full only when head is 0 and every slot is used.
            if (size == length) { // queue isn't empty but is full, need to resize it
                Object[] newElements =
                        new Object[(length * 3 >> 1) + 1];
                System.arraycopy(elements, 0, newElements, 0, length);
                elements = newElements;
            } else { // queue has space at beginning, no need to allocate a new array
                if (size == 0) { // empty queue
                    head = tail = 0;
                } else { // non-empty queue, move elements so array starts at 0
                    System.arraycopy(elements, h, elements, 0, size);
                    Object[] elements = this.elements;
                    // Avoid memory leaks by clearing the stale slots behind the moved elements.
                    h = Math.max(size, head);
                    // This clears the slots the moved block no longer covers, e.g. head 3 and tail
                    // 5 null slots 3 and 4.
                    int end = Math.max(h, tail);
                    if (h < end) {
                        Arrays.fill(elements, h, end, null);
                    }
                    head = 0;
                    tail = size;
                }
            }
        }
        elements[tail++] = element;
    }

    /**
     * Returns an element from the queue.
     *
     * @return instance of type T, or null if the queue is empty.
     */
    @Override
    public T poll() {
        int h = head;
        if (h == tail) {
            return null;
        }
        Object e = elements[h];
        elements[h] = null;
        head = h + 1;
        // A drained queue restarts at 0, so the next offer needs no compaction.
        if (head == tail) {
            head = tail = 0;
        }
        return (T) e;
    }

}
