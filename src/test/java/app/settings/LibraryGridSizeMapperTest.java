/*
 * Pins `GridSizeMapper.spanFor`: sizes 1, 2 and 3 map to spans 26, 10 and 6, size 4 maps to -1,
 * and an unmapped size such as 5 throws `NullPointerException`.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LibraryGridSizeMapperTest {
    @Test
    public void mapsTheFourSizesAndRejectsOthers() {
        assertEquals(26, GridSizeMapper.spanFor(1));
        assertEquals(10, GridSizeMapper.spanFor(2));
        assertEquals(6, GridSizeMapper.spanFor(3));
        assertEquals(-1, GridSizeMapper.spanFor(4));
        try {
            GridSizeMapper.spanFor(5);
            // Reached only if `spanFor(5)` returns normally, which makes the test fail.
            throw new AssertionError();
        } catch (NullPointerException expected) {
        }
    }
}
