/*
 * Robolectric tests drive the home screen, ThirdStartActivity, and the screens around it: splash,
 * privacy policy and thank-you. Each test clicks views and checks the intents the activity queues,
 * the latest toast, and whether the activity is finishing. The helpers build a fully set-up home
 * screen, drain the main looper, and take the next started intent. Taking an intent removes it, so
 * consecutive calls see successive intents. Once checkActivities(true) is set, an intent that no
 * activity resolves fails, and this switches the rate, more and policy paths to their toast
 * branches.
 */
package garronor.beauty.pluse.camera.photoeditor.SplasScreenData.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.Activity.Option_Activity;
import garronor.beauty.pluse.camera.photoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * This is the prefix of the expected rate, more and share URLs; the package name or developer
     * id is appended to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private ThirdStartActivity home() {
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked right away.
        return Robolectric.buildActivity(ThirdStartActivity.class).setup().get();
    }

    private static void idle() {
        // Runs only the main-looper tasks that are already due, such as work posted from an ad
        // load callback; it does not advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted(Activity activity) {
        // Returns the oldest intent this activity started that has not yet been taken, removing it
        // from the queue; returns null when none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashEndsOnHomeOnceTheAppOpenAdAnswers() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // Right after setup and an idle, the splash is expected to have started nothing yet.
        assertNull(nextStarted(splash));
        // Advancing the looper clock by 500 ms lets delayed work run; after that the splash is
        // expected to open home and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ThirdStartActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void nativeAdSlotStaysEmptyAndGoneOnTallAndShortScreens() {
        for (String height : new String[]{"h1300dp", "h470dp"}) {
            // The "+" prefix adds the height qualifier to the current configuration, and a new
            // home screen is built for each height so its layout reflects that height.
            RuntimeEnvironment.setQualifiers("+" + height);
            View container = home().findViewById(R.id.native_ad_container);
            idle();
            assertEquals(View.GONE, container.getVisibility());
            // Having no children shows that no ad view was ever added to the slot.
            assertEquals(0, ((android.view.ViewGroup) container).getChildCount());
        }
    }

    @Test
    public void shareSendsTheBannerThroughTheFileProvider() {
        // FileProvider keeps the roots of its first test; each test has a new external cache dir
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ThirdStartActivity home = home();
        home.findViewById(R.id.splash_share).performClick();

        // The shared banner must have been written as a non-empty image.png in the external cache
        // directory.
        assertTrue(new File(home.getExternalCacheDir(), "image.png").length() > 0);
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE + "details?id=" + app.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The content URI's authority is the package name plus ".provider"; it has to match the
        // provider declaration for FileProvider to resolve it.
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/image.png"));
    }

    @Test
    public void rateAndMoreOpenTheStoreOrToastWithoutOne() {
        ThirdStartActivity home = home();
        home.findViewById(R.id.splash_rate).performClick();
        Intent rate = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE + "details?id=" + app.getPackageName(), rate.getDataString());
        home.findViewById(R.id.splash_more).performClick();
        assertEquals(STORE + "developer?id=" + home.getString(R.string.accountlink), nextStarted(home).getDataString());

        // From here on, starting an intent that no activity resolves fails, so each click below is
        // expected to show its toast instead.
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.splash_rate).performClick();
        // The expected text includes a leading space, and assertEquals compares it exactly.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.splash_more).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void policyLoadsThePolicyPageAndUpClosesIt() {
        ThirdStartActivity home = home();
        home.findViewById(R.id.splash_policy).performClick();
        Intent open = nextStarted(home);
        assertEquals(privacypolicy.class.getName(), open.getComponent().getClassName());

        privacypolicy policy = Robolectric.buildActivity(privacypolicy.class, open).setup().get();
        WebView page = policy.findViewById(R.id.acc_policy);
        assertEquals(policy.getString(R.string.appprivacylink), shadowOf(page).getLastLoadedUrl());
        shadowOf(app).checkActivities(true);
        // Returning true means the client handled the link itself; because nothing resolves it, a
        // toast is shown.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:policy@example.com"));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        // Selecting the Up (home) menu item is expected to finish the policy screen.
        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void startAsksForStorageFirstThenOpensThePhotoPicker() {
        ThirdStartActivity home = home();
        home.findViewById(R.id.splash_start_btn).performClick();
        assertEquals(101, shadowOf(home).getLastRequestedPermission().requestCode);
        // The first click asks for two permissions under request code 101 and opens nothing else.
        assertEquals(2, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);
        // Robolectric records a permission request as a started intent with this action, so it
        // must be taken before the queue can be checked.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(home).getAction());
        // After the permission request is taken, the queue is empty, which shows the picker did
        // not open.
        assertNull(nextStarted(home));

        // With both storage permissions granted, the second click goes straight to
        // Option_Activity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.splash_start_btn).performClick();
        assertEquals(Option_Activity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void backGoesThroughTheThankYouScreen() {
        ThirdStartActivity home = home();
        home.onBackPressed();
        Intent thanks = nextStarted(home);
        assertEquals(ThankyouActivity.class.getName(), thanks.getComponent().getClassName());
        // Back from home opens the thank-you screen but keeps home alive.
        assertFalse(home.isFinishing());

        ThankyouActivity thankyou = Robolectric.buildActivity(ThankyouActivity.class, thanks).setup().get();
        thankyou.onBackPressed();
        // The thank-you screen does not finish on back; only its buttons leave it.
        assertFalse(thankyou.isFinishing());
        thankyou.findViewById(R.id.splash_th_rate).performClick();
        assertEquals(STORE + "details?id=" + app.getPackageName(), nextStarted(thankyou).getDataString());
        thankyou.findViewById(R.id.splash_th_no).performClick();
        assertEquals(ThirdStartActivity.class.getName(), nextStarted(thankyou).getComponent().getClassName());
        assertTrue(thankyou.isFinishing());

        // A fresh instance is built from the same intent, because the first one has already
        // finished.
        ThankyouActivity again = Robolectric.buildActivity(ThankyouActivity.class, thanks).setup().get();
        again.findViewById(R.id.splash_th_yes).performClick();
        assertTrue(again.isFinishing());
    }
}
