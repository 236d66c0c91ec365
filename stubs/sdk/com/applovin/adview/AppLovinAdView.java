/* Stand-in for the AppLovin SDK, which no registry here serves: nothing serves ads. */
package com.applovin.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner declared in layouts. With nothing to serve ads, a load only counts the request. */
public class AppLovinAdView extends View {
    private int loadRequests;

    public AppLovinAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadNextAd() {
        loadRequests++;
    }

    /** How often the app asked this banner to load. */
    public int getLoadRequests() {
        return loadRequests;
    }
}
