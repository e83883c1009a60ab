/*
 * Drives MainActivity under Robolectric to check when an in-app review is asked for and how it
 * ends, and when the update flow starts. Each review test writes OPEN_TIMES and reloads
 * EventTracker before building the activity, because the launch count decides whether a review is
 * requested at start. Completion is counted from log messages under the review tag. The static
 * switches ReviewServiceProxy.noOp and AppUpdateManager.availability are set inside tests and put
 * back after each one. A Store package is installed before every test, and the review screen is
 * expected to send its intent to that package.
 */
package review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import app.prefs.EventTracker;
import app.prefs.Preferences;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.quanedor.dragon.R;
import com.quanedor.jesus.Activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import playcore.ReviewServiceProxy;

/** Rate (drawer, exit dialog, fourth launch) and the update check, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ReviewFlowTest {

    @Before
    public void installPlayStore() {
        // A PackageInfo that carries only the package name is enough to register the package with
        // the shadow package manager.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
    }

    @After
    public void resetStore() {
        // These static switches outlive a single test, so they are returned to their defaults
        // after each one.
        ReviewServiceProxy.noOp = false;
        AppUpdateManager.availability = 1;
    }

    private MainActivity launch(int launchCount) {
        // The reload makes the tracker pick up the count just written before MainActivity reads
        // it.
        Preferences.getInstance().putInt("OPEN_TIMES", launchCount);
        EventTracker.getInstance().reload();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private int flowsFinished() {
        int finished = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("jordan debug")) {
            // Only messages exactly equal to the completion text are counted; other messages under
            // the same tag are ignored.
            finished += "review flow finished".equals(item.msg) ? 1 : 0;
        }
        return finished;
    }

    /** The review screen opens, shows the Store's screen, and its result ends the flow. */
    private void assertReviewScreenCompletes(MainActivity main) {
        // The review request is posted, so the looper is drained before the started activity is
        // read.
        ShadowLooper.idleMainLooper();
        Intent screenIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), screenIntent.getComponent().getClassName());
        PlayCoreDialogWrapperActivity screen =
                Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, screenIntent).setup().get();
        ShadowActivity.IntentForResult storeScreen = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.vending", storeScreen.intent.getPackage());
        // Nothing may count as finished before the Store screen returns.
        assertEquals(0, flowsFinished());
        // Returning RESULT_OK to the wrapper activity is what ends the flow. The wrapper must then
        // finish, and exactly one completion must be logged.
        shadowOf(screen).receiveResult(storeScreen.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        assertEquals(1, flowsFinished());
    }

    @Test
    public void rateFromDrawerReachesReviewScreenAndCompletes() {
        MainActivity main = launch(1);
        // At launch count 1, no review screen starts on its own.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_rate_config, 0);
        assertReviewScreenCompletes(main);
    }

    @Test
    public void rateFromExitDialogReachesReviewScreenAndCompletes() {
        // A count above three makes back on Home show the exit dialog, whose positive button leads
        // to the review.
        MainActivity main = launch(5);
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertReviewScreenCompletes(main);
    }

    @Test
    public void fourthLaunchRequestsReview() {
        // A launch count of 4 requests a review by itself at start.
        assertReviewScreenCompletes(launch(4));
    }

    @Test
    public void noOpReviewCompletesWithoutScreen() {
        // With a no-op review, the flow completes without starting any screen and still logs one
        // completion.
        ReviewServiceProxy.noOp = true;
        MainActivity main = launch(8);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(1, flowsFinished());
    }

    /** Whether the update flow (request 5678) started at create and at resume. */
    private String updateStarts(int atCreate, int atResume) {
        // The fake AppUpdateManager reports this availability when the activity checks at create.
        // It is changed before start and resume so the two checks can be told apart.
        AppUpdateManager.availability = atCreate;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        ShadowLooper.idleMainLooper();
        ShadowActivity shadow = shadowOf(controller.get());
        // The request is captured before resume. If resume starts its own flow, the shadow's last
        // request becomes a different object, so comparing references marks a start at resume.
        // When neither stage starts a flow, both are null and compare equal.
        ShadowActivity.IntentSenderRequest created = shadow.getLastIntentSenderRequest();
        AppUpdateManager.availability = atResume;
        controller.start().resume();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentSenderRequest resumed = shadow.getLastIntentSenderRequest();
        if (resumed != null) {
            assertEquals(5678, resumed.requestCode);
        }
        // The result has the form "created resumed". For example, updateStarts(2, 2) starts a flow
        // at create only and gives "true false", while updateStarts(3, 3) gives "false true".
        return (created != null) + " " + (resumed != created);
    }

    @Test
    public void updateFlowStartsFor2AtCreateAnd3AtResumeOnly() {
        assertEquals("true false", updateStarts(2, 2));
        assertEquals("false true", updateStarts(3, 3));
        assertEquals("false false", updateStarts(1, 1));
        // A cancelled result for request 5678 must be handled and logged under the update tag.
        MainActivity main = launch(1);
        main.onActivityResult(5678, Activity.RESULT_CANCELED, null);
        assertFalse(ShadowLog.getLogsForTag("jordan debug update").isEmpty());
    }
}
