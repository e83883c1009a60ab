// Stand-in for a response of the Google sign-in service, a gms internal with no public name: a
// string read from a parcel.
package f6;

import android.os.Parcel;
import android.os.Parcelable;

public class h_2 {
    public final String value;

    public h_2(String value) {
        this.value = value;
    }

    public static final Parcelable.Creator<h_2> CREATOR = new Parcelable.Creator<h_2>() {
        @Override
        public h_2 createFromParcel(Parcel in) {
            return new h_2(in.readString());
        }

        @Override
        public h_2[] newArray(int size) {
            return new h_2[size];
        }
    };
}
