/*
 * Lets the user choose the touch effect image from a wheel and its color through a color-picker
 * activity. onViewCreated builds the wheel from the flower list plus four extra entries, then
 * wires TouchWheelListener and the panel's click handler. On every resume, including the first,
 * the panel shows AppUtils.touchPadColor and AppUtils.DEFAULT_COLOR is rebuilt from that color. So
 * after returning from the picker, the screen reflects whatever value that field then holds.
 */
package app.settings2;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanedor.dragon.R;
import com.quanedor.jesus.Activity.getColor;
import com.wx.wheelview.widget.WheelView;

import app.theme.WheelData;
import touch.TouchWheelListener;
import adapter.ParticleWheelAdapter;
import sa.AppUtils;

import java.util.ArrayList;

/**
 * Only touchPadColorPanel registers this fragment as its click listener, so onClick needs no id
 * check.
 */
public class TouchConfigFragment extends BaseFragment implements View.OnClickListener {
    public ColorPanelView touchPadColorPanel;
    public static final int DEFAULT_TOUCH_STATE = 0;

    /**
     * The context stored here is replaced in onAttach once the fragment attaches.
     */
    public TouchConfigFragment(Context context) {
        this.context = context;
    }

    public TouchConfigFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_touch_config, container, false);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Show the picked touch color and rebuild its converted form
        touchPadColorPanel.setColor(AppUtils.touchPadColor);
        AppUtils.DEFAULT_COLOR = null;
        AppUtils.DEFAULT_COLOR = AppUtils.colorToVec(AppUtils.touchPadColor);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        touchPadColorPanel = (ColorPanelView) rootView.findViewById(R.id.color_touch_pad);
        touchPadColorPanel.setOnClickListener(this);

        final ArrayList<WheelData> touchPadList = AppUtils.getFlowerList();
        // Four touch-only entries are appended after the flower list, so only this wheel offers
        // them. Each entry pairs a drawable id with a display name.
        WheelData starData = new WheelData();
        starData.wheelId = R.drawable.star_rorate;
        starData.wheelName = "Star Rotate";
        touchPadList.add(starData);

        WheelData butterflyData = new WheelData();
        butterflyData.wheelId = R.drawable.butterfly;
        butterflyData.wheelName = "Butterfly 1";
        touchPadList.add(butterflyData);

        WheelData butterflyData2 = new WheelData();
        butterflyData2.wheelId = R.drawable.butterfly_2;
        butterflyData2.wheelName = "Butterfly 2";
        touchPadList.add(butterflyData2);

        WheelData fireFLy = new WheelData();
        fireFLy.wheelId = R.drawable.firefly;
        fireFLy.wheelName = "Fireflies";
        touchPadList.add(fireFLy);

        // moveToFront is given the saved defaultIconRes and the full list, including the four
        // extra entries.
        AppUtils.moveToFront(AppUtils.defaultIconRes, touchPadList);
        // Same wheel settings as the particle wheels: wheel size 1, looping on and item clicks
        // off.
        WheelView<WheelData> touchWheel = (WheelView<WheelData>) rootView.findViewById(R.id.touch_wheel);
        touchWheel.setWheelAdapter(new ParticleWheelAdapter(context));
        touchWheel.setWheelSize(1);
        touchWheel.setWheelData(touchPadList);
        touchWheel.setSkin(WheelView.Skin.Common);
        touchWheel.setLoop(true);
        touchWheel.setWheelClickable(false);
        touchWheel.setOnWheelItemSelectedListener(new TouchWheelListener(this));
    }

    @Override
    public final void onClick(View v) {
        // Sends "type" extra 6, which differs from the 2 to 5 sent by the particle color panels.
        Intent intent = new Intent(requireContext(), getColor.class);
        intent.putExtra("type", 6);
        context.startActivity(intent);
    }

}
