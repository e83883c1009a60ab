/*
 * Checks that OutsideTouchListener cancels the dialog on a touch outside the content and lets a
 * touch inside pass through.
 */
package app.dialog;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryOutsideTouchListenerTest {
    @Test
    public void touchOutsideTheContentCancelsTheDialogAndInsidePassesThrough() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        FrameLayout root = new FrameLayout(activity);
        View content = new View(activity);
        content.setId(android.R.id.content);
        root.addView(content);
        // Lays out the content at 50 by 50 pixels.
        content.layout(0, 0, 50, 50);
        // content offset by (10, 10) inside the touched view
        OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect(10, 10, 0, 0));
        // At 30, 30, minus the offset of 10, the touch falls at 20, 20 inside the content, so it
        // is not consumed and the dialog stays open.
        assertFalse(listener.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 30, 30, 0)));
        assertTrue(dialog.isShowing());
        // At x 5, minus the offset of 10, the touch falls at -5, left of the content, so it is
        // consumed and the dialog closes.
        assertTrue(listener.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 30, 0)));
        assertFalse(dialog.isShowing());
    }
}
