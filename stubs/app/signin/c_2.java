// Stand-in for Google Play services' parcel helper, a gms internal with no public name: reads a
// presence flag (int) and, when it is not 0, the parcelable that follows.
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 {
    public static <T> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
