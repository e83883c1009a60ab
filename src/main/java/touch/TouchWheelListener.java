/*
 * Copies the drawable id of the selected touch-wheel item into AppUtils.defaultIconRes and saves
 * it. Unlike the particle wheel listeners, it does not call the running wallpaper.
 */
package touch;

import android.util.Log;

import com.wx.wheelview.widget.WheelView;

import app.prefs.Preferences;
import app.settings2.TouchConfigFragment;
import app.theme.WheelData;
import sa.AppUtils;

/**
 * The image picked on the touch wheel becomes the touch effect's image, stored as TOUCH_MODE.
 */
public final class TouchWheelListener implements WheelView.OnWheelItemSelectedListener {
    public final TouchConfigFragment fragment;

    public TouchWheelListener(TouchConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position, Object o) {
        WheelData item = (WheelData) o;
        // A null selection leaves the stored value as it was.
        if (item == null) {
            return;
        }
        Log.d("dev debug", "touch selected:" + item.wheelId);
        AppUtils.defaultIconRes = item.wheelId;
        Preferences.getInstance().putInt("TOUCH_MODE", AppUtils.defaultIconRes);
    }
}
