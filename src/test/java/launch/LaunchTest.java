/*
 * Robolectric tests of the launch path. Splash raises the stored launch count, waits until the
 * remote values are saved, and then starts MainActivity exactly once. With an EEA debug geography,
 * Splash holds the launch behind the consent form, and the option picked there decides whether ad
 * requests carry the npa extra. waitFor pumps the main looper until a background condition holds.
 * resetConsent puts the static consent fields of AppUtils back to no choice before each test, so a
 * choice made in one test cannot steer another.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.quanedor.dragon.R;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.Splash;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.EventTracker;
import app.prefs.Preferences;
import app.settings2.AboutAppsFragment;
import sa.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Idles the main looper (clock held) until done: background tasks post their results there. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop is capped at 1000 rounds of about 10 ms, roughly ten seconds. A condition that
        // never becomes true then fails the assertion below instead of hanging the run. The sleep
        // gives background threads time to produce a result between looper drains.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a timeout is reported here as a
        // failed assertion.
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void resetConsent() {
        // These are static fields that tests also write directly, so each test starts from a
        // non-EEA user with no consent decision, whatever an earlier test left behind.
        AppUtils.npaEnabled = false;
        AppUtils.consentStatus = ConsentStatus.UNKNOWN;
    }

    /**
     * The latest dialog is taken to be the consent form. The first child of its content view holds
     * the options in display order. The tests rely on index 0 giving PERSONALIZED and index 1
     * giving NON_PERSONALIZED, and an index past the end throws.
     */
    private static void pickConsentOption(int index) {
        Dialog form = ShadowDialog.getLatestDialog();
        ViewGroup options = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        options.getChildAt(index).performClick();
    }

    @Test
    public void launchCountsOpensMainOnceAndStoresRemoteValues() throws Exception {
        // The count is read before the launch because earlier tests may already have raised it.
        // The check below then expects exactly one more, for example 3 before and 4 stored in
        // OPEN_TIMES.
        int before = EventTracker.getInstance().launchCount;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Preferences prefs = Preferences.getInstance();
        // The stored IS_ENABLE_BANNER key serves as the sign that the remote values have been
        // written.
        waitFor(() -> prefs.getPrefs().contains("IS_ENABLE_BANNER"));
        // Advancing the clock two seconds lets any delayed step of the launch run. The second
        // getNextStartedActivity call below then shows MainActivity was started only once.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(before + 1, prefs.getInt("OPEN_TIMES", 0));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The defaults of config_default.xml, through RemoteConfigListener.
        assertEquals(R.drawable.star, prefs.getInt("TOUCH_MODE", 0));
        assertEquals(R.drawable.star, AppUtils.defaultIconRes);
        // The expected string lists the four resource ids, each followed by a comma, trailing
        // comma included, in the form "snow,star,redtim,orchid,".
        String particles = R.drawable.snow + "," + R.drawable.star + "," + R.drawable.redtim + ","
                + R.drawable.flower_orchid + ",";
        assertEquals(particles, prefs.getString("PARTICLE_MODE", ""));
        assertEquals(30, prefs.getInt("TIME_SHOW_ADS", 0));
        assertEquals(3, AppUtils.alphaLimit);
        // consentUrl must mirror whatever PRIVACY_URL the launch stored, so the test compares the
        // two rather than a literal.
        assertEquals(prefs.getString("PRIVACY_URL", ""), AppUtils.consentUrl);
        assertEquals("", AppUtils.dataUrl);
        assertTrue(prefs.getBoolean("IS_ENABLE_BANNER", false));

        // MainActivity is built from the intent Splash actually started, so it receives whatever
        // extras the launch passed on.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ShadowLooper.idleMainLooper();
        FrameLayout banner = activity.findViewById(R.id.ad_view_container);
        // After one idle, the first child of the banner container must be an AdView, which shows
        // the stored banner flag was honoured.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The Particle page's wheels offer the launch's icons, so opening it changes no slot.
        activity.findViewById(R.id.btParticle).performClick();
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(particles, prefs.getString("PARTICLE_MODE", ""));
    }

    @Test
    public void launchWaitsForConsentFormAndGoesOnWhenItCloses() throws Exception {
        // The consent library's debug geography makes this device count as being in the EEA, so
        // the launch has to show the form before it can continue.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication())
                .setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Even with the clock advanced two seconds, nothing may start while the form is open.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Picking option 1 closes the form. The launch must then continue exactly once, and the
        // consent status must be NON_PERSONALIZED.
        pickConsentOption(1);
        assertEquals(ConsentStatus.NON_PERSONALIZED, AppUtils.consentStatus);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // An EEA user who chose non-personalized ads gets an AdMob extras bundle with npa set to
        // "1".
        assertEquals("1", AppUtils.buildAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void adRequestCarriesNpaOnlyForEeaUserWhoChoseNonPersonalized() {
        // Neither condition is enough on its own. An EEA user with PERSONALIZED consent, or a
        // NON_PERSONALIZED status without the EEA flag, both give a request with no AdMob extras
        // bundle at all.
        AppUtils.npaEnabled = true;
        AppUtils.consentStatus = ConsentStatus.PERSONALIZED;
        assertNull(AppUtils.buildAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
        AppUtils.npaEnabled = false;
        AppUtils.consentStatus = ConsentStatus.NON_PERSONALIZED;
        assertNull(AppUtils.buildAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void aboutConsentButtonShowsFormAgainForEeaUsersOnly() {
        // A plain AppCompatActivity hosts the About page, so the page can be checked without the
        // main screen. commitNow attaches it at once, which makes getView usable on the next line.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AboutAppsFragment about = new AboutAppsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, about).commitNow();
        // With the consent fields reset, the user is not in the EEA and the consent button stays
        // hidden.
        assertEquals(View.GONE, about.getView().findViewById(R.id.bt_consent).getVisibility());

        AppUtils.npaEnabled = true;
        AppUtils.consentStatus = ConsentStatus.NON_PERSONALIZED;
        // A fresh fragment replaces the first, so its view is built while the EEA flag and status
        // are set.
        about = new AboutAppsFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, about).commitNow();
        View button = about.getView().findViewById(R.id.bt_consent);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        ShadowLooper.idleMainLooper();
        // Option 0 on the re-shown form switches the stored choice to PERSONALIZED.
        pickConsentOption(0);
        assertEquals(ConsentStatus.PERSONALIZED, AppUtils.consentStatus);
    }
}
