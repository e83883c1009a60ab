// Stand-in for the WheelView library's BaseWheelAdapter (com.wx.wheelview), which no registry
// serves: a list adapter that holds the wheel's items and lets a subclass build each row.
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    public List<T> mList = new ArrayList<>();

    public final void setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return mList.size();
    }

    @Override
    public final T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    /** Builds (or refills convertView as) the row of the item at position. */
    public abstract View bindView(int position, View convertView, ViewGroup parent);
}
