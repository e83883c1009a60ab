// Stand-in for the Google sign-in service's sign-in response, a gms internal with no public name: a
// flagged connection result read from a parcel.
package f6;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public class l_2 {
    public final ConnectionResult connectionResult;

    public l_2(ConnectionResult connectionResult) {
        this.connectionResult = connectionResult;
    }

    public static final Parcelable.Creator<l_2> CREATOR = new Parcelable.Creator<l_2>() {
        @Override
        public l_2 createFromParcel(Parcel in) {
            return new l_2(app.signin.c_2.a(in, ConnectionResult.CREATOR));
        }

        @Override
        public l_2[] newArray(int size) {
            return new l_2[size];
        }
    };
}
