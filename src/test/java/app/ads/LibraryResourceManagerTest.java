/*
 * Checks that ResourceManager reads an image's pixel size from its name and reports 0 by 0 for a
 * name it cannot find.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import image.ImageSize;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryResourceManagerTest {
    @Test
    public void readsThePixelSizeOfAPictureAsset() {
        ResourceManager manager = new ResourceManager();
        // readImageSize needs a context set on the manager first.
        manager.context = RuntimeEnvironment.getApplication();
        ImageSize size = manager.readImageSize("p1");
        assertEquals(48, size.width);
        assertEquals(32, size.height);
        size = manager.readImageSize("missing");
        // A missing name gives a zero size instead of throwing.
        assertEquals(0, size.width + size.height);
    }
}
