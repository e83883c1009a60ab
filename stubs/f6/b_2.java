// Stand-in for the Google sign-in service's account result, a gms internal with no public name: a
// result code read from a parcel.
package f6;

import android.os.Parcel;
import android.os.Parcelable;

public class b_2 {
    public final int resultCode;

    public b_2(int resultCode) {
        this.resultCode = resultCode;
    }

    public static final Parcelable.Creator<b_2> CREATOR = new Parcelable.Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            return new b_2(in.readInt());
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };
}
