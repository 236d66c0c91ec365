/*
 * Shows an AdMob app-open ad whenever the whole process comes to the foreground, over the activity
 * that was most recently started. The Application registers itself for activity callbacks to track
 * that activity, and observes ProcessLifecycleOwner so that ON_START calls the manager's
 * showAdIfAvailable. The manager keeps at most one loaded ad. It starts a new load when none is
 * ready, and again after each dismissal or failed show. It refuses to show while an ad is already
 * on screen.
 */
package obbenix.guns_weapons_mod_mcpe;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AdmobAppopen extends Application 
implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
	private AppOpenAdManager adManager;
	private Activity currentActivity;
	
	@Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        MobileAds.initialize(this, initializationStatus -> {});
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adManager = new AppOpenAdManager();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // The first foreground event finds appOpenAd null, so it only starts a load. An ad can
        // appear from the next return to the foreground, if that load has finished by then.
        adManager.showAdIfAvailable(currentActivity);
    }
	
	@Override
    public void onActivityStarted(Activity activity) {
        // Keep the activity under the ad unchanged while the ad is on screen
        if (!adManager.isShowing) {
            currentActivity = activity;
        }
    }
	
	public void onActivityCreated(Activity activity, Bundle bundle) {}
    public void onActivityResumed(Activity activity) {}
    public void onActivityStopped(Activity activity) {}
    public void onActivityPaused(Activity activity) {}
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    public void onActivityDestroyed(Activity activity) {}
	
	/**
	 * appOpenAd is the ready ad or null, isLoadingAd blocks a second request while one is in
	 * flight, loadTime is when appOpenAd was last set, and isShowing holds from show() until the
	 * dismiss or failed-show callback.
	 */
	private static class AppOpenAdManager {

        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        private long loadTime = 0;
        private boolean isShowing = false;

        public AppOpenAdManager() {}

        private void loadAd(Context context) {
            // Repeated foreground events therefore start at most one request at a time. A stale
            // ad, loaded four hours ago or more, does not block a new load.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            isLoadingAd = true;
	    AdRequest request = new AdRequest.Builder().build();
		    // The callbacks only update state: success stores the ad and its load time, and
		    // failure just clears the flag, so the next showAd call retries.
		    AppOpenAd.load(
            context,
			"YOUR_APP_OPEN_AD_UNIT_ID",
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    isLoadingAd = false;
                    loadTime = (new Date()).getTime();
                }
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    isLoadingAd = false;
                }
            });
        }

        // A loaded ad is only used within four hours of loading
        private boolean wasLoadedRecently() {
            // 4 * 3600000 = 14,400,000 ms, which fits in int before widening. For an ad loaded at
            // time t, a check at t + 14,399,999 passes and one at t + 14,400,000 fails.
            long maxAgeMillis = 4 * 3600000;		
            long elapsed = (new Date()).getTime() - loadTime;
            return elapsed < maxAgeMillis ;
        }

        private boolean isAdAvailable() {
            return appOpenAd != null && wasLoadedRecently();
        }

        private static void emptyCallback() {}

        private void showAdIfAvailable(final Activity activity) {
            // The foreground path has nothing to do after the ad closes, so it passes a callback
            // that does nothing.
            showAd(activity, () -> emptyCallback());
        }

        private void showAd(
            Activity activity, AdDismissCallback adDismissCallback) {
            // A second foreground event while an ad is up is dropped, not queued, and the caller's
            // callback is not run.
            if (isShowing) {
                return;
            }

            // With no usable ad the callback runs at once, as if an ad had been dismissed, and a
            // load starts with the activity as its Context.
            if (!isAdAvailable()) {
                adDismissCallback.onDismissed();
                loadAd(activity);
                return;
            }

            // Both closing callbacks clear appOpenAd before calling loadAd. That way isAdAvailable
            // returns false and the preload of the next ad is not skipped.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
						@Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isShowing = false;
                            adDismissCallback.onDismissed();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowing = false;
                            adDismissCallback.onDismissed();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {}
					});
            // The flag is set before show(), so any activity start caused by the ad already sees
            // it.
            isShowing = true;
            appOpenAd.show(activity);
        }
    }

	/**
	 * showAd runs this immediately when no ad is available, otherwise once the shown ad is
	 * dismissed or fails to show.
	 */
	public interface AdDismissCallback {
        void onDismissed();
    }
	
}
