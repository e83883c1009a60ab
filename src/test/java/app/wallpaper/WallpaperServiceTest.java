/*
 * Runs the wallpaper service and its engine under Robolectric and checks what the scene does:
 * background image loading and scrolling, touch sprites and the water ripple, butterflies,
 * fireflies, floating stars, particle slots, timed image changes and accelerometer tilt. `setUp`
 * turns every `AppUtils` feature off and removes the data-folder image p1 before creating the
 * service, so each test switches on only what it checks. Tests call `start`, then move time
 * forward on the main looper with `frames` and read the results from `service.scene`.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;

import com.quanedor.dragon.R;
import com.quanedor.jesus.WallpaperService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import app.atlas.SpriteTexture;
import app.entity.Entity;
import app.prefs.Preferences;
import app.source.AssetTextureSource;
import app.source.FileTextureSource;
import app.sprite.GameSprite;
import app.sprite.PlainSprite;
import particle.Particle;
import particle.ParticleSystem;
import sa.AppUtils;

/**
 * Starts the wallpaper as Android does (service, its engine, surface, visibility, offsets, touches)
 * and lets time pass on the main looper, where the engine runs its frames.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {
    /**
     * `writeImage` puts PNG files in this folder; the image loader looks here for names such as p1
     * and p2.
     */
    static final String DATA = "/data/data/com.quanedor.dragon/files/data/";

    ServiceController<WallpaperService> controller;
    WallpaperService service;
    WallpaperService.WallpaperEngine engine;

    @Before
    public void setUp() {
        // `AppUtils` fields are static and carry over between tests, so all of them are reset
        // before the service is built.
        AppUtils.moving = false;
        AppUtils.waterEffect = false;
        AppUtils.useButterfly = false;
        AppUtils.fireflies = false;
        AppUtils.floatStar = false;
        AppUtils.useParticle = false;
        AppUtils.autoChangeBg = false;
        AppUtils.useSensor = false;
        AppUtils.wallpaperMode = 0;
        AppUtils.defaultIconRes = 0;
        AppUtils.currentImage = "p1";
        new File(DATA).mkdirs();
        // With no p1 file the first background comes from the packaged assets, as the first test
        // expects.
        new File(DATA + "p1").delete();
        controller = Robolectric.buildService(WallpaperService.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    void start() {
        // Follows the platform's call order: create the engine, give it a 720 by 1280 surface,
        // then make it visible.
        engine = (WallpaperService.WallpaperEngine) service.onCreateEngine();
        engine.onSurfaceChanged(null, 0, 720, 1280);
        engine.onVisibilityChanged(true);
    }

    static void frames(long millis) {
        // Advances the paused main looper by the given time, running every frame and delayed post
        // that falls due in it; this is the only clock the tests use.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void touch(int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and position matter to
        // the engine.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void writeImage(String name, int color) throws Exception {
        // A solid 40 by 20 image; the colour lets the auto-change test write files that differ
        // from one another.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(DATA + name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    GameScene scene() {
        return service.scene;
    }

    @Test
    public void showsImageScrollsWithOffsetsAndStops() throws Exception {
        start();
        assertSame(service, WallpaperService.instance);
        GameSprite background = scene().imageLoader.currentSprite;
        assertSame(scene().backgroundLayer, background.parent);
        // On a 720-wide surface the background is 1080 wide, leaving 360 to scroll through.
        assertEquals(1080.0f, background.width, 0.01f);
        SpriteTexture texture = (SpriteTexture) background.region.texture;
        assertTrue(texture.regions.get(0) instanceof AssetTextureSource);

        // An x offset of 0.5 moves the background by 0.5 × (1080 − 720) = 180 to the left, and the
        // service records the same -180.
        engine.onOffsetsChanged(0.5f, 0.0f, 0.5f, 0.0f, 0, 0);
        assertEquals(-180.0f, background.x, 0.01f);
        assertEquals(-180.0f, service.offsetX, 0.01f);

        // a file in the data folder wins over the asset; the old sprite leaves on the next frame
        writeImage("p2", Color.RED);
        scene().imageLoader.loadImage("p2");
        // The new sprite replaces `currentSprite` at once and takes over the current scroll
        // position, while the old one stays attached until a frame runs.
        GameSprite next = scene().imageLoader.currentSprite;
        assertTrue(((SpriteTexture) next.region.texture).regions.get(0) instanceof FileTextureSource);
        assertEquals(-180.0f, next.x, 0.01f);
        frames(100);
        assertNull(background.parent);
        assertEquals(1, scene().backgroundLayer.children.size());

        controller.destroy();
        // Destroying the service clears the static instance.
        assertNull(WallpaperService.instance);
    }

    @Test
    public void touchSpritesAndWaterRipple() {
        AppUtils.waterEffect = true;
        // The star icon is tinted with the red default colour, which is why the touch sprite's
        // green component is 0.
        AppUtils.defaultIconRes = R.drawable.star;
        AppUtils.DEFAULT_COLOR = AppUtils.colorToVec(Color.RED);
        start();
        touch(MotionEvent.ACTION_DOWN, 300.0f, 900.0f);
        // A touch restarts the ripple clock at 0, stores the touch point in the image loader and
        // binds the scene's shader to the ripple.
        assertEquals(0.0f, scene().time, 0.0f);
        assertEquals(300.0f, scene().imageLoader.touchX, 0.0f);
        assertSame(scene().shader, scene().ripple.shaderProgram);
        PlainSprite sprite = (PlainSprite) scene().effectLayer.children.get(0);
        assertEquals(0.0f, sprite.color.green, 0.0f);
        assertTrue(AppUtils.moving);

        // a second touch while the first bounces flies off and is released
        touch(MotionEvent.ACTION_DOWN, 100.0f, 100.0f);
        PlainSprite flyer = (PlainSprite) scene().effectLayer.children.get(1);
        // After one second the ripple time has moved into (0.3, 1), so it does not simply count
        // wall-clock seconds.
        frames(1000);
        float time = scene().time;
        assertTrue(time > 0.3f && time < 1.0f);
        frames(1000);
        assertNull(flyer.parent);
        // A released sprite also has its vertex buffer unloaded, not only its parent cleared.
        assertTrue(flyer.getVertexBuffer().unloaded);

        // bounce (2 s), an empty sequence, the way back (1 s): then released and another may start
        frames(1500);
        // At 3.5 s the ripple time is back at `RIPPLE_PARKED` and the ripple is cleared; the touch
        // sprite has returned to (300, 900) and left its layer, and `moving` is false so a new
        // touch can start another ripple.
        assertEquals(GameScene.RIPPLE_PARKED, scene().time, 0.0f);
        assertNull(scene().ripple);
        assertEquals(300.0f, sprite.x, 0.5f);
        assertEquals(900.0f, sprite.y, 0.5f);
        assertNull(sprite.parent);
        assertFalse(AppUtils.moving);
    }

    @Test
    public void butterfliesFollowTheirCountWhenVisibleAgain() {
        AppUtils.useButterfly = true;
        AppUtils.butterflyCount = 3;
        start();
        // The butterfly count is read when the scene starts; after three seconds of frames the
        // first one has moved and turned.
        assertEquals(3, scene().butterflies.size());
        PlainSprite butterfly = scene().butterflies.get(0);
        float x = butterfly.x;
        float y = butterfly.y;
        frames(3000);
        assertTrue(butterfly.x != x || butterfly.y != y);
        assertNotEquals(0.0f, butterfly.rotation, 0.0f);

        AppUtils.butterflyCount = 5;
        // Hiding and showing again rebuilds the butterflies with the new count of 5 and detaches
        // the old ones.
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        assertEquals(5, scene().butterflies.size());
        assertNull(butterfly.parent);
        AppUtils.useButterfly = false;
        // `refresh` with butterflies switched off empties the list.
        engine.refresh();
        assertTrue(scene().butterflies.isEmpty());
    }

    @Test
    public void firefliesAppearThenWanderInsideTheScreen() {
        AppUtils.fireflies = true;
        start();
        assertEquals(GameScene.FIREFLY_COUNT, scene().fireflies.size());
        PlainSprite firefly = scene().fireflies.get(0);
        // After 1.1 s each firefly sits inside the 720 by 1280 surface with one modifier; five
        // seconds later it has moved and that modifier is still running.
        frames(1100);
        float x = firefly.x;
        assertTrue(x >= 0 && x <= 720 && firefly.y >= 0 && firefly.y <= 1280);
        assertEquals(1, firefly.modifiers.size());
        frames(5000);
        assertTrue(firefly.x != x);
        assertFalse(firefly.modifiers.get(0).isFinished());
    }

    @Test
    public void floatingStarsComeAndGo() {
        AppUtils.floatStar = true;
        start();
        // The first star is in the effect layer after 1.1 s and gone five seconds later, while
        // newer stars keep the layer non-empty; switching the feature off and calling `refresh`
        // drops the star timer.
        frames(1100);
        Entity star = scene().effectLayer.children.get(0);
        frames(5000);
        assertNull(star.parent);
        assertFalse(scene().effectLayer.children.isEmpty());
        AppUtils.floatStar = false;
        engine.refresh();
        assertNull(scene().starTimer);
    }

    @Test
    public void particleSlotsUseIconColourAndCount() {
        AppUtils.useParticle = true;
        AppUtils.particleCount = 3;
        // Slot 1 uses the tim2 icon tinted blue, so its particles get blue 1 and red 0, blend
        // destination 1 and a downward velocity.
        AppUtils.particleSlots.icon1 = R.drawable.tim2;
        AppUtils.particleColor1 = Color.BLUE;
        start();
        frames(3000);
        ParticleSystem<PlainSprite> slot = scene().particleSystems.get(0);
        assertEquals(3, slot.particles.size());
        Particle<PlainSprite> particle = slot.particles.get(0);
        assertEquals(1.0f, particle.entity.color.blue, 0.0f);
        assertEquals(0.0f, particle.entity.color.red, 0.0f);
        assertEquals(1, particle.entity.blendDestination);
        assertTrue(particle.motionHandler.velocityY > 0.0f);
        assertTrue(particle.entity.y > 0.0f);
        // Nine more seconds is long enough for the first particle to leave the system.
        frames(9000);
        assertFalse(slot.particles.contains(particle));

        // a slot's icon that takes no colour is drawn as it is
        AppUtils.particleSlots.icon1 = R.drawable.leaf;
        // Reloading replaces slot 0 with a new system and detaches the old one.
        engine.reloadParticle1();
        ParticleSystem<PlainSprite> reloaded = scene().particleSystems.get(0);
        assertNull(slot.parent);
        frames(1000);
        assertEquals(1.0f, reloaded.particles.get(0).entity.color.red, 0.0f);
    }

    @Test
    public void autoChangeWalksTheWhiteListedImagesOfTheDataFolderWithoutTheAppsScreens() throws Exception {
        for (int i = 1; i <= 4; i++) {
            // Writes p1 to p4 with red components 60, 120, 180 and 240; the white list leaves out
            // p3.
            writeImage("p" + i, Color.rgb(60 * i, 0, 0));
        }
        // as in a process that Android started for the wallpaper alone: no list from the app's screens
        AppUtils.flowerList.clear();
        Preferences.getInstance().putString("WHITE_LIST", "p1,p2,p4");
        AppUtils.autoChangeBg = true;
        AppUtils.autoChangeMinutes = 2;
        AppUtils.wallpaperMode = 1;
        AppUtils.lockImage = "p1";
        start();
        // With a two-minute interval the image is still p1 at 119 s and p2 at 121 s. In wallpaper
        // mode 1 the change also updates the current and lock images.
        frames(119000);
        assertEquals("p1", scene().imageLoader.imageName);
        frames(2000);
        assertEquals("p2", AppUtils.currentImage);
        assertEquals("p2", AppUtils.lockImage);
        assertEquals("p2", scene().imageLoader.imageName);
        frames(120000);
        // The next steps are p4 at 241 s, skipping p3, and back to p1 at 361 s, which is also
        // saved under `WALLPAPERIMAGE`.
        assertEquals("p4", scene().imageLoader.imageName);
        frames(120000);
        assertEquals("p1", scene().imageLoader.imageName);
        assertEquals("p1", Preferences.getInstance().getString("WALLPAPERIMAGE", ""));
    }

    @Test
    public void sensorTiltPushesParticles() {
        SensorManager manager = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(manager);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);
        AppUtils.useSensor = true;
        AppUtils.useParticle = true;
        AppUtils.particleCount = 2;
        start();
        // With `useSensor` set, starting registers the scene as the accelerometer listener, and
        // hiding the engine unregisters it.
        assertTrue(shadow.hasListener(scene()));
        // 1.5 s of frames gives slot 0 at least one particle to read.
        frames(1500);
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{2.0f, 0.0f, 9.8f}).build());
        // An x reading of 2.0 turns into an x acceleration of -20 on the particles.
        assertEquals(-20.0f, scene().particleSystems.get(0).particles.get(0).motionHandler.accelerationX, 0.0f);
        engine.onVisibilityChanged(false);
        assertFalse(shadow.hasListener(scene()));
    }
}
