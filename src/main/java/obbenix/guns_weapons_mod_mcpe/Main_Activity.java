/*
 * Home screen that asks for storage-write permission, shows a bottom banner ad and sends a search
 * query or five buttons to other screens. The banner is a three-tier chain: an AdMob adaptive
 * banner is loaded once the container is laid out; if it fails it is hidden and a 320x50 Unity
 * banner takes its place, and if that fails too an AppLovin banner from the layout is revealed.
 * The permission request and its result handler share request code 0, and both show the
 * ln_disallow view when the user has refused. The pause, resume and destroy callbacks forward to
 * the AdMob view only once it exists.
 */
package obbenix.guns_weapons_mod_mcpe;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.adview.AppLovinAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class Main_Activity extends AppCompatActivity {

    private SearchView searchView;
    /**
     * Created only when the AdMob banner fails to load, and read by the listener's failure
     * callback to hide it.
     */
    BannerView unityBanner;
    /**
     * Passed to UnityAds.initialize, so Unity serves live ads, not test ads.
     */
    final Boolean testMode = false;
    private AdView adView;
    /**
     * Lets anonymous listeners pass the activity where `this` would mean the listener.
     */
    private final Main_Activity self = this;
    private FrameLayout adContainer;
    final ActivityBannerListener bannerListener = new ActivityBannerListener();

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // Runtime permission prompts exist only from API 23; on older versions the manifest grant
        // is all that applies.
        if (Build.VERSION.SDK_INT >= 23) {
            // Android M Permission check

            if (!hasStoragePermission()) {
                // Asking WRITE_EXTERNAL_STORAGE permission
                requestStoragePermission();
            }
        }

        // The callback is empty, and the banner load below does not wait for initialization to
        // finish.
        MobileAds.initialize(this, status -> {
        });
        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers the load until after layout, so createAdSize reads the container's
        // measured width and not 0.
        adContainer.post(() -> {
            loadAdMobBanner();
        });

        searchView = findViewById(R.id.SearchView);
        searchView.setOnClickListener(this::expandSearch);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // The query travels to Json_Search under the "searchKEY" extra, and focus is
                // cleared so the field does not stay active on return.
                Intent searchKeyIntent = new Intent(Main_Activity.this, Json_Search.class);
                searchKeyIntent.putExtra("searchKEY", s);
                startActivity(searchKeyIntent);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Returning true marks each keystroke as handled, so nothing is filtered while
                // typing; only a submit acts.
                return true;
            }

        });

        //addon Go_Install_Page
        findViewById(R.id.addon_minecraft_pe_Enter).setOnClickListener(this::openMainHtml);

        //addon goToSetting
        findViewById(R.id.addon_minecraft_pe_goToSetting).setOnClickListener(this::openAppSettings);

        //addon How_To_Use
        findViewById(R.id.addon_minecraft_pe_How_To_Use).setOnClickListener(this::openHowToUse);

        //addon Rate App
        findViewById(R.id.addon_minecraft_pe_Rate_app).setOnClickListener(this::rateApp);

        // addon Privacy Policy
        findViewById(R.id.addon_minecraft_pe_Privacy_Policy).setOnClickListener(this::openPrivacyPolicy);
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The display density (pixels per dp). Dividing a pixel width by it gives dp; for example
        // 1080 px / 2.625 gives 411 dp.
        float density = outMetrics.density;
        float adWidth = adContainer.getWidth();

        // Width is 0 if the container has not been measured; the full screen width is used then.
        if (adWidth == 0) {
            adWidth = outMetrics.widthPixels;
        }

        // The cast truncates; for example a 720 px container at density 2.0 gives 360 dp, and 1000
        // px at 2.625 gives 380 dp, not 381.
        int adWidthInDp = (int) (adWidth / density);
        // The SDK picks the banner height that suits this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidthInDp);
    }

    private void expandSearch(View v) {
        searchView.onActionViewExpanded();

    }

    private void openMainHtml(View v) {
        Intent Enter_intent = new Intent(this, Main_Html.class);
        startActivity(Enter_intent);
    }

    private void openAppSettings(View v) {
        // The "package" URI with this app's package name opens this app's own page in system
        // settings.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        // Needed when starting an activity outside this task's stack; the settings screen runs in
        // its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    private void openHowToUse(View v) {
        Intent Enter_intent = new Intent(this, How_To_Use.class);
        startActivity(Enter_intent);
    }

    private void rateApp(View v) {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName()));
            this.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName()));
            this.startActivity(rateIntent);
        }
    }

    private void openPrivacyPolicy(View v) {
        Intent Enter_intent = new Intent(this, Privacy_Policy.class);
        startActivity(Enter_intent);
    }

    private void loadAdMobBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        // Clearing first keeps at most one AdView in the container, even if this runs again.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // AdMob failure: the banner slot switches to Unity, which is initialized here and
                // not in onCreate.
                adView.setVisibility(View.GONE);
                UnityAds.initialize(self, "YOUR_UNITY_GAME_ID", testMode);
                // The BannerView uses the "banner" placement at a fixed 320x50 size and goes into
                // the unityBanner LinearLayout, which becomes visible.
                unityBanner = new BannerView(self, "banner", new UnityBannerSize(320, 50));
                unityBanner.setListener(bannerListener);
                LinearLayout unityBannerPlaceHolder = findViewById(R.id.unityBanner);
                unityBannerPlaceHolder.setVisibility(View.VISIBLE);
                unityBannerPlaceHolder.addView(unityBanner);
                unityBanner.load();
            }
        });
    }

    /** アクセス許可表示 */
    private void requestStoragePermission() {
        // True when the user denied before without choosing not to be asked again; the explanation
        // view is shown then instead of prompting.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            findViewById(R.id.ln_disallow).setVisibility(View.VISIBLE);
        } else {
            // Request code 0 is the value onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
        }
    }

    /**
     * Only the failure callback acts; load, click and leave events are ignored.
     */
    private class ActivityBannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
            // Last tier: Unity is hidden and the layout's AppLovin banner is shown and loaded,
            // with no further fallback if it also fails.
            unityBanner.setVisibility(View.GONE);
            AppLovinAdView applovinBanner = findViewById(R.id.applovinBanner);
            applovinBanner.setVisibility(View.VISIBLE);
            applovinBanner.loadNextAd();
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {
        }
    }

    @Override
    protected void onDestroy() {
        // adView stays null until the posted banner load has run.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 0) {
            // grantResults is empty when the prompt is interrupted, which counts as a denial here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                Toast.makeText(this, "Permission Successfully Granted.", Toast.LENGTH_SHORT).show();
            } else {
                // Permission Denied
                Toast.makeText(this,
                        "Permission Failed Granted." + "\nPlease allow this permission in App Settings." + "\nOr Reinstall the app.",
                        Toast.LENGTH_LONG).show();

                // Shows the same view used in the rationale case, so the user sees how to grant
                // the permission.
                findViewById(R.id.ln_disallow).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume runs after super, mirroring pause, which runs before super.
        if (adView != null) {
            adView.resume();
        }
    }
}
