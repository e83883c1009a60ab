/*
 * Checks `RingQueue`'s backing array. Capacity doubles from 1 to 2 to 4 as entries are offered.
 * When the tail reaches the end while polled slots sit free at the front, an offer moves the live
 * entries down to index 0 instead of growing, and first-in-first-out order holds throughout.
 */
package app.util.queue;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;
import pool.ObjectPool;

public class LibraryRingQueueTest {
    @Test
    public void keepsFirstInFirstOutAcrossGrowthAndCompaction() {
        RingQueue<ObjectPool.Entry> queue = new RingQueue<>();
        ObjectPool.Entry[] entries = new ObjectPool.Entry[6];
        Arrays.setAll(entries, i -> new ObjectPool.Entry());
        // grows 1 -> 2 -> 4
        Arrays.stream(entries, 0, 4).forEach(queue::offer);
        assertEquals(4, queue.elements.length);
        assertSame(entries[0], queue.poll());
        assertSame(entries[1], queue.poll());
        // tail is at the end with head 2: the two live entries move to the front
        queue.offer(entries[4]);
        assertEquals(4, queue.elements.length);
        assertEquals(0, queue.head);
        assertNull(queue.elements[3]);
        queue.offer(entries[5]);
        for (int i = 2; i < 6; i++) {
            assertSame(entries[i], queue.poll());
        }
        // Polling an empty queue returns null rather than throwing.
        assertNull(queue.poll());
    }
}
