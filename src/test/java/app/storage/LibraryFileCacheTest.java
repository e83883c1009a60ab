/*
 * Checks that `FileCache.deleteCachedFile` removes the named file from the application's files
 * directory, using a real file created through Robolectric's application context.
 */
package app.storage;

import static org.junit.Assert.*;

import android.content.Context;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryFileCacheTest {
    @Test
    public void deletesItsFileFromTheAppFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "cached");
        // `createNewFile` returns false if the file already exists, so this also rules out a
        // leftover file passing the check.
        assertTrue(file.createNewFile());
        new FileCache(context, "cached").deleteCachedFile();
        assertFalse(file.exists());
    }
}
