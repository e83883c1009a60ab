/*
 * Tests for the stack trace trimmers. They check that HeadTailStackTraceTrimmer cuts a long trace
 * to 1024 frames, keeping both ends, and that ChainedStackTraceTrimmer applies its trimmers in
 * order and falls back to head and tail trimming.
 */
package stacktrace;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;

public class LibraryStackTraceTrimmerTest {
    /**
     * Each frame has its own method name and line number, so assertSame can tell which position of
     * the input ended up in the output.
     */
    static StackTraceElement[] frames(int count) {
        StackTraceElement[] frames = new StackTraceElement[count];
        for (int i = 0; i < count; i++) {
            frames[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        }
        return frames;
    }

    @Test
    public void headTailKeepsBothEnds() {
        StackTraceElement[] frames = frames(3000);
        StackTraceElement[] trimmed = new HeadTailStackTraceTrimmer().trim(frames);
        // 3000 frames become 512 from the head (indexes 0 to 511) and 512 from the tail (indexes
        // 2488 to 2999, because 3000 - 512 = 2488).
        assertEquals(1024, trimmed.length);
        assertSame(frames[511], trimmed[511]);
        assertSame(frames[2488], trimmed[512]);
        assertSame(frames[2999], trimmed[1023]);
    }

    @Test
    public void chainTrimsEachResultFurtherThenFallsBack() {
        StackTraceElement[] frames = frames(3000);
        StackTraceElement[] shortTrace = frames(10);
        // A trace already under the limit is returned as the same array, not as a copy.
        assertSame(shortTrace, new ChainedStackTraceTrimmer().trim(shortTrace));
        StackTraceTrimmer dropHalf = e -> Arrays.copyOf(e, e.length / 2);
        StackTraceTrimmer keep600 = e -> Arrays.copyOf(e, 600);
        // 3000 frames become 1500 after dropHalf and 600 after keep600; the result is 600 rather
        // than 300, so the chain stops once a result is under 1024 and the last dropHalf never
        // runs.
        StackTraceElement[] trimmed = new ChainedStackTraceTrimmer(dropHalf, keep600, dropHalf).trim(frames);
        assertArrayEquals(Arrays.copyOf(frames, 600), trimmed);
        // each trimmer works on what the one before it left: 3000 -> 1500 -> 750
        trimmed = new ChainedStackTraceTrimmer(dropHalf, dropHalf).trim(frames);
        assertArrayEquals(Arrays.copyOf(frames, 750), trimmed);
        // no trimmer gets it under 1024: the fallback keeps head and tail of the last result
        trimmed = new ChainedStackTraceTrimmer(dropHalf).trim(frames);
        assertEquals(1024, trimmed.length);
        // The fallback trims the 1500-frame result of dropHalf, so its last frame is index 1499.
        assertSame(frames[1499], trimmed[1023]);
    }
}
