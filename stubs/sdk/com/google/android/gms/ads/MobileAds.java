/* Stand-in for the AdMob SDK, which no registry here serves: nothing serves ads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Supplier;

public class MobileAds {
    private static boolean fill;

    /** Off by default: every load reports no fill. Only a test's own call turns it on. */
    public static void setTestFill(boolean on) {
        fill = on;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** Runs the load's outcome on the main looper, as the SDK's callbacks arrive there. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    static boolean hasFill() {
        return fill;
    }

    /** Loads an ad of a full-screen format: the callback gets a new ad, or no fill. */
    public static <T> void load(AdLoadCallback<T> callback, Supplier<T> ad) {
        post(() -> {
            if (fill) {
                callback.onAdLoaded(ad.get());
            } else {
                callback.onAdFailedToLoad(new LoadAdError());
            }
        });
    }
}
