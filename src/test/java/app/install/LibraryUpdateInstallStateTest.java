/*
 * Checks the value semantics of UpdateInstallState: equality, hash code, toString and the null
 * check on the package name.
 */
package app.install;

import static org.junit.Assert.*;

import org.junit.Test;

public class LibraryUpdateInstallStateTest {
    @Test
    public void equalStatesMatchInEqualsAndHashAndPrintAllFields() {
        // From the toString expected below, the arguments are install status, error code, bytes
        // downloaded, total bytes and package name.
        UpdateInstallState state = new UpdateInstallState(2, 0, 10L, 100L, "a.b");
        UpdateInstallState same = new UpdateInstallState(2, 0, 10L, 100L, "a.b");
        assertEquals(state, same);
        assertEquals(state.hashCode(), same.hashCode());
        // Changing only bytesDownloaded from 10 to 11 breaks equality, so that field takes part in
        // equals.
        assertNotEquals(state, new UpdateInstallState(2, 0, 11L, 100L, "a.b"));
        assertEquals("InstallState{installStatus=2, bytesDownloaded=10, totalBytesToDownload=100, "
                + "installErrorCode=0, packageName=a.b}", state.toString());
    }

    @Test(expected = NullPointerException.class)
    public void refusesANullPackageName() {
        // A null package name throws NullPointerException in the constructor.
        new UpdateInstallState(2, 0, 10L, 100L, null);
    }
}
