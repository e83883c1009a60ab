/*
 * Shows one checkbox that toggles the shared AppUtils.useSensor flag and saves it under the
 * "SENSOR" preference key. onViewCreated looks up the views, attaches SensorCheckListener and
 * calls applySensorStyle. That method styles the views and sets the box from the flag. The
 * listener calls applySensorStyle again after every change.
 */
package app.settings2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanedor.dragon.R;

import app.prefs.Preferences;
import sa.AppUtils;
import sa.BooleanConstants;

public class SensorConfigFragment extends BaseFragment implements View.OnClickListener {

    public LinearLayout mainLayout;
    public TextView sensorDescription;
    public CheckBox sensorCheckBox;

    /**
     * The context stored here is replaced in onAttach, so instances built with the no-arg
     * constructor still get one.
     */
    public SensorConfigFragment(Context context) {
        this.context = context;
    }

    public SensorConfigFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sensor_config_fragment, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        mainLayout = (LinearLayout) rootView.findViewById(R.id.LayoutMain);
        sensorDescription = (TextView) rootView.findViewById(R.id.tv_des_sensor);

        sensorCheckBox = (CheckBox) rootView.findViewById(R.id.cb_sensor);
        sensorCheckBox.setOnCheckedChangeListener(new SensorCheckListener());
        applySensorStyle();
    }

    /**
     * Must run only after onViewCreated has assigned the fields, since it uses all three of them.
     */
    public final void applySensorStyle() {
        if (BooleanConstants.TRUE) {
            sensorDescription.setTextColor(requireContext().getColor(R.color.white));
            sensorCheckBox.setTextColor(requireContext().getColor(R.color.white));
            sensorCheckBox.setButtonDrawable(R.drawable.checkbox_selector);
            mainLayout.setBackgroundColor(requireContext().getColor(R.color.background_layout_color_black));
        }
        // When called from the listener, the box is already in this state, so setChecked changes
        // nothing and does not re-enter SensorCheckListener. When called from onViewCreated, it
        // may fire the listener once.
        if (AppUtils.useSensor)
            sensorCheckBox.setChecked(true);
        else
            sensorCheckBox.setChecked(false);
    }

    @Override
    public final void onClick(View v) {
    }

    public final class SensorCheckListener
            implements CompoundButton.OnCheckedChangeListener {
        @Override
        public final void onCheckedChanged( CompoundButton checkBox,  boolean isChecked) {
            // Reads sensorCheckBox rather than the isChecked argument. Once the id matches, both
            // describe the same box.
            if (sensorCheckBox.isChecked() && checkBox.getId() == R.id.cb_sensor) {
                AppUtils.useSensor = true;
            } else if (checkBox.getId() == R.id.cb_sensor) {
                AppUtils.useSensor = false;
            }
            // When context is null, only the in-memory flag changes and no preference is written.
            if (context != null) {
                Preferences.getInstance().putBoolean("SENSOR", AppUtils.useSensor);
            }
            applySensorStyle();
        }
    }
}
