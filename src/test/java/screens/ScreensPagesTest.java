/*
 * Robolectric tests of the settings pages opened from Home, the getColor picker, Imagerchooser and
 * the lock screen. setUp starts the wallpaper service first and then the main screen through
 * ScreensMainTest, so the pages see a running wallpaper. tearDown clears the server values in
 * RemoteConfig and destroys the service. open taps a Home button and returns the view of the page
 * shown in flContent. pickColor plays the picker that the page's tap started and returns the
 * request's type extra, which differs per caller. pick moves a wheel and returns its selected
 * item. The assertions check the static AppUtils fields and the Preferences keys that each control
 * writes.
 */
package screens;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import afzkl.development.colorpickerview.view.ColorPanelView;

import com.quanedor.dragon.R;
import com.quanedor.jesus.Activity.Imagerchooser;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.Splash;
import com.quanedor.jesus.Activity.UnlockWallpaperActivity;
import com.quanedor.jesus.Activity.getColor;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.lockScreen.LockScreenActivity;
import com.quanedor.jesus.lockScreen.utils.LockscreenService;
import com.wx.wheelview.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import app.prefs.Preferences;
import launch.LaunchTest;
import remoteconfig.RemoteConfig;
import app.theme.WheelData;
import model.DataItem;
import sa.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.ScreensMainTest.idle;

