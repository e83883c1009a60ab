/*
 * Settings screen for four visual effects (water, butterflies, fireflies, floating star) and the
 * butterfly count. Every checkbox reports to an EffectCheckListener that branches on view id, sets
 * the matching static AppUtils flag, stores it in Preferences and logs an event. The seek bar
 * writes AppUtils.butterflyCount and shows double that value. onViewCreated attaches the listeners
 * before it sets the boxes from AppUtils, so any box whose layout state differs fires its listener
 * while the screen opens.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanedor.dragon.R;

import app.prefs.EventTracker;
import app.prefs.Preferences;

import sa.AppUtils;
import sa.BooleanConstants;

public class EffectConfigFragment  extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Assigned in onViewCreated; they are null before it and read by the listener only after.
     */
    public CheckBox useBufCheckBox, waterCheckBox, firefliesCheckBox, floatStarCheckBox;
    public TextView bufferCountText;
    public LinearLayout bufferNumberLayout;

    /**
     * Supplies a context before attachment; onAttach later replaces it.
     */
    public EffectConfigFragment(Context context) {
        this.context = context;
    }
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState
    ) {
        rootView= inflater.inflate(R.layout.fragment_effect_config, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        LinearLayout linearLayout = rootView.findViewById(R.id.LayoutMain);
        bufferNumberLayout = rootView.findViewById(R.id.layoutNumberBuf);
        waterCheckBox = rootView.findViewById(R.id.cb_water);
        useBufCheckBox = rootView.findViewById(R.id.cb_use_buf);
        bufferCountText = rootView.findViewById(R.id.tvBuffterflyNumber);
        firefliesCheckBox = rootView.findViewById(R.id.cb_use_fireflies);
        floatStarCheckBox = rootView.findViewById(R.id.cb_show_float_star);

        // Each box gets its own instance, but the listener holds no state and branches only on the
        // button's id.
        useBufCheckBox.setOnCheckedChangeListener(new EffectCheckListener());
        waterCheckBox.setOnCheckedChangeListener(new EffectCheckListener());
        firefliesCheckBox.setOnCheckedChangeListener(new EffectCheckListener());
        floatStarCheckBox.setOnCheckedChangeListener(new EffectCheckListener());

        SeekBar butterflySeekBar = rootView.findViewById(R.id.seekBar_buf_number);
        butterflySeekBar.setOnSeekBarChangeListener(this);
        // The seek bar listener is set first, so a change here runs onProgressChanged, which
        // writes butterflyCount back and turns 0 into 1.
        butterflySeekBar.setProgress(AppUtils.butterflyCount);
        String butterflyTitle = requireContext().getString(R.string.str_title_Butterfly_Number);
        // The label shows twice the stored count, e.g. a count of 5 reads ": 10".
        bufferCountText.setText(butterflyTitle + ": " + 2 * AppUtils.butterflyCount);
        butterflySeekBar.setProgress(AppUtils.butterflyCount);
        // This reads the box's layout state, not the flag; if AppUtils.useButterfly differs,
        // setChecked below fires the listener, which resets this visibility, so either way it ends
        // up matching the flag.
        if (useBufCheckBox.isChecked()) {
            bufferNumberLayout.setVisibility(View.VISIBLE);
        } else {
            bufferNumberLayout.setVisibility(View.INVISIBLE);
        }

        // If the box already matches the flag, no callback fires; if it fires, the water listener
        // sees the flag equal to the box and skips the save.
        if (AppUtils.waterEffect) {
            waterCheckBox.setChecked(true);
        } else {
            waterCheckBox.setChecked(false);
        }
        // A change here fires the butterfly branch, which writes the same flag back to Preferences
        // and logs an event even though the user did nothing.
        if (AppUtils.useButterfly) {
            useBufCheckBox.setChecked(true);
        } else {
            useBufCheckBox.setChecked(false);
        }
        // The fireflies and star branches store isChecked, which equals the flag being applied, so
        // the saved value stays the same.
        if (AppUtils.fireflies) {
            firefliesCheckBox.setChecked(true);
        } else {
            firefliesCheckBox.setChecked(false);
        }
        if (AppUtils.floatStar) {
            floatStarCheckBox.setChecked(true);
        } else {
            floatStarCheckBox.setChecked(false);
        }
        // When BooleanConstants.TRUE holds, all four boxes get white text and the custom drawable,
        // and the main layout gets the dark background.
        if (BooleanConstants.TRUE) {
            useBufCheckBox.setTextColor(requireContext().getColor(R.color.white));
            useBufCheckBox.setButtonDrawable(R.drawable.checkbox_selector);
            waterCheckBox.setTextColor(requireContext().getColor(R.color.white));
            waterCheckBox.setButtonDrawable(R.drawable.checkbox_selector);
            firefliesCheckBox.setTextColor(requireContext().getColor(R.color.white));
            firefliesCheckBox.setButtonDrawable(R.drawable.checkbox_selector);
            floatStarCheckBox.setTextColor(requireContext().getColor(R.color.white));
            floatStarCheckBox.setButtonDrawable(R.drawable.checkbox_selector);

            linearLayout.setBackgroundColor(requireContext().getColor(R.color.background_layout_color_black));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onProgressChanged(SeekBar seekBar, final int progress, boolean isChanged) {
        int id = seekBar.getId();
        if (id == R.id.seekBar_buf_number) {
            int value = progress;
            // Zero maps to 1, so the label never shows less than 2: progress 0 stores 1 and shows
            // 2, and progress 7 stores 7 and shows 14.
            if (progress == 0) {
                value = 1;
            }
            AppUtils.butterflyCount = value;
            String butterflyTitle = requireContext().getString(R.string.str_title_Butterfly_Number);
            bufferCountText.setText(butterflyTitle + ": " + 2 * value);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Release only logs an event; the count lives in AppUtils.butterflyCount and is not
        // written to Preferences here.
        EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.IS_USE_BUTTERFLY);
    }

    /**
     * No-argument form for framework recreation; context then comes from onAttach.
     */
    public EffectConfigFragment() {
    }

    public final class EffectCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Each branch tests the id, so at most one effect changes per event, even though the
            // checks are separate ifs.
            if (buttonView.getId() == R.id.cb_water) {

                // Unlike the other boxes, water saves and logs only when the flag actually differs
                // from the box.
                if (AppUtils.waterEffect != waterCheckBox.isChecked()) {
                    AppUtils.waterEffect = waterCheckBox.isChecked();
                    Preferences.getInstance().putBoolean("IS_WATER_EFFECT", AppUtils.waterEffect);
                    EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.IS_WATER_EFFECT);

                }
            }
            // Reads the box itself rather than isChecked; both give the same state inside this
            // callback.
            if (useBufCheckBox.isChecked() && buttonView.getId() == R.id.cb_use_buf) {
                AppUtils.useButterfly = true;
                bufferNumberLayout.setVisibility(View.VISIBLE);
                Preferences.getInstance().putBoolean("IS_USE_BUTTERFLY", AppUtils.useButterfly);
                EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.IS_USE_BUTTERFLY);
            } else if (buttonView.getId() == R.id.cb_use_buf) {
                AppUtils.useButterfly = false;
                bufferNumberLayout.setVisibility(View.INVISIBLE);
                Preferences.getInstance().putBoolean("IS_USE_BUTTERFLY", AppUtils.useButterfly);
                EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.IS_USE_BUTTERFLY);
            }
            if (buttonView.getId() == R.id.cb_use_fireflies) {
                AppUtils.fireflies = isChecked;
                Preferences.getInstance().putBoolean("IS_SHOW_FIREFLIES", AppUtils.fireflies);
                EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.IS_SHOW_FIREFLIES);
            }
            if (buttonView.getId() == R.id.cb_show_float_star) {
                AppUtils.floatStar = isChecked;
                Preferences.getInstance().putBoolean("IS_SHOW_STAR", AppUtils.floatStar);
                EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.IS_SHOW_STAR);
            }
        }
    }
}
