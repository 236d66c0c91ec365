/* Stand-in for the Unity Ads SDK, which no registry here serves: nothing serves ads. */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    private static boolean fill;
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();

    /** Off by default: no placement is ready and banners get no fill. Only a test's own call turns it on. */
    public static void setTestFill(boolean on) {
        fill = on;
    }

    public static boolean hasFill() {
        return fill;
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    /**
     * Every placement reads ready when fill is on; the SDK tracks each.
     */
    public static boolean isReady(String placementId) {
        return fill;
    }

    /** Shows the placement in the SDK's own activity (named by this class), then tells the listeners it ended. */
    public static void show(Activity activity, String placementId) {
        activity.startActivity(new Intent(UnityAds.class.getName()).putExtra("placement", placementId));
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                listener.onUnityAdsFinish(placementId);
            }
        });
    }
}
