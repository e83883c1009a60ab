// Stand-in for the Google sign-in client's callbacks binder, a gms internal with no public name:
// the sign-in response is handed over on its handler `r` and kept.
package k5;

import android.os.Handler;

import app.signin.SignInCallbacksStub;
import f6.e_2;
import f6.l_2;

public class i0_2 extends SignInCallbacksStub implements e_2 {
    public final Handler r;
    public l_2 response;

    public i0_2(Handler r) {
        this.r = r;
    }

    public void onSignInResponse(l_2 response) {
        this.response = response;
    }
}
