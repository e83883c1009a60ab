/*
 * Handles a pick on the second particle wheel. It stores the chosen drawable id as slot 2's icon
 * in AppUtils.particleSlots and shows or hides the slot's colour panel. It then saves all four
 * slots as PARTICLE_MODE and, if the wallpaper is running, has it rebuild slot 2 through
 * reloadParticle2, which passes index 1 to the scene.
 */
package listener;

import android.util.Log;
import android.view.View;

import com.quanedor.dragon.R;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.wx.wheelview.widget.WheelView;

import app.prefs.Preferences;
import app.settings2.ParticleConfigFragment;
import app.theme.WheelData;
import sa.AppUtils;

/**
 * The icon picked on the second particle wheel: slot 2's icon, its colour panel shown only for
 * colourable icons.
 */
public final class SecondWheelListener implements WheelView.OnWheelItemSelectedListener {
    public final ParticleConfigFragment fragment;

    public SecondWheelListener(ParticleConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position, Object o) {
        WheelData item = (WheelData) o;
        // A null selection changes nothing.
        if (item == null) {
            return;
        }
        Log.d("dev debug", "selected:" + item.wheelId);
        AppUtils.particleSlots.icon2 = item.wheelId;
        // Only ids listed in AppUtils.flowerIcons get the colour panel and the guide toast.
        if (AppUtils.flowerIcons.contains(item.wheelId)) {
            fragment.colorPanel2.setVisibility(View.VISIBLE);
            fragment.showToast(QUANEDORApplication.instance.getResources().getString(R.string.color_pad_guide));
        } else {
            fragment.colorPanel2.setVisibility(View.GONE);
        }
        // The whole four-slot string is written, because PARTICLE_MODE holds every slot.
        Preferences.getInstance().putString("PARTICLE_MODE", AppUtils.particleSlots.toString());
        // WallpaperService.instance is null when no wallpaper service is running, and then only
        // the stored setting changes.
        WallpaperService wallpaperService = WallpaperService.instance;
        if (wallpaperService != null) {
            wallpaperService.renderer.reloadParticle2();
        }
    }
}
