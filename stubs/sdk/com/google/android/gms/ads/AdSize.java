/* Stand-in for the AdMob SDK, which no registry here serves: nothing serves ads. */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Ignores the width, which the SDK uses to size the banner.
 */
public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
