/*
 * Maps a size code to a span count: 1 gives 26, 2 gives 10 and 3 gives 6.
 */
package app.settings;

public final class GridSizeMapper {
    public static int spanFor(int i) {
        if (i == 1) {
            return 26;
        }
        if (i == 2) {
            return 10;
        }
        if (i == 3) {
            return 6;
        }
        // Any other value fails with a NullPointerException
        if (i != 4) {
            throw null;
        }
        // Code 4 is the only other accepted input, and it returns -1.
        return -1;
    }
}
