/* Stand-in for the AppLovin SDK, which no registry here serves: nothing serves ads. */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    /** The code the SDK reports when it has no ad to give. */
    public static final int NO_FILL = 204;

    /** The listener hears on the main looper of a new ad, or of no fill. */
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppLovinSdk.hasFill()) {
                listener.adReceived(new AppLovinAd() {});
            } else {
                listener.failedToReceiveAd(NO_FILL);
            }
        });
    }
}
