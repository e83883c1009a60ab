/*
 * Checks that DrawableHelper resolves a selector resource to a drawable object.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.StateListDrawable;
import com.quanedor.dragon.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryDrawableHelperTest {
    @Test
    public void loadsADrawableResource() {
        // The exact class is compared, so a subclass of StateListDrawable would fail this test.
        assertEquals(StateListDrawable.class, DrawableHelper.getDrawable(RuntimeEnvironment.getApplication(), R.drawable.checkbox_selector).getClass());
    }
}
