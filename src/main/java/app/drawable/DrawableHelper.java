package app.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

/**
 * Helper class for loading drawables.
 *
 */
@SuppressLint("RestrictedAPI")
public final class DrawableHelper {

    /**
     * Loads a drawable through the AppCompat resource manager.
     *
     * @param context the associated context.
     * @param resId id of the target resource.
     * @return instance of the target drawable.
     */
    public static Drawable getDrawable(Context context, int resId) {
        // This calls an AppCompat internal, which is why the class suppresses the restricted-API
        // lint warning.
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

}
