/*
 * Checks the value behaviour of AutoReviewInfo. Two instances built from the same PendingIntent
 * and no-op flag must be equal and have equal hash codes. A different flag makes them unequal, and
 * toString prints both fields in a fixed format.
 */
package review;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryAutoReviewInfoTest {
    @Test
    public void equalInfosMatchInEqualsAndHashAndPrintBothFields() {
        // FLAG_IMMUTABLE is passed because newer platform targets reject a PendingIntent that
        // declares no mutability.
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("review"), PendingIntent.FLAG_IMMUTABLE);
        AutoReviewInfo info = new AutoReviewInfo(intent, false);
        assertEquals(info, new AutoReviewInfo(intent, false));
        assertEquals(info.hashCode(), new AutoReviewInfo(intent, false).hashCode());
        assertNotEquals(info, new AutoReviewInfo(intent, true));
        assertEquals("ReviewInfo{pendingIntent=" + intent + ", isNoOp=false}", info.toString());
    }
}
