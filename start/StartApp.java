import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the app the way Android does under Robolectric. It launches the
 * manifest's launcher activity, follows each activity that it starts, and prints the screen it lands
 * on: the activity's name, its visible texts and the drawer's entries.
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
        String launcher = launchers.isEmpty() ? "com.quanedor.jesus.Activity.Splash"
                : launchers.get(0).activityInfo.name;
        Activity activity = launch(Class.forName(launcher).asSubclass(Activity.class), intent);
        for (int hops = 0; hops < 5; hops++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("started: " + next.getComponent().getClassName());
            activity = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        printScreen(activity);
    }

    private static Activity launch(Class<? extends Activity> type, Intent intent) {
        System.out.println("launching: " + type.getName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Let timers, ad and config callbacks and image loads run, as the device's main loop would.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(Duration.ofMillis(500));
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void printScreen(Activity activity) {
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
        if (view.getVisibility() != View.VISIBLE || view instanceof NavigationView) {
            return;
        }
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
