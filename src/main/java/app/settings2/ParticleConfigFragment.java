/*
 * Lets the user set up four particle slots for the wallpaper: a wheel to choose each slot's image,
 * a color panel per slot that opens a color-picker activity, a seek bar for the particle count and
 * a checkbox that turns particles on. All settings live in static AppUtils fields. onViewCreated
 * reads them, and the listeners write them. When a slot changes, the running WallpaperService
 * renderer, if one exists, is told to reload it. Picking a color takes two steps: onClick records
 * the clicked panel in pendingColorIndex and starts the picker, then onResume applies that slot's
 * color and clears the marker.
 */
package app.settings2;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quanedor.dragon.R;
import com.quanedor.jesus.Activity.getColor;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.wx.wheelview.widget.WheelView;

import app.prefs.EventTracker;
import app.prefs.Preferences;
import app.theme.WheelData;
import adapter.ParticleWheelAdapter;
import app.ui.callback.ColorWheelListener;
import listener.FirstWheelListener;
import listener.SecondWheelListener;
import sa.AppUtils;
import sa.BooleanConstants;

import java.util.ArrayList;

/**
 * The fragment is its own click listener for the four color panels and its own seek-bar listener
 * for the count, so each callback switches on the view id.
 */
public class ParticleConfigFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * One wheel and one panel per slot: the N in each name matches particleSlots.iconN,
     * particleColorN and reloadParticleN. All eight are null until onViewCreated runs.
     */
    public WheelView<WheelData> particleWheel1;
    public WheelView<WheelData> particleWheel2;
    public WheelView<WheelData> particleWheel3;
    public WheelView<WheelData> particleWheel4;
    public ColorPanelView colorPanel1;
    public ColorPanelView colorPanel2;
    public ColorPanelView colorPanel3;
    public ColorPanelView colorPanel4;

    /**
     * Holds the view id of the color panel whose picker was last opened, or DEFAULT_PARTICLE_STATE
     * (0) when none is pending. Zero matches no case in onResume(), so nothing is applied twice.
     */
    public int pendingColorIndex;
    /**
     * Must be assigned before the seek bar's progress is set, because onProgressChanged writes to
     * it.
     */
    public TextView countLabel;

    /**
     * Zero marks that no color pick is pending. Android resource ids are nonzero, so zero cannot
     * be mistaken for a panel id.
     */
    public static final int DEFAULT_PARTICLE_STATE = 0;

    /**
     * Stores the context for the adapters and listeners built in onViewCreated. onAttach
     * overwrites it, so an instance made with the no-arg constructor also gets one once attached.
     */
    public ParticleConfigFragment(Context context) {
        this.context = context;
    }

    public ParticleConfigFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_particle_config, container, false);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Apply the color just picked for the panel that opened the color picker
        switch (pendingColorIndex) {
            // Each case shows the shared AppUtils color for its slot and resets pendingColorIndex,
            // so a later resume without a pick does nothing. It then reloads only that slot in the
            // renderer, and skips the reload when no WallpaperService instance exists.
            case R.id.review_1:
                colorPanel1.setColor(AppUtils.particleColor1);
                pendingColorIndex = DEFAULT_PARTICLE_STATE;
                WallpaperService wallpaperService = WallpaperService.instance;
                if (wallpaperService != null) {
                    wallpaperService.renderer.reloadParticle1();
                }
                break;
            case R.id.review_2:
                colorPanel2.setColor(AppUtils.particleColor2);
                WallpaperService wallpaperService2 = WallpaperService.instance;
                if (wallpaperService2 != null) {
                    wallpaperService2.renderer.reloadParticle2();
                }
                pendingColorIndex = DEFAULT_PARTICLE_STATE;
                break;
            case R.id.review_3:
                colorPanel3.setColor(AppUtils.particleColor3);
                WallpaperService wallpaperService3 = WallpaperService.instance;
                if (wallpaperService3 != null) {
                    wallpaperService3.renderer.reloadParticle3();
                }
                pendingColorIndex = DEFAULT_PARTICLE_STATE;
                break;
            case R.id.review_4:
                WallpaperService wallpaperService4 = WallpaperService.instance;
                if (wallpaperService4 != null) {
                    wallpaperService4.renderer.reloadParticle4();
                }
                colorPanel4.setColor(AppUtils.particleColor4);
                pendingColorIndex = DEFAULT_PARTICLE_STATE;
                break;
            // Reached on every resume with no pick pending, including the first one after
            // creation, because pendingColorIndex starts at zero.
            default:
                break;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // rootView is the view returned from onCreateView, so it is the same hierarchy the
        // framework passes here as view.
        particleWheel1 = (WheelView<WheelData>) rootView.findViewById(R.id.particle_img_1);
        particleWheel2 = (WheelView<WheelData>) rootView.findViewById(R.id.particle_img_2);
        particleWheel3 = (WheelView<WheelData>) rootView.findViewById(R.id.particle_img_3);
        particleWheel4 = (WheelView<WheelData>) rootView.findViewById(R.id.particle_img_4);
        colorPanel1 = (ColorPanelView) rootView.findViewById(R.id.review_1);
        colorPanel2 = (ColorPanelView) rootView.findViewById(R.id.review_2);
        colorPanel3 = (ColorPanelView) rootView.findViewById(R.id.review_3);
        colorPanel4 = (ColorPanelView) rootView.findViewById(R.id.review_4);
        colorPanel1.setOnClickListener(this);
        colorPanel2.setOnClickListener(this);
        colorPanel3.setOnClickListener(this);
        colorPanel4.setOnClickListener(this);
        // The panels start from the same shared colors that onResume applies after a pick.
        colorPanel1.setColor(AppUtils.particleColor1);
        colorPanel2.setColor(AppUtils.particleColor2);
        colorPanel3.setColor(AppUtils.particleColor3);
        colorPanel4.setColor(AppUtils.particleColor4);

        CheckBox checkBox = (CheckBox) rootView.findViewById(R.id.cb_enable_particle);
        // The listener is attached before setChecked runs at the end of this method, so the
        // initial check state can pass through ParticleCheckListener.
        checkBox.setOnCheckedChangeListener(new ParticleCheckListener());

        // All four wheels are built the same way: a list from getFlowerList, passed to moveToFront
        // with that slot's saved icon before it becomes the wheel data, then wheel size 1, looping
        // on and item clicks off. Only the selection listener differs, and each listener receives
        // this fragment.
        final ArrayList<WheelData> particleList1 = AppUtils.getFlowerList();
        AppUtils.moveToFront(AppUtils.particleSlots.icon1, particleList1);
        particleWheel1.setWheelAdapter(new ParticleWheelAdapter(context));
        particleWheel1.setWheelSize(1);
        particleWheel1.setWheelData(particleList1);
        particleWheel1.setSkin(WheelView.Skin.Common);
        particleWheel1.setLoop(true);
        particleWheel1.setWheelClickable(false);
        particleWheel1.setOnWheelItemSelectedListener(new FirstWheelListener(this));

        final ArrayList<WheelData> particleList2 = AppUtils.getFlowerList();
        AppUtils.moveToFront(AppUtils.particleSlots.icon2, particleList2);
        particleWheel2.setWheelAdapter(new ParticleWheelAdapter(context));
        particleWheel2.setWheelSize(1);
        particleWheel2.setWheelData(particleList2);
        particleWheel2.setSkin(WheelView.Skin.Common);
        particleWheel2.setLoop(true);
        particleWheel2.setWheelClickable(false);
        particleWheel2.setOnWheelItemSelectedListener(new SecondWheelListener(this));

        final ArrayList<WheelData> particleList3 = AppUtils.getFlowerList();
        AppUtils.moveToFront(AppUtils.particleSlots.icon3, particleList3);
        particleWheel3.setWheelAdapter(new ParticleWheelAdapter(context));
        particleWheel3.setWheelSize(1);
        particleWheel3.setWheelData(particleList3);
        particleWheel3.setSkin(WheelView.Skin.Common);
        particleWheel3.setLoop(true);
        particleWheel3.setWheelClickable(false);
        particleWheel3.setOnWheelItemSelectedListener(new ParticleModeListener(this));

        final ArrayList<WheelData> particleList4 = AppUtils.getFlowerList();
        AppUtils.moveToFront(AppUtils.particleSlots.icon4, particleList4);
        particleWheel4.setWheelAdapter(new ParticleWheelAdapter(context));
        particleWheel4.setWheelSize(1);
        particleWheel4.setWheelData(particleList4);
        particleWheel4.setSkin(WheelView.Skin.Common);
        particleWheel4.setLoop(true);
        particleWheel4.setWheelClickable(false);
        particleWheel4.setOnWheelItemSelectedListener(new ColorWheelListener(this));

        countLabel = (TextView) rootView.findViewById(R.id.tvNumberofPaticle);
        // The label is the localized title, a colon and the count; for example, a count of 25
        // shows as "<title>: 25". onProgressChanged rebuilds it in the same format.
        countLabel.setText(QUANEDORApplication.instance.getResources().getString(R.string.str_title_Number_Of_Particle) + ": " + AppUtils.particleCount);
        SeekBar particleSeekBar = (SeekBar) rootView.findViewById(R.id.seekBarparticle);
        particleSeekBar.setOnSeekBarChangeListener(this);
        // The listener is set and countLabel is assigned before this call, so a change of progress
        // here goes through onProgressChanged and refreshes the label.
        particleSeekBar.setProgress(AppUtils.particleCount);

        if (BooleanConstants.TRUE) {
            checkBox.setTextColor(QUANEDORApplication.instance.getResources().getColor(R.color.white));
            checkBox.setButtonDrawable(R.drawable.checkbox_selector);
            ((LinearLayout) rootView.findViewById(R.id.layout_goc)).setBackgroundColor(QUANEDORApplication.instance.getResources().getColor(R.color.background_layout_color_black));
        }

        // If this call changes the box's state, the listener attached above fires: it writes the
        // flag back to preferences and logs an analytics event.
        if (AppUtils.useParticle)
            checkBox.setChecked(true);
        else
            checkBox.setChecked(false);
    }

    @Override
    public final void onClick(View v) {
        // The clicked panel's id is recorded before the picker starts, so onResume applies the
        // result to that panel alone. Each panel sends its own integer "type" extra to getColor.
        // The Intent is built from requireContext() but started through the stored context field.
        switch (v.getId()) {
            case R.id.review_1:
                pendingColorIndex = R.id.review_1;
                Intent intent1 = new Intent(requireContext(), getColor.class);
                intent1.putExtra("type", 2);
                context.startActivity(intent1);
                break;
            case R.id.review_2:
                pendingColorIndex = R.id.review_2;
                Intent intent2 = new Intent(requireContext(), getColor.class);
                intent2.putExtra("type", 3);
                context.startActivity(intent2);
                break;
            case R.id.review_3:
                pendingColorIndex = R.id.review_3;
                Intent intent3 = new Intent(requireContext(), getColor.class);
                intent3.putExtra("type", 4);
                context.startActivity(intent3);
                break;
            case R.id.review_4:
                pendingColorIndex = R.id.review_4;
                Intent intent4 = new Intent(requireContext(), getColor.class);
                intent4.putExtra("type", 5);
                context.startActivity(intent4);
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int value = progress;
        if (seekBar.getId() == R.id.seekBarparticle) {
            // A progress of 0 is stored as 1, so the count never drops below one: 0 becomes 1 and
            // 40 stays 40. The renderer is reloaded in onStopTrackingTouch rather than here, so a
            // drag does not reload it at every step.
            AppUtils.particleCount = value == 0 ? 1 : value;
            countLabel.setText(QUANEDORApplication.instance.getResources().getString(R.string.str_title_Number_Of_Particle) + ": " + AppUtils.particleCount);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // All four slots are reloaded because particleCount is one value that belongs to no single
        // slot. Nothing happens when no wallpaper service instance exists.
        WallpaperService wallpaperService = WallpaperService.instance;
        if (wallpaperService != null) {
            wallpaperService.renderer.reloadParticle1();
            WallpaperService.instance.renderer.reloadParticle2();
            WallpaperService.instance.renderer.reloadParticle3();
            WallpaperService.instance.renderer.reloadParticle4();
        }
    }

    /**
     * Keeps AppUtils.useParticle in step with the particle checkbox and saves it under
     * "IS_USE_PARTICLE".
     */
    public final class ParticleCheckListener
            implements CompoundButton.OnCheckedChangeListener {
        @Override
        public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
            // The id checks leave useParticle unchanged for any other button, but the save and the
            // log below run whenever context is set.
            if (isChecked && checkBox.getId() == R.id.cb_enable_particle) {
                AppUtils.useParticle = true;
            } else if (checkBox.getId() == R.id.cb_enable_particle) {
                AppUtils.useParticle = false;
            }
            // When context is null, the in-memory flag still changes, but nothing is saved or
            // logged.
            if (context != null) {

                Preferences.getInstance().putBoolean("IS_USE_PARTICLE", AppUtils.useParticle);
                EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.IS_USE_PARTICLE);
            }
        }
    }
}
