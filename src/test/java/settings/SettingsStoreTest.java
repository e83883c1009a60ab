/*
 * Robolectric tests that follow settings and picture data from storage into the static state of
 * AppUtils. One test clicks the water checkbox on a settings page, then reruns the application's
 * onCreate to show that the value is restored. The other tests run AssetCopyTask or DataLoadTask
 * through finish and check the files, the WHITE_LIST preference, the flower list and the image
 * order that result. All tests share the DATA folder, which is emptied before each one, and the
 * Preferences and EventTracker singletons, which are not reset between tests.
 */
package settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.quanedor.jesus.application.QUANEDORApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.prefs.EventTracker;
import app.prefs.Preferences;
import app.settings2.EffectConfigFragment;
import app.task.AssetCopyTask;
import app.task.DataLoadTask;
import app.wallpaper.ImageReloader;
import sa.AppUtils;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {
    /**
     * Fixed folder inside the app's data directory; the tasks under test read and write picture
     * files here, so the tests seed it and inspect it directly.
     */
    private static final File DATA = new File("/data/data/com.quanedor.dragon/files/data/");

    @Before
    public void emptyDataFolder() {
        // The folder must exist before listFiles, which returns null for a missing directory and
        // would make the loop throw on a first run.
        DATA.mkdirs();
        for (File file : DATA.listFiles()) {
            file.delete();
        }
    }

    /**
     * Each named file gets a single byte, because the data load tests only look at file names,
     * never at their contents.
     */
    private static void files(String... names) throws Exception {
        for (String name : names) {
            Files.write(new File(DATA, name).toPath(), new byte[]{1});
        }
    }

    private static void finish(AsyncTask<String, Integer, Integer> task) throws Exception {
        // get() blocks until the background work is done, but onPostExecute and the callbacks it
        // triggers are posted to the main looper, so idling it is what makes results and
        // post-execute state visible to the assertions.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsPageValueReachesAppUtilsAndSurvivesRestart() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        EffectConfigFragment page = new EffectConfigFragment(activity);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();
        // This is the starting value the test relies on, so the click below is what turns the flag
        // on.
        assertFalse(AppUtils.waterEffect);

        page.waterCheckBox.performClick();
        assertTrue(AppUtils.waterEffect);

        // A new start: the process state is gone, the application loads the store again.
        AppUtils.waterEffect = false;
        // Rerunning onCreate with the static reset to false can only make the flag true again by
        // reading it back from the persisted store.
        QUANEDORApplication.instance.onCreate();
        assertTrue(AppUtils.waterEffect);
    }

    @Test
    public void firstRunCopiesPicturesAndWhiteListsThem() throws Exception {
        assertFalse(EventTracker.getInstance().assetsCopied);
        finish(new AssetCopyTask(QUANEDORApplication.instance));

        for (int i = 1; i <= 5; i++) {
            try (InputStream asset = QUANEDORApplication.instance.getAssets().open("picture/p" + i)) {
                // available() is taken as the full asset size, and the read is asserted to fill it
                // in one call before the bytes are compared with the copy in DATA.
                byte[] expected = new byte[asset.available()];
                assertEquals(expected.length, asset.read(expected));
                assertArrayEquals(expected, Files.readAllBytes(new File(DATA, "p" + i).toPath()));
            }
        }
        // The white list is stored as one comma-joined string holding the five copied names in
        // order.
        assertEquals("p1,p2,p3,p4,p5", Preferences.getInstance().getString("WHITE_LIST", null));
        assertTrue(EventTracker.getInstance().assetsCopied);
    }

    @Test
    public void dataLoadListsWhiteListedUnlockedThenOtherFilesLocked() throws Exception {
        // p5.zip and p6.txt are names with an extension, which the last assertion expects the load
        // to leave out.
        files("p1", "p2", "p3", "p4", "p5.zip", "p6.txt");
        Preferences.getInstance().putString("WHITE_LIST", "p3,p1");
        List<Boolean> results = new ArrayList<>();

        finish(new DataLoadTask(QUANEDORApplication.instance, results::add));

        // The callback must be called exactly once, with true.
        assertEquals(List.of(Boolean.TRUE), results);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < AppUtils.flowerList.size(); i++) {
            names.add(AppUtils.flowerList.get(i).name);
            // The two white-listed entries come first and are unlocked, and every later entry is
            // locked; for example, index 2 must have locked set to true.
            assertEquals(i >= 2, AppUtils.flowerList.get(i).locked);
        }
        assertEquals(List.of("p3", "p1"), names.subList(0, 2));
        assertTrue(names.containsAll(List.of("p2", "p4")));
        assertFalse(names.contains("p5.zip") || names.contains("p6.txt"));
    }

    @Test
    public void nextImageStepsThroughWhiteListedFilesAndWrapsToP1() throws Exception {
        files("p1", "p2", "p3", "p4");
        Preferences.getInstance().putString("WHITE_LIST", "p1,p2,p4");
        finish(new DataLoadTask(QUANEDORApplication.instance, result -> { }));

        // With the white list p1,p2,p4, each saveChoice from the current image moves to the next
        // listed name, skipping p3 and wrapping: p1 to p2, p2 to p4, then p4 back to p1. The first
        // expected value, p2, implies that the load leaves p1 current.
        String[] expected = {"p2", "p4", "p1"};
        for (String next : expected) {
            ImageReloader.saveChoice(EventTracker.AnalyticsEvent.WALLPAPERIMAGE, AppUtils.currentImage);
            assertEquals(next, AppUtils.currentImage);
        }

        // nextPromoImage walks every file on disk and white-lists what it reaches.
        String[] expectedOnDisk = {"p2", "p3", "p4", "p1"};
        // Unlike saveChoice, this steps through every file on disk, so p3 appears and the order
        // wraps from p4 back to p1.
        for (String next : expectedOnDisk) {
            assertEquals(next, AppUtils.nextPromoImage());
        }
        assertTrue(EventTracker.getInstance().getWhiteList().contains("p3"));
    }
}
