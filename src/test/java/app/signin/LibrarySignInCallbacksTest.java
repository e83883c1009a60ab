/*
 * Drives `i0_2` the way Binder would, by writing raw Parcels that start with the callbacks'
 * interface token and calling `transact`. Codes 3, 4, 6, 7, 8 and 9 must be accepted, each with a
 * reply holding only the no-exception header. Code 5 must be refused with an empty reply. Code 8
 * also hands a response to the main-looper `Handler`, so it becomes visible only after that looper
 * runs.
 */
package app.signin;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import k5.i0_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LibrarySignInCallbacksTest {
    static final String TOKEN = "com.google.android.gms.signin.internal.ISignInCallbacks";
    /**
     * The results are posted through this main-looper `Handler`, which is why the test has to idle
     * the looper before reading `response`.
     */
    final i0_2 callbacks = new i0_2(new Handler(Looper.getMainLooper()));

    /**
     * Fields are written after the token in argument order, Integers with `writeInt` and
     * everything else as strings; rewinding to position 0 lets `transact` read from the start.
     */
    boolean dispatch(int code, Object... fields) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(TOKEN);
        for (Object field : fields) {
            if (field instanceof Integer) {
                data.writeInt((Integer) field);
            } else {
                data.writeString((String) field);
            }
        }
        data.setDataPosition(0);
        boolean handled = callbacks.transact(code, data, reply, 0);
        reply.setDataPosition(0);
        if (handled) {
            reply.readException();
        }
        // The no-exception header is one int, 4 bytes; `readException` throws if the reply carries
        // an exception instead.
        assertEquals(handled ? 4 : 0, reply.dataSize());
        return handled;
    }

    @Test
    public void dispatchesEachHandledCodeAndRefusesOthers() throws Exception {
        // each field: presence flag 1, then the stand-in's value
        assertTrue(dispatch(3, 1, 2, 1, 5));
        assertTrue(dispatch(4, 1, 0));
        assertTrue(dispatch(6, 0));
        assertTrue(dispatch(7, 1, 16, 1, "a@b.c"));
        assertTrue(dispatch(9, 1, "token"));
        assertTrue(dispatch(8, 1, 1, 13));
        // `dispatch(8, ...)` has returned, but `response` stays null until the posted work runs;
        // the last int of that call, 13, then shows up as the error code.
        assertNull(callbacks.response);
        ShadowLooper.idleMainLooper();
        assertEquals(13, callbacks.response.connectionResult.errorCode);
        assertFalse(dispatch(5, 1, 0));
    }
}
