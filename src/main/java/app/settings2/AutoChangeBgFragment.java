/*
 * Settings screen for automatic background change. A checkbox sets AppUtils.autoChangeBg and shows
 * or hides the timer row. A seek bar sets AppUtils.autoChangeMinutes, with a minimum of 1, and the
 * timer label. State is shared through static AppUtils fields that other screens can read.
 * Checkbox changes save the flag to Preferences and log an event. The view fields are only
 * assigned in onViewCreated, so updateTimerVisibility and the listeners need that to have run
 * first.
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

public class AutoChangeBgFragment  extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Appended to the label in onProgressChanged; the value it follows is minutes.
     */
    private static final String SEC_TEXT = "min";
    public LinearLayout timerLayout;
    public TextView timerText;

    public CheckBox autoChangeCheckBox;

    /**
     * Lets the caller supply a context before attachment; onAttach replaces it with the attached
     * one.
     */
    public AutoChangeBgFragment(Context context) {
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
        rootView = inflater.inflate(R.layout.auto_change_bg_fragment, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        timerLayout = rootView.findViewById(R.id.layout_timer);
        timerText = rootView.findViewById(R.id.tv_timer);

        autoChangeCheckBox = rootView.findViewById(R.id.cb_auto_change_bg);
        autoChangeCheckBox.setOnCheckedChangeListener(new AutoChangeCheckListener());

        SeekBar autoChangeSecondSeekBar = rootView.findViewById(R.id.seekBar_timer);
        autoChangeSecondSeekBar.setOnSeekBarChangeListener(this);
        // The seek bar listener is already set, so a progress change here also runs
        // onProgressChanged and can rewrite AppUtils.autoChangeMinutes and the timer text.
        autoChangeSecondSeekBar.setProgress(AppUtils.autoChangeMinutes);
        String autoChangeBgSecond = requireContext().getString(R.string.timer);
        // Written after the first setProgress, so it replaces any label onProgressChanged set
        // there, and this version has no minute suffix.
        timerText.setText(autoChangeBgSecond + ": " + AppUtils.autoChangeMinutes);
        // Same value as the call above; ProgressBar ignores a progress equal to the current one,
        // so this normally leaves the label from the line above.
        autoChangeSecondSeekBar.setProgress(AppUtils.autoChangeMinutes);

        // The checkbox listener is already attached, so when setChecked here changes the box's
        // state it fires AutoChangeCheckListener, which saves the flag and logs an event.
        updateTimerVisibility();
         // When BooleanConstants.TRUE holds, the checkbox gets white text and the custom drawable,
         // and the main layout gets the dark background.
         if (BooleanConstants.TRUE) {
            autoChangeCheckBox.setTextColor(requireContext().getColor(R.color.white));
            autoChangeCheckBox.setButtonDrawable(R.drawable.checkbox_selector);
            LinearLayout layout = rootView.findViewById(R.id.LayoutMain);
            layout.setBackgroundColor(requireContext().getColor(R.color.background_layout_color_black));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the timer row's space, so the screen does not shift when
     * the box is toggled.
     */
    public final void updateTimerVisibility() {
        if (AppUtils.autoChangeBg) {
            timerLayout.setVisibility(View.VISIBLE);
            autoChangeCheckBox.setChecked(true);
        } else {
            timerLayout.setVisibility(View.INVISIBLE);
            autoChangeCheckBox.setChecked(false);

        }
    }

    @Override
    public final void onClick(View v) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onProgressChanged(SeekBar seekBar, final int progress, boolean isChanged) {
        int id = seekBar.getId();

        if (id == R.id.seekBar_timer) {
            int value = progress;
            // Progress 0 is stored as 1, so the interval is never zero: dragging to 0 sets
            // autoChangeMinutes to 1 and shows ": 1min" after the timer string.
            if (progress == 0) {
                value = 1;
            }
            AppUtils.autoChangeMinutes = value;
            String autoChangeBgSecond = requireContext().getString(R.string.timer);
            timerText.setText(autoChangeBgSecond + ": " + value + SEC_TEXT);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

        // On release this saves the auto-change flag, not the minutes, and logs the same event the
        // checkbox does.
        Preferences.getInstance().putBoolean("IS_AUTO_CHANGE_BG", AppUtils.autoChangeBg);
        EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.IS_AUTO_CHANGE_BG);
    }

    /**
     * No-argument form used when the framework recreates the fragment; context then comes only
     * from onAttach.
     */
    public AutoChangeBgFragment() {
    }


    public final class AutoChangeCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The id is checked in both branches, so events from any other button leave the flag
            // alone but still reach the save and log below.
            if (autoChangeCheckBox.isChecked() && buttonView.getId() == R.id.cb_auto_change_bg) {
                AppUtils.autoChangeBg = true;
                timerLayout.setVisibility(View.VISIBLE);
            } else if (buttonView.getId() == R.id.cb_auto_change_bg) {
                timerLayout.setVisibility(View.INVISIBLE);
                AppUtils.autoChangeBg = false;

            }
            // Null only when built with the no-argument constructor and not yet attached.
            if (context != null) {
                Preferences.getInstance().putBoolean("IS_AUTO_CHANGE_BG", AppUtils.autoChangeBg);
                EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.IS_AUTO_CHANGE_BG);
            }
            // The flag now matches the box, and CompoundButton ignores setChecked with an
            // unchanged state, so this call does not fire the listener again.
            updateTimerVisibility();
        }
    }
}
