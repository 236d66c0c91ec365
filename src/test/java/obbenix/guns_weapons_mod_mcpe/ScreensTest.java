/*
 * Robolectric tests of the screens reached from home: the mod page's asset, the install button's
 * interstitial, the install download and the two text screens. Ad fill flags are static switches
 * on the test SDK classes, so every test ends by turning all three off.
 */
package obbenix.guns_weapons_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void resetFill() {
        noFill();
    }

    private static void noFill() {
        MobileAds.setTestFill(false);
        UnityAds.setTestFill(false);
        AppLovinSdk.setTestFill(false);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Runs tasks queued during setup, such as ad loads, before the test looks at the screen.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void modPageLoadsItsAssetPage() throws Exception {
        Main_Html page = open(Main_Html.class);
        String html = page.getString(R.string.html_1);
        assertEquals("file:///android_asset/" + html, shadowOf((android.webkit.WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
        // Opening the asset proves that the file named by html_1 exists; open throws IOException
        // otherwise.
        page.getAssets().open(html).close();
    }

    /** Install opens Main_Install, then shows the interstitial of the first network that filled, if any. */
    private static Intent installWith(Runnable fill) {
        fill.run();
        Main_Html page = open(Main_Html.class);
        page.findViewById(R.id.button).performClick();
        List<Intent> started = new ArrayList<>();
        // Each intent taken is inserted at the front, which reverses the order in which
        // getNextStartedActivity hands them out.
        for (Intent intent; (intent = shadowOf(page).getNextStartedActivity()) != null; ) {
            started.add(0, intent);
        }
        assertEquals(Main_Install.class.getName(), started.get(0).getComponent().getClassName());
        // At most one interstitial may follow Main_Install; a second ad would make the list
        // longer.
        assertTrue(started.size() <= 2);
        // Fill is reset before the next call so that each case enables exactly one network.
        noFill();
        return started.size() == 2 ? started.get(1) : null;
    }

    @Test
    public void installShowsTheFirstLoadedInterstitial() {
        // Each case fills one network: AdMob, then Unity with placement "video", then AppLovin;
        // with none filled, no second intent appears.
        assertEquals(InterstitialAd.class.getName(), installWith(() -> MobileAds.setTestFill(true)).getAction());
        Intent unity = installWith(() -> UnityAds.setTestFill(true));
        assertEquals(UnityAds.class.getName(), unity.getAction());
        assertEquals("video", unity.getStringExtra("placement"));
        assertEquals(AppLovinInterstitialAdDialog.class.getName(), installWith(() -> AppLovinSdk.setTestFill(true)).getAction());
        assertNull(installWith(() -> { }));
    }

    @Test
    public void everyInstallPressShowsAFreshInterstitial() {
        MobileAds.setTestFill(true);
        Main_Html page = open(Main_Html.class);
        for (int press = 0; press < 2; press++) {
            page.findViewById(R.id.button).performClick();
            assertEquals(InterstitialAd.class.getName(), shadowOf(page).getNextStartedActivity().getAction());
            // Clearing the queue means the second check sees only what the second press started;
            // idling runs any reload queued after the first show.
            shadowOf(page).clearNextStartedActivities();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void installScreenDownloadsTheModFile() {
        Main_Install install = open(Main_Install.class);
        install.findViewById(R.id.install_download).performClick();
        // The expected URL and name are the same string resources the screen reads.
        Json_SearchTest.assertDownload(install, install.getString(R.string.mod_file_url), install.getString(R.string.mod_file_name));
    }

    @Test
    public void howToUseAndPrivacyPolicyShowTheirTexts() {
        How_To_Use howTo = open(How_To_Use.class);
        // Each screen must show its whole text resource.
        assertEquals(howTo.getString(R.string.how_to_use_text), ((TextView) howTo.findViewById(R.id.how_to_use_text)).getText().toString());
        Privacy_Policy policy = open(Privacy_Policy.class);
        assertEquals(policy.getString(R.string.privacy_policy_text), ((TextView) policy.findViewById(R.id.privacy_policy_text)).getText().toString());
    }
}
