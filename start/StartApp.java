/*
 * Drives the app headlessly and only prints what it finds; it asserts nothing. start resolves the
 * launcher activity, and launch builds each activity and advances ten simulated seconds of the
 * main loop. The start loop then follows started-activity intents for up to five hops, and
 * printScreen walks the final activity's view tree. startWallpaper then feeds engine callbacks in
 * order: surface size, visible, offsets, touch, then three seconds of idling before it reads the
 * scene. The scene is read through the static WallpaperService.instance rather than through the
 * controller's own service object.
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.quanedor.jesus.WallpaperService;

import app.entity.Entity;
import app.wallpaper.GameScene;
import particle.ParticleSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the app the way Android does under Robolectric. It launches the
 * manifest's launcher activity, follows each activity that it starts, and prints the screen it lands
 * on: the activity's name, its visible texts and the drawer's entries. Then it starts the live
 * wallpaper (service, engine, surface size, visible, an offset change, a touch, some frames) and
 * prints what its scene holds.
 * Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        // If the package manager resolves no launcher activity, a fixed Splash class name is used
        // instead.
        String launcher = launchers.isEmpty() ? "com.quanedor.jesus.Activity.Splash"
                : launchers.get(0).activityInfo.name;
        Activity activity = launch(Class.forName(launcher).asSubclass(Activity.class), intent);
        // The hop limit of five ends a chain of activities that keep starting one another;
        // getNextStartedActivity removes the intent it returns, so only the first activity started
        // by each screen is followed.
        for (int hops = 0; hops < 5; hops++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent without a component names no class, so it cannot be launched through
            // Class.forName and the walk stops there.
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("started: " + next.getComponent().getClassName());
            activity = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        printScreen(activity);
        startWallpaper();
    }

    /** Starts the live wallpaper as Android does and prints what its scene holds. */
    private static void startWallpaper() {
        System.out.println("wallpaper: " + WallpaperService.class.getName());
        ServiceController<WallpaperService> controller = Robolectric.buildService(WallpaperService.class).create();
        android.service.wallpaper.WallpaperService.Engine engine = controller.get().onCreateEngine();
        // No surface holder is passed; the 720 by 1280 size is what the touch below is centred on
        // (360, 640).
        engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 720, 1280);
        engine.onVisibilityChanged(true);
        // An offset of 0.5 on x puts the wallpaper on its middle page, which the printed offsetX
        // shows.
        engine.onOffsetsChanged(0.5f, 0f, 0.5f, 0f, 0, 0);
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 360f, 640f, 0));
        // Three seconds of main-loop time let the frames and timers posted by the engine run
        // before the scene is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        GameScene scene = WallpaperService.instance.scene;
        System.out.println("  image: " + scene.imageLoader.imageName + ", offsetX: " + WallpaperService.instance.offsetX
                + ", ripple time: " + scene.time);
        System.out.println("  butterflies: " + scene.butterflies.size() + ", fireflies: " + scene.fireflies.size()
                + ", stars: " + (scene.starTimer != null) + ", auto change: " + (scene.imageReloader.callbackHolder != null));
        for (int i = 0; i < scene.particleSystems.size(); i++) {
            ParticleSystem<?> system = scene.particleSystems.get(i);
            // A null slot in particleSystems is printed as off rather than as a count.
            System.out.println("  particle slot " + (i + 1) + ": " + (system == null ? "off" : system.particles.size() + " particles"));
        }
        for (Entity layer : scene.root.children) {
            System.out.println("  layer " + layer.getClass().getSimpleName() + ":");
            // An entity with no children has a null list, so the check avoids a
            // NullPointerException.
            if (layer.children != null) {
                for (Entity child : layer.children) {
                    System.out.println("    " + child.getClass().getSimpleName() + " at (" + child.x + ", " + child.y + ")");
                }
            }
        }
        // The engine is hidden before the service is destroyed, following the order Android uses
        // when a wallpaper goes away.
        engine.onVisibilityChanged(false);
        controller.destroy();
    }

    private static Activity launch(Class<? extends Activity> type, Intent intent) {
        System.out.println("launching: " + type.getName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Let timers, ad and config callbacks and image loads run, as the device's main loop would.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return activity;
    }

    private static void printScreen(Activity activity) {
        // Finishing is flagged because an activity such as a splash screen may finish itself after
        // starting the next one.
        System.out.println("screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        List<String> texts = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  text: " + text);
        }
        NavigationView drawer = findNavigationView(root);
        if (drawer != null) {
            Menu menu = drawer.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println("  drawer: " + menu.getItem(i).getTitle()
                        + (menu.getItem(i).isChecked() ? " (checked)" : ""));
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible view ends the walk for its whole subtree; the navigation view is skipped
        // here because its entries are printed from its menu instead.
        if (view.getVisibility() != View.VISIBLE || view instanceof NavigationView) {
            return;
        }
        // Empty texts are left out so that empty labels and fields do not fill the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Depth-first search that returns the first navigation view it finds in child order, or null
     * if there is none.
     */
    private static NavigationView findNavigationView(View view) {
        if (view instanceof NavigationView) {
            return (NavigationView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NavigationView found = findNavigationView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