/** The settings pages, the colour picker, the image chooser and the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensPagesTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    Application app;
    ServiceController<WallpaperService> wallpaper;

    @Before
    public void setUp() throws Exception {
        // The wallpaper starts before the main screen, so the lock-screen button on Home is
        // visible for lockScreenPageEnablesPreviewsAndDisables.
        wallpaper = ScreensMainTest.startWallpaper();
        controller = ScreensMainTest.startMain(1);
        activity = controller.get();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // serverValues is static, and the promo test fills it, so it is cleared after every test.
        RemoteConfig.serverValues.clear();
        wallpaper.destroy();
    }

    View open(int button) {
        activity.findViewById(button).performClick();
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContent).getView();
    }

    /** Opens the picker the way the page did, moves the three bars and taps OK; back on the page. */
    int pickColor(int red, int green, int blue) {
        // The picker intent is read from the application's shadow, which records activities
        // started from any context of the app.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(getColor.class.getName(), intent.getComponent().getClassName());
        // The main screen is paused while the picker runs and resumed after OK, following the
        // device's lifecycle, so whatever the screen does on resume has happened before the page
        // is checked.
        controller.pause();
        getColor picker = Robolectric.buildActivity(getColor.class, intent).setup().get();
        ((SeekBar) picker.findViewById(R.id.seek_red)).setProgress(red);
        ((SeekBar) picker.findViewById(R.id.seek_green)).setProgress(green);
        ((SeekBar) picker.findViewById(R.id.seek_blue)).setProgress(blue);
        picker.findViewById(R.id.bt_ok).performClick();
        assertTrue(picker.isFinishing());
        controller.resume();
        idle();
        // Returns 0 when the intent carries no type extra.
        return intent.getIntExtra("type", 0);
    }

    static WheelData pick(WheelView<WheelData> wheel, int position) {
        // The wheel is moved without a touch, and the item now selected is read back.
        wheel.setSelection(position);
        return wheel.getSelectionItem();
    }

    @Test
    public void particlePageSetsSlotsColoursAndCount() {
        View page = open(R.id.btParticle);
        int[] wheels = {R.id.particle_img_1, R.id.particle_img_2, R.id.particle_img_3, R.id.particle_img_4};
        int[] panels = {R.id.review_1, R.id.review_2, R.id.review_3, R.id.review_4};
        for (int slot = 0; slot < 4; slot++) {
            WheelView<WheelData> wheel = page.findViewById(wheels[slot]);
            // Moving one past the current position always changes the icon, so the slot has to
            // update.
            WheelData flower = pick(wheel, wheel.getCurrentPosition() + 1);
            // The icons are read again on every round because the slots object changes as each
            // wheel moves.
            int[] icons = {AppUtils.particleSlots.icon1, AppUtils.particleSlots.icon2, AppUtils.particleSlots.icon3, AppUtils.particleSlots.icon4};
            assertEquals(flower.wheelId, icons[slot]);
            // Every change saves PARTICLE_MODE as the slots' text form.
            assertEquals(AppUtils.particleSlots.toString(), Preferences.getInstance().getString("PARTICLE_MODE", ""));
            ColorPanelView panel = page.findViewById(panels[slot]);
            // The colour panel shows only for icons in flowerIcons; other icons hide it.
            assertEquals(AppUtils.flowerIcons.contains(flower.wheelId) ? View.VISIBLE : View.GONE, panel.getVisibility());
            // A colourable icon (the flowers head the list) shows its panel; a tap on it picks the colour.
            while (!AppUtils.flowerIcons.contains(wheel.getSelectionItem().wheelId)) {
                pick(wheel, wheel.getCurrentPosition() + 1);
            }
            assertEquals(View.VISIBLE, panel.getVisibility());
            panel.performClick();
            // Slot n uses type n+2, so slot 0 gives 2 and slot 3 gives 5. The colours run from
            // rgb(0,20,30) for slot 0 to rgb(30,20,30) for slot 3.
            assertEquals(slot + 2, pickColor(10 * slot, 20, 30));
            int[] colours = {AppUtils.particleColor1, AppUtils.particleColor2, AppUtils.particleColor3, AppUtils.particleColor4};
            assertEquals(Color.rgb(10 * slot, 20, 30), colours[slot]);
            assertEquals(colours[slot], panel.getColor());
        }
        ((SeekBar) page.findViewById(R.id.seekBarparticle)).setProgress(0);
        // The bar's lowest position still gives one particle, not zero.
        assertEquals(1, AppUtils.particleCount);
        CheckBox enable = page.findViewById(R.id.cb_enable_particle);
        enable.performClick();
        assertEquals(enable.isChecked(), AppUtils.useParticle);
        // The default passed in is the opposite of the expected value, so the check passes only if
        // the key was really saved.
        assertEquals(enable.isChecked(), Preferences.getInstance().getBoolean("IS_USE_PARTICLE", !enable.isChecked()));
    }

    @Test
    public void touchPageSetsImageAndColour() {
        View page = open(R.id.btTouch);
        // Wheel position 12 holds the butterfly, and selecting it sets the touch icon both in
        // memory and in TOUCH_MODE.
        WheelData image = pick(page.findViewById(R.id.touch_wheel), 12);
        assertEquals(R.drawable.butterfly, image.wheelId);
        assertEquals(R.drawable.butterfly, AppUtils.defaultIconRes);
        assertEquals(R.drawable.butterfly, Preferences.getInstance().getInt("TOUCH_MODE", 0));
        page.findViewById(R.id.color_touch_pad).performClick();
        // The touch pad's colour request uses type 6.
        assertEquals(6, pickColor(255, 0, 0));
        assertEquals(Color.RED, AppUtils.touchPadColor);
        assertEquals(Color.RED, ((ColorPanelView) page.findViewById(R.id.color_touch_pad)).getColor());
        // Picking a touch colour must leave the shared DEFAULT_COLOR as it was, with red still 1.
        assertEquals(1f, AppUtils.DEFAULT_COLOR.red, 0f);
    }

    @Test
    public void effectSensorAndAutoPagesSaveTheirToggles() {
        View page = open(R.id.btEffect);
        int[] boxes = {R.id.cb_water, R.id.cb_use_buf, R.id.cb_use_fireflies, R.id.cb_show_float_star};
        String[] keys = {"IS_WATER_EFFECT", "IS_USE_BUTTERFLY", "IS_SHOW_FIREFLIES", "IS_SHOW_STAR"};
        for (int i = 0; i < boxes.length; i++) {
            CheckBox box = page.findViewById(boxes[i]);
            boolean before = box.isChecked();
            box.performClick();
            // The default is the old state, so a key that was never written makes the check fail.
            assertEquals(!before, Preferences.getInstance().getBoolean(keys[i], before));
        }
        // All four flags are true after one toggle each, so each box starts unchecked here.
        assertTrue(AppUtils.waterEffect && AppUtils.useButterfly && AppUtils.fireflies && AppUtils.floatStar);
        ((SeekBar) page.findViewById(R.id.seekBar_buf_number)).setProgress(4);
        // Bar position 4 sets a count of 4, while the label reads 8.
        assertEquals(4, AppUtils.butterflyCount);
        assertEquals("Number of butterflies: 8", ((TextView) page.findViewById(R.id.tvBuffterflyNumber)).getText().toString());
        activity.onBackPressed();
        idle();

        page = open(R.id.btSensor);
        ((CheckBox) page.findViewById(R.id.cb_sensor)).performClick();
        assertTrue(AppUtils.useSensor);
        assertTrue(Preferences.getInstance().getBoolean("SENSOR", false));
        activity.onBackPressed();
        idle();

        page = open(R.id.btAuto);
        ((CheckBox) page.findViewById(R.id.cb_auto_change_bg)).performClick();
        assertTrue(AppUtils.autoChangeBg);
        // Turning on auto change shows the timer controls, and timer position 15 means 15 minutes.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_timer).getVisibility());
        ((SeekBar) page.findViewById(R.id.seekBar_timer)).setProgress(15);
        assertEquals(15, AppUtils.autoChangeMinutes);
        assertEquals("Timer: 15min", ((TextView) page.findViewById(R.id.tv_timer)).getText().toString());
    }

    @Test
    public void lockScreenPageEnablesPreviewsAndDisables() {
        // A size of 0 is what the page treats as the size bar never having been moved.
        AppUtils.seekSize = 0;
        View page = open(R.id.btLockscreen);
        ((EditText) page.findViewById(R.id.editTextls)).setText("  Hello  ");
        // With the size bar untouched, the message keeps the layout's size.
        page.findViewById(R.id.Button_review).performClick();
        // Before the bar is moved, the preview message keeps the layout's own size, which is
        // positive.
        LockScreenActivity untouched = Robolectric.buildActivity(LockScreenActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) untouched.findViewById(R.id.tv_lock_msg)).getTextSize() > 0);
        ((SeekBar) page.findViewById(R.id.seek_msg_size)).setProgress(50);
        page.findViewById(R.id.button_change_color_ls).performClick();
        // The lock message colour uses type 12. The chosen green is shown in review_1 and saved in
        // COLOR_MSG.
        assertEquals(12, pickColor(0, 255, 0));
        assertEquals(Color.GREEN, ((ColorPanelView) page.findViewById(R.id.review_1)).getColor());
        assertEquals(Color.GREEN, Preferences.getInstance().getInt("COLOR_MSG", 0));

        page.findViewById(R.id.Button_review).performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, preview).setup().get();
        TextView message = lock.findViewById(R.id.tv_lock_msg);
        // The preview trims the spaces from the message and shows it in the chosen colour.
        assertEquals("Hello", message.getText().toString());
        assertEquals(Color.GREEN, message.getCurrentTextColor());
        assertEquals(40f, message.getTextSize() / lock.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        // Tapping the lock layout dismisses the preview.
        lock.findViewById(R.id.layout_lock).performClick();
        assertTrue(lock.isFinishing());
        // Opening the page again puts the bar back where it was, and moving it keeps the size.
        activity.onBackPressed();
        idle();
        page = open(R.id.btLockscreen);
        SeekBar size = page.findViewById(R.id.seek_msg_size);
        assertEquals(50, size.getProgress());
        // Moving the bar up one step and back returns it to 50, which must map to 40 again.
        size.setProgress(size.getProgress() + 1);
        size.setProgress(size.getProgress() - 1);
        assertEquals(40, AppUtils.seekSize);

        CheckBox enable = page.findViewById(R.id.checkBox_ls);
        // Checking the box starts LockscreenService and shows the lock screen, and
        // LOCK_SCREEN_STATUS becomes 1.
        enable.performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LockscreenService.class.getName(), service.getComponent().getClassName());
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, Preferences.getInstance().getInt("LOCK_SCREEN_STATUS", 0));

        // The service runs in the foreground and brings up the lock screen when the screen turns off.
        ServiceController<LockscreenService> running = Robolectric.buildService(LockscreenService.class, service).create().startCommand(0, 1);
        Notification notification = shadowOf(running.get()).getLastForegroundNotification();
        // The test expects the foreground notification to use channel "1234" and notification id
        // 9999.
        assertEquals("1234", notification.getChannelId());
        assertEquals(9999, shadowOf(running.get()).getLastForegroundNotificationId());
        // A screen-off broadcast has to bring up the lock screen again.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Unchecking the box stops the service and saves status 0.
        enable.performClick();
        assertEquals(LockscreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, Preferences.getInstance().getInt("LOCK_SCREEN_STATUS", 1));
        running.destroy();

        page.findViewById(R.id.Button_st_lss).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Imagerchooser.class.getName(), chooser.getComponent().getClassName());
        // The lock-image button opens the chooser with from=1.
        assertEquals(1, chooser.getIntExtra("from", 0));
    }

    @Test
    public void imageChooserSetsWallpaperOrLockImageOrUnlocks() {
        // A locked entry p9 is added at index 5, after p1 to p5, so the list shows six rows.
        AppUtils.flowerList.add(new DataItem("p9", true));
        Intent intent = new Intent(app, Imagerchooser.class);
        Imagerchooser chooser = Robolectric.buildActivity(Imagerchooser.class, intent.putExtra("from", 0)).setup().get();
        ListView list = chooser.findViewById(R.id.list_image);
        assertEquals(6, list.getAdapter().getCount());
        // List positions count from 0, so row 2 is p3. From the wallpaper chooser, the tap sets
        // the current image, saves WALLPAPERIMAGE, updates the running scene and closes the
        // chooser.
        shadowOf(list).performItemClick(2);
        assertEquals("p3", AppUtils.currentImage);
        assertEquals("p3", Preferences.getInstance().getString("WALLPAPERIMAGE", ""));
        assertEquals("p3", wallpaper.get().scene.imageLoader.imageName);
        assertTrue(chooser.isFinishing());

        chooser = Robolectric.buildActivity(Imagerchooser.class, intent.putExtra("from", 1)).setup().get();
        list = chooser.findViewById(R.id.list_image);
        // From the lock-screen chooser, row 3 sets only the lock image p4, while the wallpaper
        // stays on p3.
        shadowOf(list).performItemClick(3);
        assertEquals("p4", AppUtils.lockImage);
        assertEquals("p4", Preferences.getInstance().getString("LOCKSCREENIMAGE", ""));
        assertEquals("p3", wallpaper.get().scene.imageLoader.imageName);
        assertEquals("p3", AppUtils.currentImage);

        chooser = Robolectric.buildActivity(Imagerchooser.class, intent.putExtra("from", 1)).setup().get();
        list = chooser.findViewById(R.id.list_image);
        // populateItems creates the row views, so the lock icon on row 5 can be checked.
        shadowOf(list).populateItems();
        assertEquals(View.VISIBLE, list.getChildAt(5).findViewById(R.id.img_lock).getVisibility());
        // Tapping a locked row opens UnlockWallpaperActivity for p9 instead of applying it, and
        // records chooser mode 1.
        shadowOf(list).performItemClick(5);
        Intent unlock = shadowOf(chooser).getNextStartedActivity();
        assertEquals(UnlockWallpaperActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("p9", unlock.getStringExtra("img_name"));
        assertEquals(1, AppUtils.chooserMode);
        // Once unlocked (white-listed), the image is offered unlocked.
        Preferences.getInstance().putString("WHITE_LIST", "p1,p2,p3,p4,p5,p9");
        chooser = Robolectric.buildActivity(Imagerchooser.class, intent.putExtra("from", 0)).setup().get();
        shadowOf((ListView) chooser.findViewById(R.id.list_image)).performItemClick(5);
        assertEquals("p9", AppUtils.currentImage);
    }

    @Test
    public void moreAppsListsTheServersOtherAppsAfterALaunchAndOpensTheirStorePage() throws Exception {
        // The server value holds three entries separated by "<>", each in the form
        // name-icon-package. The entry whose package is this app's own is expected to be left out,
        // which leaves Foo and Bar.
        RemoteConfig.serverValues.put("promo_apps", "Foo-foo.png-com.a.b<>Self-self.png-com.quanedor.dragon<>Bar-bar.png-com.c.d");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The launch is expected to store the promo list in PROMO_DATA_STR, so the test waits
        // until that value is non-empty.
        LaunchTest.waitFor(() -> !Preferences.getInstance().getString("PROMO_DATA_STR", "").isEmpty());
        idle();
        // MainActivity is built from the intent Splash started, as a real launch would do.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        main.findViewById(R.id.btMore).performClick();
        idle();
        ListView list = main.getSupportFragmentManager().findFragmentById(R.id.flContent).getView().findViewById(R.id.listView1);
        // The rows are created so that row 1 can be read and tapped.
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Bar", ((TextView) list.getChildAt(1).findViewById(R.id.tv_app_name)).getText().toString());
        list.getChildAt(1).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Tapping Bar opens a VIEW intent to the store details page for its package, com.c.d.
        assertTrue(store.getDataString().endsWith("details?id=com.c.d"));
    }
}
