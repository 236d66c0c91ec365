/* Stand-in for the AppLovin SDK, which no registry here serves: nothing serves ads. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static boolean fill;
    private static final AppLovinSdk instance = new AppLovinSdk();
    private final AppLovinAdService adService = new AppLovinAdService();

    /** Off by default: every load reports no fill. Only a test's own call turns it on. */
    public static void setTestFill(boolean on) {
        fill = on;
    }

    static boolean hasFill() {
        return fill;
    }

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
