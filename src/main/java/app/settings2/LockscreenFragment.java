/*
 * Builds the lock-screen settings screen, with a message field, a size seek bar, a color panel, a
 * background-image button, a preview button and an enable checkbox. Values are not returned but go
 * through static fields on AppUtils: the seek bar writes AppUtils.seekSize, the preview writes
 * AppUtils.editTextValue, and onResume copies AppUtils.panelColor into the panel and the COLOR_MSG
 * preference. onCreateView must store rootView before onViewCreated looks up every view from it.
 * The checkbox starts checked when LockscreenService appears among the running services.
 */
package app.settings2;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import sa.AppUtils;
import app.util.ThemeConfig;
import app.prefs.Preferences;

import com.quanedor.dragon.R;
import com.quanedor.jesus.Activity.Imagerchooser;
import com.quanedor.jesus.Activity.getColor;
import com.quanedor.jesus.lockScreen.LockScreenActivity;
import com.quanedor.jesus.lockScreen.utils.LockscreenService;

public class LockscreenFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final int DEFAULT_VALUE = 0;

    public EditText editText;
    /**
     * Stays null until onViewCreated assigns it, which is why onResume checks it before use.
     */
    public ColorPanelView colorPanel;

    /**
     * Null until onViewCreated fetches it from the system service through context.
     */
    public NotificationManager notificationManager = null;

    public LockscreenFragment() {
        super();
    }

    /**
     * Keeps the given context for use before attachment; onAttach later overwrites it with the
     * attached context.
     */
    public LockscreenFragment(Context context) {
        this.context = context;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onViewCreated finds its views through this rootView field rather than its view argument,
        // so it must be assigned here.
        rootView = inflater.inflate(R.layout.fragment_lockscreen, container, false);
        return rootView;
    }

    /**
     * Runs on each return to this screen, including after the color picker closes. The preference
     * is written even when colorPanel is still null.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (colorPanel != null) {
            colorPanel.setColor(AppUtils.panelColor);
        }
        Preferences.getInstance().putInt("COLOR_MSG", AppUtils.panelColor);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // context must already be set by onAttach or the constructor, or this lookup fails.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        SeekBar seek_msg_size = (SeekBar) rootView.findViewById(R.id.seek_msg_size);
        // Progress is set before the listener is attached, so this first value does not pass
        // through onProgressChanged. The bar goes back to a position that gives the stored size
        // (40 is at 50).
        seek_msg_size.setProgress((int) Math.ceil(AppUtils.seekSize * 1.25));
        seek_msg_size.setOnSeekBarChangeListener(this);

        CheckBox lockscreen_Checkbox = (CheckBox) rootView.findViewById(R.id.checkBox_ls);
        Button Button_st_lss = (Button) rootView.findViewById(R.id.Button_st_lss);
        Button_st_lss.setOnClickListener(this);
        editText = (EditText) rootView.findViewById(R.id.editTextls);
        Button Button_review = (Button) rootView.findViewById(R.id.Button_review);
        Button_review.setOnClickListener(this);

        Button button_change_color_ls = (Button) rootView.findViewById(R.id.button_change_color_ls);
        button_change_color_ls.setOnClickListener(this);
        colorPanel = (ColorPanelView) rootView.findViewById(R.id.review_1);
        colorPanel.setOnClickListener(this);

        lockscreen_Checkbox.setOnClickListener(new LockScreenToggleListener(this));
        // Only ever turns the checkbox on, so a stopped service leaves the checked state the
        // layout declares.
        if (isLockscreenServiceRunning()) {
            lockscreen_Checkbox.setChecked(true);
        }
        editText.setText(AppUtils.editTextValue);

        // Recolors the views only under the dark theme; otherwise the colors come from the layout.
        if (ThemeConfig.darkTheme) {
            LinearLayout layout_enable = (LinearLayout) rootView.findViewById(R.id.layout_enable);
            LinearLayout layout_size = (LinearLayout) rootView.findViewById(R.id.layout_size);
            lockscreen_Checkbox.setTextColor(requireContext().getColor(R.color.white));
            lockscreen_Checkbox.setButtonDrawable(R.drawable.checkbox_selector);
            editText.setTextColor(requireContext().getColor(R.color.black));
            editText.setHintTextColor(requireContext().getColor(R.color.background_layout_color_black));
            layout_enable.setBackgroundColor(requireContext().getColor(R.color.background_layout_color_black));
            editText.setBackgroundColor(requireContext().getColor(R.color.white));
            layout_size.setBackgroundColor(requireContext().getColor(R.color.background_layout_color_black));
            ((TextView) rootView.findViewById(R.id.txtTextSize)).setTextColor(requireContext().getColor(R.color.white));
            seek_msg_size.setBackgroundColor(requireContext().getColor(R.color.white_3));
        }
    }

    /**
     * Does nothing for a null view or a missing input method service. The window token of any view
     * in the window works, so callers pass getView().
     */
    public final void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Scans every running service with no count limit and compares each class name with
     * LockscreenService's full class name. Returns false when no ActivityManager is available.
     */
    public final boolean isLockscreenServiceRunning() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (LockscreenService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button_review:
                // The trimmed text goes into AppUtils.editTextValue (as enabling does), so the
                // preview shows what was typed.
                hideKeyboard(getView());
                String value = editText.getText().toString().trim();
                AppUtils.editTextValue = value;
                Intent intent = new Intent(context, LockScreenActivity.class);
                startActivity(intent);
                break;
            // The button and the panel open the same picker with the same type extra. Here the
            // activity starts through the context rather than through the fragment.
            case R.id.button_change_color_ls:
            case R.id.review_1:
                hideKeyboard(getView());
                Intent in = new Intent(requireContext(), getColor.class);
                in.putExtra("type", 12);
                context.startActivity(in);
                break;
            // Opens the image chooser with from set to 1; MasterFragment opens the same chooser
            // with from set to 0.
            case R.id.Button_st_lss:
                Intent intent_Imagerchooser = new Intent(context, Imagerchooser.class);
                intent_Imagerchooser.putExtra("from", 1);
                startActivity(intent_Imagerchooser);
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Reacts only to seek_msg_size; any other bar id falls through the switch unchanged.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seek_msg_size:
                if (progress == 0) {
                    progress = 1;
                }
                // Truncates toward zero. Progress 50 gives 40, and progress 7 gives 5.6, stored as
                // 5; the ceil in onViewCreated turns 5 back into 7 (6.25 rounded up), so the round
                // trip keeps the stored size.
                AppUtils.seekSize = (int) (0.8 * progress);
                break;
        }
    }

}
