// Stand-in for the Google sign-in service's callbacks interface, a gms internal with no public name.
package f6;

import android.os.IInterface;

public interface e_2 extends IInterface {
}
