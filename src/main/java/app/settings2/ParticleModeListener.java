/*
 * Handles a selection on the particle-mode wheel. It stores the chosen wheel id in
 * AppUtils.particleSlots.icon3 and shows fragment.colorPanel3 with a guide toast only for ids
 * contained in AppUtils.flowerIcons. It then saves the slots under PARTICLE_MODE and asks a live
 * wallpaper renderer to refresh.
 */
package app.settings2;

import android.util.Log;
import android.view.View;

import app.prefs.Preferences;
import app.theme.WheelData;
import sa.AppUtils;

import com.quanedor.dragon.R;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.wx.wheelview.widget.WheelView;

public final class ParticleModeListener implements WheelView.OnWheelItemSelectedListener {

    public final ParticleConfigFragment fragment;

    public ParticleModeListener(ParticleConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position, Object o) {
        WheelData item = (WheelData) o;
        // A null item changes nothing, neither the slots, the panel nor the preference.
        if (item == null) {
            return;
        }

        Log.d("dev debug", "selected:" + item.wheelId);
        AppUtils.particleSlots.icon3 = item.wheelId;
        if (AppUtils.flowerIcons.contains(item.wheelId)) {
            fragment.colorPanel3.setVisibility(View.VISIBLE);
            fragment.showToast(QUANEDORApplication.instance.getResources().getString(R.string.color_pad_guide));
        } else {
            fragment.colorPanel3.setVisibility(View.GONE);
        }
        // Saves particleSlots's string form, taken after its mode has been updated.
        Preferences.getInstance().putString("PARTICLE_MODE", AppUtils.particleSlots.toString());


        WallpaperService wallpaperService = WallpaperService.instance;
        // Without a running service instance, only the static slots and the preference change.
        if (wallpaperService != null) {
            wallpaperService.renderer.refresh();
        }
    }
}
