/* Stand-in for the AppLovin SDK, which no registry here serves: nothing serves ads. */
package com.applovin.adview;

import android.content.Context;
import android.content.Intent;

import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialAdDialog {
    private final Context context;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    /** Shows the ad in the SDK's own activity, here one named by this class. */
    public void showAndRender(AppLovinAd ad) {
        context.startActivity(new Intent(AppLovinInterstitialAdDialog.class.getName()));
    }
}
