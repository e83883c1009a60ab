/*
 * Lets the user mix a colour with three seek bars and saves it for the slot the type extra picks.
 * onCreate loads that slot's current colour from AppUtils into the panel and the bars. Each bar
 * change rebuilds the panel colour from all three bars. OK copies the panel colour into both the
 * AppUtils field and its Preferences key before closing.
 */
package com.quanedor.jesus.Activity;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.quanedor.dragon.R;

import app.prefs.Preferences;
import sa.AppUtils;

/**
 * Colour picker. The "type" extra names the colour it sets: 2 to 5 the particle slots 1 to 4, 6
 * the touch effect, 12 the lock-screen message. OK stores the colour and closes; the page that
 * opened the picker shows it when it resumes.
 */
public class getColor extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public int type;
    public ColorPanelView colorPanel;
    public SeekBar redBar;
    public SeekBar greenBar;
    public SeekBar blueBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_color);
        type = getIntent().getIntExtra("type", 0);
        colorPanel = findViewById(R.id.color_panel_new);
        redBar = findViewById(R.id.seek_red);
        greenBar = findViewById(R.id.seek_green);
        blueBar = findViewById(R.id.seek_blue);
        // The bars are set before the listeners are attached, so this start-up setting does not
        // trigger onProgressChanged.
        int color = currentColor();
        colorPanel.setColor(color);
        redBar.setProgress(Color.red(color));
        greenBar.setProgress(Color.green(color));
        blueBar.setProgress(Color.blue(color));
        redBar.setOnSeekBarChangeListener(this);
        greenBar.setOnSeekBarChangeListener(this);
        blueBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
    }

    /**
     * Maps the type to the AppUtils field it edits; it must stay in step with the cases in
     * onClick.
     */
    public final int currentColor() {
        switch (type) {
            case 2:
                return AppUtils.particleColor1;
            case 3:
                return AppUtils.particleColor2;
            case 4:
                return AppUtils.particleColor3;
            case 5:
                return AppUtils.particleColor4;
            case 6:
                return AppUtils.touchPadColor;
            case 12:
                return AppUtils.panelColor;
            // An unknown type starts the picker at white, and onClick then saves nothing.
            default:
                return Color.WHITE;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // All three bars are read rather than the one that changed, and fromUser is ignored.
        // Color.rgb gives a fully opaque colour, so bars at 255, 128, 0 give 0xFFFF8000, and any
        // alpha in the start colour is lost once a bar moves.
        colorPanel.setColor(Color.rgb(redBar.getProgress(), greenBar.getProgress(), blueBar.getProgress()));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onClick(View v) {
        // The panel colour is used, so if no bar was moved the colour loaded in onCreate is saved
        // unchanged, alpha included.
        int color = colorPanel.getColor();
        // Each case writes the AppUtils field and its Preferences key together. For example, type
        // 4 sets particleColor3 and PARTICLE_COLOR_3.
        switch (type) {
            case 2:
                AppUtils.particleColor1 = color;
                Preferences.getInstance().putInt("PARTICLE_COLOR_1", color);
                break;
            case 3:
                AppUtils.particleColor2 = color;
                Preferences.getInstance().putInt("PARTICLE_COLOR_2", color);
                break;
            case 4:
                AppUtils.particleColor3 = color;
                Preferences.getInstance().putInt("PARTICLE_COLOR_3", color);
                break;
            case 5:
                AppUtils.particleColor4 = color;
                Preferences.getInstance().putInt("PARTICLE_COLOR_4", color);
                break;
            case 6:
                AppUtils.touchPadColor = color;
                Preferences.getInstance().putInt("TOUCH_PAD_COLOR", color);
                break;
            case 12:
                AppUtils.panelColor = color;
                Preferences.getInstance().putInt("COLOR_MSG", color);
                break;
        }
        // finish runs for every type, including the unknown ones that saved nothing.
        finish();
    }
}
