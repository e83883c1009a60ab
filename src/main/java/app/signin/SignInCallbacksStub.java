/*
 * Receives sign-in callbacks over Binder under the ISignInCallbacks descriptor. onTransact picks
 * the argument types by transaction code and reads each with c_2.a and that type's CREATOR. Only
 * code 8 acts on what it reads: it posts onSignInResponse to the handler of the i0_2 instance.
 * Handled codes get an empty no-exception reply and return true; any other code returns false.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.signin.internal.ISignInCallbacks;
import com.google.android.gms.signin.internal.SignInResponse;

import f6.h_2;

import k5.i0_2;

import app.signin.c_2;

public class SignInCallbacksStub extends Binder implements IInterface {
    public SignInCallbacksStub() {
        // Registers this object under the descriptor, so queryLocalInterface returns it directly
        // for callers in the same process.
        this.attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range go to Binder first; the rest must carry this interface's token
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            // Codes Binder does not handle fall through to the switch, where none matches, so
            // default returns false.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the parcel's token is not this
            // descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // The cast holds only if this instance also implements ISignInCallbacks, and case 8 also
        // needs it to be an i0_2; otherwise a ClassCastException is thrown.
        ISignInCallbacks signInCallback =(ISignInCallbacks) this;
        switch (code) {
            case 8: {
                // The response is read on the binder thread, and posting to the handler moves
                // onSignInResponse onto that handler's thread.
                SignInResponse signInResponse = c_2.a(data,SignInResponse.CREATOR);

                ((i0_2)signInCallback).handler.post(() -> ((i0_2) signInCallback).onSignInResponse(signInResponse));
                break;
            }
            case 9: {
                // This case and cases 6, 7, 3 and 4 read their arguments and drop them, then reply
                // the same way as case 8.
                h_2 handleUpgradeIntentRequest = c_2.a(data,h_2.CREATOR);
                break;
            }
            case 6: {
                Status savePermissionGrantedResultResponse = c_2.a(data,Status.CREATOR);
                break;
            }
            case 7: {
                Status clearAccountResultResponse = c_2.a(data,Status.CREATOR);
                // The arguments are read in the order the sender wrote them: status first, then
                // account.
                GoogleSignInAccount recordSignOutResultResponse = c_2.a(data,GoogleSignInAccount.CREATOR);
                break;
            }
            case 3: {
                ConnectionResult saveDefaultAccountResultResponse = c_2.a(data, ConnectionResult.CREATOR);

                f6.b_2 saveAccountResultResponse = c_2.a(data, f6.b_2.CREATOR);
                break;
            }

            case 4: {
                Status status = c_2.a( data,Status.CREATOR);

                break;
            }
            default: {
                return false;
            }
        }
        // Writing no exception lets the caller's readException return without throwing.
        reply.writeNoException();
        return true;
    }
}
