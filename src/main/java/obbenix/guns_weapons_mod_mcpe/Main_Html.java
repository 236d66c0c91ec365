/*
 * Shows a bundled HTML page in a WebView with a button that opens Main_Install and, on each press,
 * shows an interstitial if one is ready. Interstitials are tried in order: AdMob, then the Unity
 * "video" placement, then AppLovin. The AdMob and AppLovin ads arrive through async callbacks that
 * store them in fields, which openInstallPage then reads. The bottom banner follows the same
 * AdMob, Unity, AppLovin fallback chain as the home screen.
 */
package obbenix.guns_weapons_mod_mcpe;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class Main_Html extends AppCompatActivity {
    /**
     * Set by the load callback, and cleared on load failure or once shown, so non-null means an
     * unshown ad is ready.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;
    final Boolean testMode = false;
    BannerView unityBanner;
    /**
     * Created before the AppLovin load starts, so it exists whenever appLovinAd is non-null.
     */
    private AppLovinInterstitialAdDialog interstitialDialog;
    /**
     * Stays null until AppLovin delivers an ad; not cleared after it is shown.
     */
    private AppLovinAd appLovinAd;
    private final String videoPlacement = "video";
    private final Main_Html self = this;
    private FrameLayout adContainer;
    final HtmlBannerListener bannerListener = new HtmlBannerListener();

    /**
     * インタースティシャル広告読み込み
     **/
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Returns at once; the result reaches the field only later, through one of the two
        // callbacks.
        InterstitialAd.load(Main_Html.this, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });

    }

    private void loadAppLovinInterstitial() {
        interstitialDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(self), self);
        AppLovinAdLoadListener listener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                appLovinAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
            }
        };

        AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAdForZoneId("YOUR_APPLOVIN_ZONE_ID",
                listener);
    }

    private void initUnityAds() {
        // The listener is added before initialize, so it is registered before Unity starts.
        UnityAds.addListener(new VideoAdListener());
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", testMode);
    }

    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Pixels per dp. For example, 720 px / 2.0 gives 360 dp.
        float density = outMetrics.density;
        float adWidth = adContainer.getWidth();

        // Unmeasured container: fall back to the screen width, for example 1080 px at 2.625
        // density gives 411 dp.
        if (adWidth == 0) {
            adWidth = outMetrics.widthPixels;
        }

        int adWidthInDp = (int) (adWidth / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidthInDp);
    }

    /**
     * インタースティシャル広告表示
     **/
    private void openInstallPage(View v) {

        // Navigation happens on every press, whether or not any interstitial is available.
        Intent Install_Page_intent = new Intent(this, Main_Install.class);
        startActivity(Install_Page_intent);

        if (interstitialAd != null) {
            interstitialAd.show(self);
            // An interstitial shows once: drop it so the next press falls back, and load another.
            interstitialAd = null;
            loadInterstitialAd();
        } else {
            // Unity is tried only when no AdMob ad is held, and AppLovin only when the Unity
            // placement is not ready; if none is available, no ad is shown.
            if (UnityAds.isReady(videoPlacement))
                UnityAds.show(self, videoPlacement);
            else if (appLovinAd != null) {
                interstitialDialog.showAndRender(appLovinAd);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_html);

        MobileAds.initialize(this, status -> {
        });
        adContainer = findViewById(R.id.ad_view_container);
        // Posted so the banner is sized from the laid-out container width.
        adContainer.post(this::loadAdMobBanner);
        //google インタースティシャル広告
        loadInterstitialAd();
        //UNITY Ads
        if (interstitialAd == null) {
            // Unity and AppLovin are prepared as interstitial fallbacks; AppLovin loads only if
            // Unity's placement is not ready at this moment.
            initUnityAds();
            if (!UnityAds.isReady(videoPlacement))
                loadAppLovinInterstitial();
        }

        WebView webView = findViewById(R.id.webView1);
        // The page is an asset file whose name comes from the html_1 string resource.
        webView.loadUrl("file:///android_asset/" + getResources().getString(R.string.html_1));
        findViewById(R.id.button).setOnClickListener(this::openInstallPage);

    }

    private void loadAdMobBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        // Clearing first keeps a single AdView in the container.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // AdMob failure: a 320x50 Unity banner is placed in the unityBanner layout
                // instead.
                adView.setVisibility(View.GONE);

                UnityAds.initialize(self, "YOUR_UNITY_GAME_ID", testMode);
                unityBanner = new BannerView(self, "banner", new UnityBannerSize(320, 50));
                unityBanner.setListener(bannerListener);
                LinearLayout unityBannerPlaceHolder = findViewById(R.id.unityBanner);
                unityBannerPlaceHolder.setVisibility(View.VISIBLE);
                unityBannerPlaceHolder.addView(unityBanner);
                unityBanner.load();
            }
        });
    }

    /**
     * Only the failure callback acts: it hides Unity and reveals and loads the layout's AppLovin
     * banner, the last tier.
     */
    private class HtmlBannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
            unityBanner.setVisibility(View.GONE);
            AppLovinAdView applovinBanner = findViewById(R.id.applovinBanner);
            applovinBanner.setVisibility(View.VISIBLE);
            applovinBanner.loadNextAd();
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {
        }
    }

    /**
     * Registered in initUnityAds; a finished video triggers nothing.
     */
    private class VideoAdListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsFinish(String placementId) {
        }
    }

    @Override
    protected void onDestroy() {
        // adView is null until the posted banner load runs, and each lifecycle method checks for
        // that.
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
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
