/*
 * Forwards touches that land outside a dialog's content view to the dialog as outside touches. The
 * constructor keeps the dialog, the top-left corner of an offset rectangle and the window touch
 * slop. onTouch shifts the content view's bounds by that corner and ignores hits inside them. Any
 * other hit is passed to Dialog.onTouchEvent as a copy of the event.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        // Only read on releases below Android P, where it sets how far outside the window the
        // forwarded event is placed.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View child = view.findViewById(android.R.id.content);
        int left = this.left + child.getLeft();
        int width = left + child.getWidth();
        int top = this.top + child.getTop();
        // A hit inside the content returns false, so the view handles it normally and the dialog
        // never sees it.
        if (new RectF(left, top, width, top + child.getHeight()).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // Hand touches outside the content to the dialog as outside touches
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            obtain.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below P the copy becomes a DOWN placed one pixel beyond the slop past the top-left
        // corner, e.g. slop 8 gives (-9, -9), so Dialog's out-of-bounds check, which allows for
        // the slop, counts it as outside.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            obtain.setAction(MotionEvent.ACTION_DOWN);
            int i = this.touchSlop;
            obtain.setLocation(-i - 1, -i - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
