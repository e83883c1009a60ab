// Stand-in for the Android-Image-Cropper library's options (com.theartofdev.edmodo.cropper), which
// no registry serves: the crop window, in the source image's pixels (null: the whole image).
package com.theartofdev.edmodo.cropper;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public Rect cropWindow;

    public CropImageOptions() {
    }

    /** Throws on a window that cannot be cut out of any image. */
    public final void validate() {
        if (cropWindow != null && (cropWindow.left < 0 || cropWindow.top < 0 || cropWindow.isEmpty())) {
            throw new IllegalArgumentException("Cannot crop to " + cropWindow);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cropWindow, flags);
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            CropImageOptions options = new CropImageOptions();
            options.cropWindow = in.readParcelable(Rect.class.getClassLoader());
            return options;
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
