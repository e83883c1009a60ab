// Stand-in for the WheelView library's widget (com.wx.wheelview), which no registry serves: a list
// that shows its items through a BaseWheelAdapter, keeps one of them selected and reports each
// selection to its OnWheelItemSelectedListener. It draws as a plain ListView.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /** Looks of the wheel; this stand-in draws every skin the same way. */
    public enum Skin { Common, Holo, None }

    /** Hears the item that became selected. */
    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    public BaseWheelAdapter<T> wheelAdapter;
    public OnWheelItemSelectedListener<T> selectedListener;
    public int wheelSize = 3;
    public boolean loop;
    public boolean wheelClickable = true;
    public Skin skin = Skin.None;
    public int currentPosition;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemClickListener(this);
        setOnScrollListener(this);
    }

    public final void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        setAdapter(adapter);
    }

    /** Number of rows the wheel shows at once; here the layout's height gives it. */
    public final void setWheelSize(int size) {
        wheelSize = size;
    }

    public final void setSkin(Skin skin) {
        this.skin = skin;
    }

    /** With loop on, a selection past either end wraps round to the other. */
    public final void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** With clickable on, a tap on a row selects it; a scroll selects the row it stops at either way. */
    public final void setWheelClickable(boolean clickable) {
        wheelClickable = clickable;
    }

    /** Fills the wheel and selects its first item; the selection is reported once the view is up. */
    public final void setWheelData(List<T> list) {
        wheelAdapter.setData(list);
        currentPosition = 0;
        post(() -> select(currentPosition));
    }

    public final void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        selectedListener = listener;
    }

    public final int getCurrentPosition() {
        return currentPosition;
    }

    public final T getSelectionItem() {
        return wheelAdapter.getCount() == 0 ? null : wheelAdapter.getItem(currentPosition);
    }

    /** Turns the wheel to position and selects that item. */
    @Override
    public void setSelection(int position) {
        if (select(position)) {
            super.setSelection(currentPosition);
        }
    }

    /** Selects the item at position (wrapped or clamped to the list) and reports it; false on an empty wheel. */
    public final boolean select(int position) {
        int count = wheelAdapter == null ? 0 : wheelAdapter.getCount();
        if (count == 0) {
            return false;
        }
        currentPosition = loop ? ((position % count) + count) % count : Math.max(0, Math.min(position, count - 1));
        if (selectedListener != null) {
            selectedListener.onItemSelected(currentPosition, wheelAdapter.getItem(currentPosition));
        }
        return true;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (wheelClickable) {
            select(position);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getFirstVisiblePosition() != currentPosition) {
            select(getFirstVisiblePosition());
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
