// Stand-in for the Google sign-in service's callbacks interface, named by its binder descriptor.
package com.google.android.gms.signin.internal;

import android.os.IInterface;

public interface ISignInCallbacks extends IInterface {
}
