/*
 * Robolectric tests of MainActivity's main screen. startMain writes five generated PNGs, p1 to p5,
 * into the app's data folder, white-lists them, sets the launch count, clears the static flower
 * list and builds the activity. idle() then advances the clock and drains the main looper so image
 * loads and posted work finish. startWallpaper builds WallpaperService and hands its engine a
 * 720x1280 surface, so tests can check which image the running scene shows. The tests share static
 * state in AppUtils and Preferences, and startMain resets the parts they depend on before every
 * start.
 */
package screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.quanedor.dragon.R;
import com.quanedor.jesus.Activity.Imagerchooser;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.WallpaperService;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.prefs.EventTracker;
import app.prefs.Preferences;
import app.settings2.AboutAppsFragment;
import app.settings2.AutoChangeBgFragment;
import app.settings2.EffectConfigFragment;
import app.settings2.LockscreenFragment;
import app.settings2.MasterFragment;
import app.settings2.MoreAppsFragment;
import app.settings2.ParticleConfigFragment;
import app.settings2.SensorConfigFragment;
import app.settings2.TouchConfigFragment;
import sa.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: drawer, Home page buttons, exit dialog and the custom background. */
@RunWith(RobolectricTestRunner.class)
public class ScreensMainTest {
    /**
     * The app's private files folder for image data. The generated images p1 to p6 are written and
     * read here by name.
     */
    static final String DATA = "/data/data/com.quanedor.dragon/files/data/";

    ActivityController<MainActivity> controller;
    MainActivity activity;

