package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanedor.dragon.R;
import com.wx.wheelview.adapter.BaseWheelAdapter;

import app.theme.WheelData;

/**
 * One wheel row: the drawable named by wheelId and its name.
 */
public final class ParticleWheelAdapter extends BaseWheelAdapter<WheelData> {
    public final Context context;

    public ParticleWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wheel, parent, false);
        }
        WheelData item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.img_wheel)).setImageResource(item.wheelId);
        ((TextView) convertView.findViewById(R.id.tv_wheel)).setText(item.wheelName);
        return convertView;
    }
}
