package com.quanedor.jesus.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanedor.dragon.R;
import com.quanedor.jesus.WallpaperService;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.prefs.EventTracker;
import app.prefs.Preferences;
import model.DataItem;
import sa.AppUtils;

/**
 * The image list. The "from" extra says what a pick sets: 0 the wallpaper image, 1 the lock-screen
 * image. A locked image opens the unlock screen instead.
 */
public class Imagerchooser extends Activity implements AdapterView.OnItemClickListener {
    public int from;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_chooser);
        from = getIntent().getIntExtra("from", 0);
        // An image unlocked since the list was loaded is on the white list now.
        List<String> whiteList = Arrays.asList(EventTracker.getInstance().getWhiteList().split(","));
        for (DataItem item : AppUtils.flowerList) {
            item.locked = item.locked && !whiteList.contains(item.name);
        }
        ListView listView = findViewById(R.id.list_image);
        listView.setAdapter(new ImageAdapter(this));
        listView.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DataItem item = AppUtils.flowerList.get(position);
        if (item.locked) {
            // The unlock screen reads the mode to know which image the reward sets.
            AppUtils.chooserMode = from;
            Intent intent = new Intent(this, UnlockWallpaperActivity.class);
            intent.putExtra("img_name", item.name);
            startActivity(intent);
        } else {
            if (from == 1) {
                Preferences.getInstance().putString("LOCKSCREENIMAGE", item.name);
                AppUtils.lockImage = item.name;
                EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.LOCKSCREENIMAGE);
            } else {
                Preferences.getInstance().putString("WALLPAPERIMAGE", item.name);
                AppUtils.currentImage = item.name;
                EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.WALLPAPERIMAGE);
                // Only the wallpaper image goes into a running wallpaper at once.
                WallpaperService service = WallpaperService.instance;
                if (service != null) {
                    service.scene.imageLoader.loadImage(item.name);
                }
            }
        }
        finish();
    }

    /**
     * Rows of the list: the image from the data folder, its name and whether it is locked.
     */
    public static final class ImageAdapter extends ArrayAdapter<DataItem> {
        public ImageAdapter(Context context) {
            super(context, R.layout.item_image, AppUtils.flowerList);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_image, parent, false);
            }
            DataItem item = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_image_name)).setText(item.name);
            convertView.findViewById(R.id.img_lock).setVisibility(item.locked ? View.VISIBLE : View.GONE);
            Glide.with(getContext()).load(new File("/data/data/com.quanedor.dragon/files/data/" + item.name))
                    .into((ImageView) convertView.findViewById(R.id.img_image));
            return convertView;
        }
    }
}
