/*
 * Serves two separate callbacks through one target object: as a wheel listener the target must be
 * a ParticleConfigFragment, and as a success listener it must be a MainActivity, because each
 * method casts target to that type and a wrong type throws ClassCastException. A wheel selection
 * stores the chosen ID in the fourth particle slot, saves every slot under PARTICLE_MODE and
 * refreshes the running wallpaper renderer. An update result starts an update flow when the result
 * allows it.
 */
package app.ui.callback;

import android.content.IntentSender;
import android.util.Log;
import android.view.View;

import com.quanedor.dragon.R;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.wx.wheelview.widget.WheelView;

import app.appupdate.UpdateInfo;
import app.appupdate.UpdateOptions;
import app.prefs.Preferences;
import app.settings2.ParticleConfigFragment;
import app.tasks.OnSuccessListener;
import app.theme.WheelData;
import sa.AppUtils;

public final class ColorWheelListener implements OnSuccessListener, WheelView.OnWheelItemSelectedListener {
    /**
     * Typed as Object so that one class can hold either kind of owner; the caller fixes the type
     * by choosing which callback it registers.
     */
    public final Object target;

    public ColorWheelListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onItemSelected(int position, Object obj) {
        ParticleConfigFragment particleConfigFragment = (ParticleConfigFragment) this.target;
        WheelData wheelData = (WheelData) obj;
        particleConfigFragment.getClass();
        // A null item is ignored, so no panel change, save or refresh takes place.
        if (wheelData != null) {
            Log.d("dev debug", "selected:" + wheelData.wheelId);
            // IDs in flowerIcons show the fourth color panel and a guide toast; any other ID hides
            // it.
            if (AppUtils.flowerIcons.contains(wheelData.wheelId)) {
                particleConfigFragment.colorPanel4.setVisibility(View.VISIBLE);
                particleConfigFragment.showToast(QUANEDORApplication.instance.getResources().getString(R.string.color_pad_guide));
            } else {
                particleConfigFragment.colorPanel4.setVisibility(View.GONE);
            }
            AppUtils.particleSlots.icon4 = wheelData.wheelId;
            Preferences preferences = Preferences.getInstance();
            // The whole slot set is serialized, so the saved string carries the new icon4 together
            // with the other slots.
            String settings = AppUtils.particleSlots.toString();
            preferences.getClass();
            preferences.putString("PARTICLE_MODE", settings);
            WallpaperService wallpaperService = WallpaperService.instance;
            // While no wallpaper service instance exists, the selection is only saved and no
            // refresh is made.
            if (wallpaperService != null) {
                wallpaperService.renderer.refresh();
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        MainActivity mainActivity = (MainActivity) this.target;
        UpdateInfo updateInfo = (UpdateInfo) obj;
        mainActivity.getClass();
        // The flow starts only when availability is 2 and an intent exists for the default
        // options; 5678 is the request code, the same one MainResultListener uses.
        if (updateInfo.availability == 2 && (updateInfo.intentFor(UpdateOptions.defaults()) != null)) {
            try {
                mainActivity.appUpdateManager.startUpdateFlow(updateInfo, mainActivity, 5678);
            } catch (IntentSender.SendIntentException e) {
                // A failed intent send is only printed, and the activity keeps running without the
                // update.
                e.printStackTrace();
            }
        }
    }
}
