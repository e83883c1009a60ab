package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanedor.dragon.R;

import java.util.ArrayList;

import app.model.AppItem;

/**
 * Rows of the more-apps list: icon and name; a tap opens the app's store page.
 */
public final class AppAdapter extends ArrayAdapter<AppItem> {

    public AppAdapter(Context context, ArrayList<AppItem> apps) {
        super(context, R.layout.item_app, apps);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_app, parent, false);
        }
        final AppItem item = getItem(position);
        // The icons come with the promo pack, extracted into the promo folder.
        ((ImageView) convertView.findViewById(R.id.img_app_icon)).setImageBitmap(
                BitmapFactory.decodeFile("/data/data/com.quanedor.dragon/files/promo/" + item.bitmap));
        ((TextView) convertView.findViewById(R.id.tv_app_name)).setText(item.name);
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + item.link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return convertView;
    }
}
