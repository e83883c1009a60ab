// Stand-in for the Google sign-in client's callbacks binder, a gms internal with no public name:
// the sign-in response is handed over on its handler and kept.
package k5;

import android.os.Handler;

import app.signin.SignInCallbacksStub;
import com.google.android.gms.signin.internal.ISignInCallbacks;
import com.google.android.gms.signin.internal.SignInResponse;

public class i0_2 extends SignInCallbacksStub implements ISignInCallbacks {
    public final Handler handler;
    public SignInResponse response;

    public i0_2(Handler handler) {
        this.handler = handler;
    }

    public void onSignInResponse(SignInResponse response) {
        this.response = response;
    }
}
