package com.quanedor.jesus.lockScreen;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanedor.dragon.R;

import sa.AppUtils;

/**
 * The lock screen: the lock image with the message in its size and colour over it. A tap unlocks.
 */
public class LockScreenActivity extends Activity implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        }
        setContentView(R.layout.activity_lock_screen);
        ImageView background = findViewById(R.id.img_lock_bg);
        background.setImageBitmap(BitmapFactory.decodeFile("/data/data/com.quanedor.dragon/files/data/" + AppUtils.lockImage));
        TextView message = findViewById(R.id.tv_lock_msg);
        message.setText(AppUtils.editTextValue);
        // While no size has been chosen (0), the layout's text size stays.
        if (AppUtils.seekSize > 0) {
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtils.seekSize);
        }
        message.setTextColor(AppUtils.panelColor);
        findViewById(R.id.layout_lock).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        finish();
    }
}
