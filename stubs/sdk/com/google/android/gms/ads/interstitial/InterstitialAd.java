/* Stand-in for the AdMob SDK, which no registry here serves: nothing serves ads. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        MobileAds.load(callback, InterstitialAd::new);
    }

    /** Shows the ad as the SDK does, in an activity of its own: here one named by this class. An ad shows once only. */
    public void show(Activity activity) {
        // Silent here; the SDK reports the failed second show.
        if (shown) {
            return;
        }
        shown = true;
        activity.startActivity(new Intent(InterstitialAd.class.getName()));
    }
}