    /** Lets tasks, image loads and posted work finish, as the device's main loop would. */
    static void idle() {
        // Each of the ten rounds advances the clock 200 ms and then runs whatever is due, about
        // two seconds in all. This lets chains of posts, where each task schedules the next, run
        // to the end.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void writeImage(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        // A 40x30 bitmap filled with one colour and saved as PNG is lossless, so a pixel read back
        // equals the written colour exactly.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Starts the main screen on a data folder holding p1..p5, all white-listed. */
    static ActivityController<MainActivity> startMain(int launchCount) throws Exception {
        for (int i = 1; i <= 5; i++) {
            // Each image gets its own red level, from rgb(40,0,0) for p1 up to rgb(200,0,0) for
            // p5.
            writeImage(new File(DATA + "p" + i), Color.rgb(40 * i, 0, 0));
        }
        // p6 is removed, so the custom background test starts with no sixth image and its copy to
        // p6 is new.
        new File(DATA + "p6").delete();
        // Only white-listed images count as unlocked, and mainScreenShowsDrawerHomeAndPreview
        // expects exactly these five in the list.
        Preferences.getInstance().putString("WHITE_LIST", "p1,p2,p3,p4,p5");
        Preferences.getInstance().putBoolean("IS_COPIED_ASSETS", true);
        Preferences.getInstance().putInt("OPEN_TIMES", launchCount);
        EventTracker.getInstance().reload();
        // flowerList is static, so it is emptied here to make the new activity load the list again
        // from the folder.
        AppUtils.flowerList.clear();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Starts the live wallpaper as Android does: service, engine, surface. */
    static ServiceController<WallpaperService> startWallpaper() {
        ServiceController<WallpaperService> wallpaper = Robolectric.buildService(WallpaperService.class).create();
        ((WallpaperService.WallpaperEngine) wallpaper.get().onCreateEngine()).onSurfaceChanged(null, 0, 720, 1280);
        return wallpaper;
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts at launch count 1, where back on Home exits without asking.
        controller = startMain(1);
        activity = controller.get();
    }

    Fragment page() {
        // The page currently shown lives in the flContent container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    void tapDrawer(int id) {
        // The drawer's NavigationView carries the id master_fragment_container.
        // performIdentifierAction runs an item's action the same way a tap would.
        NavigationView drawer = activity.findViewById(R.id.master_fragment_container);
        drawer.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    @Test
    public void mainScreenShowsDrawerHomeAndPreview() {
        NavigationView drawer = activity.findViewById(R.id.master_fragment_container);
        // The drawer has exactly four items, and Home is checked at start.
        assertEquals(4, drawer.getMenu().size());
        assertTrue(drawer.getMenu().findItem(R.id.nav_home).isChecked());
        assertTrue(page() instanceof MasterFragment);
        for (int id : new int[]{R.id.btApply, R.id.bt_choose_lwp, R.id.btTouch, R.id.btEffect, R.id.btParticle,
                R.id.btSensor, R.id.btAuto, R.id.btMore}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // The banner is added (IS_ENABLE_BANNER defaults to true).
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildCount());
        // No wallpaper runs, so the lock-screen button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btLockscreen).getVisibility());
        // The image list was loaded for the pages, and the preview shows p1.
        assertEquals(5, AppUtils.flowerList.size());
        assertNotNull(((ImageView) activity.findViewById(R.id.bg)).getDrawable());
    }

    @Test
    public void everyDrawerTapWorks() {
        tapDrawer(R.id.nav_about);
        assertTrue(page() instanceof AboutAppsFragment);
        View about = page().getView();
        assertEquals("Version:202.GG", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // A known URL is set first, so the view intent started by the privacy link can be compared
        // with it.
        AppUtils.consentUrl = "http://127.0.0.1/privacy";
        about.findViewById(R.id.tv_privacy).performClick();
        assertEquals(Uri.parse(AppUtils.consentUrl), shadowOf(activity).getNextStartedActivity().getData());
        // Back from About returns to Home instead of leaving the activity.
        activity.onBackPressed();
        idle();
        assertTrue(page() instanceof MasterFragment);
        // A second tap works as the first did.
        tapDrawer(R.id.nav_about);
        assertTrue(page() instanceof AboutAppsFragment);
        tapDrawer(R.id.nav_home);
        assertTrue(page() instanceof MasterFragment);
        tapDrawer(R.id.nav_share);
        // Share goes through a chooser. The intent wrapped inside it carries text ending with the
        // store details id of this app.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.quanedor.dragon"));
    }

    @Test
    public void backOnHomeAsksBeforeExitAfterThreeLaunches() throws Exception {
        // At launch count 1, back on Home finishes the activity at once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // At launch count 4, back shows an exit dialog instead. The drawer is opened first so the
        // neutral button can be seen to close it.
        MainActivity later = startMain(4).get();
        DrawerLayout drawerLayout = later.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(GravityCompat.START, false);
        later.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button closes the drawer and keeps the activity alive.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        // The drawer slides shut frame by frame; Robolectric draws no frames, so they are stepped here.
        for (int frame = 0; frame < 60; frame++) {
            drawerLayout.computeScroll();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(later.isFinishing());
        later.onBackPressed();
        // The negative button of the exit dialog finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(later.isFinishing());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndPages() throws Exception {
        // The wallpaper is started before a new main screen is built, so the lock-screen button is
        // shown; with no wallpaper running it stays hidden.
        ServiceController<WallpaperService> wallpaper = startWallpaper();
        activity = startMain(1).get();
        activity.findViewById(R.id.btApply).performClick();
        Intent apply = shadowOf(activity).getNextStartedActivity();
        // Apply opens the system live-wallpaper chooser and shows a toast.
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", apply.getAction());
        assertEquals("Choose Dragon Live Wallpaper", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.bt_choose_lwp).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(Imagerchooser.class.getName(), choose.getComponent().getClassName());
        // The extra from=0 sends the image chooser to the wallpaper image, while from=1 is used
        // for the lock-screen image.
        assertEquals(0, choose.getIntExtra("from", -1));

        // The buttons and pages are paired by index. Each tap must show its page, and back must
        // return to Home before the next tap.
        int[] buttons = {R.id.btLockscreen, R.id.btTouch, R.id.btEffect, R.id.btParticle, R.id.btSensor, R.id.btAuto, R.id.btMore};
        Class<?>[] pages = {LockscreenFragment.class, TouchConfigFragment.class, EffectConfigFragment.class,
                ParticleConfigFragment.class, SensorConfigFragment.class, AutoChangeBgFragment.class, MoreAppsFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            idle();
            assertEquals(pages[i], page().getClass());
            activity.onBackPressed();
            idle();
            assertTrue(page() instanceof MasterFragment);
        }
        // After a rotation or a process restore the system makes Home with its empty constructor.
        MasterFragment restored = new MasterFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.flContent, restored).commitNow();
        restored.getView().findViewById(R.id.btTouch).performClick();
        idle();
        assertEquals(TouchConfigFragment.class, page().getClass());
        // Destroying the service keeps the wallpaper from running on into later tests.
        wallpaper.destroy();
    }

    @Test
    public void customBackgroundIsCroppedCopiedAndApplied() throws Exception {
        ServiceController<WallpaperService> wallpaper = startWallpaper();
        // The custom menu item starts the crop screen for a result.
        shadowOf(activity).clickMenuItem(R.id.action_custom);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());

        // The crop screen asks the system picker for an image, then crops the picked one.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        // The crop screen starts a chooser that wraps a GET_CONTENT request for an image.
        Intent picker = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        writeImage(picked, Color.BLUE);
        // The picked file is a blue 40x30 PNG, passed back as a file URI with RESULT_OK.
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());

        // The cropper's result goes back to MainActivity, which is expected to copy the image to
        // p6 and apply it.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        File copy = new File(DATA + "p6");
        assertTrue(copy.exists());
        // Pixel (3, 3) lies inside the 40x30 image, and it must still be blue after the crop and
        // copy.
        assertEquals(Color.BLUE, android.graphics.BitmapFactory.decodeFile(copy.getPath()).getPixel(3, 3));
        // The new image is appended to the white list and becomes the sixth, unlocked list entry.
        // It is also the current image, and it is what the wallpaper scene's loader now shows.
        assertTrue(EventTracker.getInstance().getWhiteList().endsWith(",p6"));
        assertEquals("p6", AppUtils.flowerList.get(5).name);
        assertFalse(AppUtils.flowerList.get(5).locked);
        assertEquals("p6", AppUtils.currentImage);
        assertEquals("p6", wallpaper.get().scene.imageLoader.imageName);
        wallpaper.destroy();
    }
}
