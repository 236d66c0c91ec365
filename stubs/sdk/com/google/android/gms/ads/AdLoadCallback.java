/* Stand-in for the AdMob SDK, which no registry here serves: nothing serves ads. */
package com.google.android.gms.ads;

/** What a full-screen ad's load tells its caller. */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
