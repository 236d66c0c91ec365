/*
 * Activity that shows the how_to_use layout with a chain of banners. An adaptive AdMob banner is
 * built once the container is laid out. If it fails to load, a 320x50 Unity banner is shown in
 * unityBanner, and if that fails too, the AppLovin view in the layout is made visible and asked
 * for an ad. Only the AdMob view is paused, resumed and destroyed with the activity.
 */
package obbenix.guns_weapons_mod_mcpe;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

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

public class How_To_Use extends AppCompatActivity
{
	private final How_To_Use activity = this;
	private FrameLayout adContainer;
	private AdView adView;
	BannerView unityBannerView;
	final Boolean testMode = false;
	final BannerListener unityBannerListener = new BannerListener();

@Override
public void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.how_to_use);
	MobileAds.initialize(this, initializationStatus -> {});
	
	adContainer = findViewById(R.id.ad_view_container);
    // Posting defers banner setup until after the container's layout pass, so computeAdSize can
    // read its measured width rather than 0.
    adContainer.post(
            () -> 
			{
			adView = new AdView(this);
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			adContainer.removeAllViews();
			adContainer.addView(adView);
    		AdSize ads = computeAdSize();
			adView.setAdSize(ads);
			AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
			adView.setAdListener(new AdListener()
			{
				// Fall back to a Unity banner when the AdMob banner fails
				@Override
				public void onAdFailedToLoad(LoadAdError adError)
				{
					adView.setVisibility(View.GONE);
					// Unity Ads is initialised only on this failure path, so a successful AdMob
					// load never touches it.
					UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", testMode);
					unityBannerView = new BannerView(activity, "banner", new UnityBannerSize(320, 50));
	    			unityBannerView.setListener(unityBannerListener);
					LinearLayout unityBanner = findViewById(R.id.unityBanner);
		    		unityBanner.setVisibility(View.VISIBLE); 
		    		unityBanner.addView(unityBannerView);
	    			unityBannerView.load();
				}
			});

            });
		
}

private AdSize computeAdSize() 
{
    // Turns the container width in pixels into dp, using the full screen width if the container
    // still reports 0. Example: 1080 px at density 2.75 gives (int)(1080 / 2.75) = 392 dp.
    Display dis = getWindowManager().getDefaultDisplay();
    DisplayMetrics met = new DisplayMetrics();
    dis.getMetrics(met);
	// The divisor that turns pixels into dp.
	float density = met.density;
	float adWidthPixels = adContainer.getWidth();
    if (adWidthPixels == 0) 
	{
    	adWidthPixels = met.widthPixels;
    }
	int adWidth = (int) (adWidthPixels / density);
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
}

/**
 * Of the Unity banner callbacks, only a failed load acts, by handing over to the AppLovin view.
 */
private class BannerListener implements BannerView.IListener
{
	public void onBannerLoaded(BannerView bannerView) 
	{

	}

	// Fall back to the AppLovin banner when the Unity banner fails
	public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) 
	{ 
		unityBannerView.setVisibility(View.GONE);
		final AppLovinAdView applovinBanner = findViewById(R.id.applovinBanner);
		applovinBanner.setVisibility(View.VISIBLE);
		applovinBanner.loadNextAd();
	}

	public void onBannerClick(BannerView bannerView)
	{

	}

	public void onBannerLeftApplication(BannerView bannerView) 
	{
	
	}

}

@Override
protected void onDestroy() 
{
  // adView stays null until the posted setup runs, so each lifecycle hook checks it first.
  if (adView != null) 
  {
    adView.destroy();
  }
  super.onDestroy();
}

@Override
public void onPause() 
{
  // The banner is paused before super.onPause and resumed after super.onResume, so it stays paused
  // for the whole time the activity is not in front.
  if (adView != null) 
  {
    adView.pause();
  }
  super.onPause();
}

@Override
public void onResume() 
{
  super.onResume();
  if (adView != null) 
  {
    adView.resume();
  }
}

}
