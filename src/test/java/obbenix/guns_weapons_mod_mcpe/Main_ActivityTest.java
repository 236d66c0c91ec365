/*
 * Robolectric tests of the home screen: how it is launched, the banner fallback across three ad
 * networks, the search box, the buttons that open other screens or system pages, and the storage
 * permission prompt. Most tests build a fresh Main_Activity with start() and read what it started
 * from its shadow's queue of started intents. The banner test relies on no network filling unless
 * a test turns fill on, as AppLovinSdk.setTestFill shows for one of them.
 */
package obbenix.guns_weapons_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Toast;


import com.applovin.adview.AppLovinAdView;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Main_ActivityTest {
    private static final String PACKAGE = "obbenix.guns_weapons_mod_mcpe";

    private Main_Activity start() {
        return Robolectric.buildActivity(Main_Activity.class).setup().get();
    }

    /** The README's start command: the manifest's launcher activity, in the manifest's Application. */
    @Test
    public void launcherStartsHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest, so this checks the declared launcher
        // activity rather than a hard-coded class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        Main_Activity home = Robolectric.buildActivity(Main_Activity.class, launch).setup().get();
        // The running Application must be the manifest's AdmobAppopen class.
        assertTrue(app instanceof AdmobAppopen);
        assertEquals(Main_Activity.class.getName(), launch.getComponent().getClassName());
        assertEquals(View.VISIBLE, home.findViewById(R.id.addon_minecraft_pe_Enter).getVisibility());
    }

    @Test
    public void bannerFallsFromAdMobToUnityToAppLovin() {
        Main_Activity home = start();
        // Runs the queued load callbacks so that each network's failure has been handled before
        // the views are checked.
        ShadowLooper.idleMainLooper();
        FrameLayout adContainer = home.findViewById(R.id.ad_view_container);
        LinearLayout unity = home.findViewById(R.id.unityBanner);
        AppLovinAdView appLovin = home.findViewById(R.id.applovinBanner);
        // Expected end state: the AdMob view and the Unity child are hidden after failing, and
        // AppLovin, the last fallback, is visible and was asked to load exactly once.
        assertTrue(adContainer.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, adContainer.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, unity.getVisibility());
        assertEquals(View.GONE, unity.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, appLovin.getVisibility());
        assertEquals(1, appLovin.getLoadRequests());
    }

    @Test
    public void submittingSearchOpensJsonSearch() {
        Main_Activity home = start();
        ((SearchView) home.findViewById(R.id.SearchView)).setQuery("gun", true);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Json_Search.class.getName(), next.getComponent().getClassName());
        assertEquals("gun", next.getStringExtra("searchKEY"));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        Main_Activity home = start();
        // getNextStartedActivity consumes intents, so each click's check reads the intent that
        // click started.
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.addon_minecraft_pe_Enter).performClick();
        assertEquals(Main_Html.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.addon_minecraft_pe_goToSetting).performClick();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + PACKAGE), settings.getData());
        // The settings intent must name this package and carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        home.findViewById(R.id.addon_minecraft_pe_How_To_Use).performClick();
        assertEquals(How_To_Use.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.addon_minecraft_pe_Rate_app).performClick();
        // With resolver checks off, the market URI is the intent that gets recorded.
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), shadow.getNextStartedActivity().getData());

        home.findViewById(R.id.addon_minecraft_pe_Privacy_Policy).performClick();
        assertEquals(Privacy_Policy.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensWebStoreWhenNoAppHandlesMarket() {
        Application app = RuntimeEnvironment.getApplication();
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web store URL resolves to an activity; nothing is registered for market URIs.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        Main_Activity home = start();
        // With activity checks on, starting an unresolvable intent throws
        // ActivityNotFoundException, which the app must handle by falling back to the web URL.
        shadowOf(app).checkActivities(true);
        try {
            home.findViewById(R.id.addon_minecraft_pe_Rate_app).performClick();
        } finally {
            // Turned off in finally so that a failing click cannot leave the check on.
            shadowOf(app).checkActivities(false);
        }
        assertEquals(web, shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void storagePermissionIsAskedAndItsAnswerShown() {
        Main_Activity home = start();
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Starting the screen must already have asked for write access to external storage.
        assertEquals(asked[0], shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        View notice = home.findViewById(R.id.ln_disallow);

        // The same activity gets a grant and then a denial, so the test checks that the notice is
        // hidden and then shown again.
        home.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Successfully Granted.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, notice.getVisibility());

        home.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals(View.VISIBLE, notice.getVisibility());

        Main_Activity cancelled = start();
        // Empty arrays are what an interrupted permission request delivers; the activity must
        // treat them as a failure and keep the notice shown.
        cancelled.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission Failed Granted."));
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.ln_disallow).getVisibility());
    }
}
