/*
 * Builds banner and interstitial ad objects from the same config shape, starts each load inside a
 * Runnable handed to j_2.a, and calls b.put with the ad under adConfig.c() only from the
 * onAdLoaded callback. Both paths look up cacheHelper.b with that same key, and the constructor
 * passes this one cacheHelper to the c_2 it stores in a.
 */
package mediation.admob;

import android.content.Context;

import i3.f_2;
import i3.g_2;
import i3.i_2;
import i3.j_2;

import j3.b_2;

import s3.e_2;

import t3.c_2;
import t3.d_2;

public class AdmobMediationAdapter extends i_2 {
    private d_2 cacheHelper = new d_2();

    public AdmobMediationAdapter(i3.d_2 configuration) {
        super(configuration);
        a = new c_2(cacheHelper);
    }

    @Override
    public void b(final Context context, final j3.c_2 adConfig, final g_2 bannerListener) {
        final e_2 ad = new e_2(context, cacheHelper.b(adConfig.c()), adConfig, d, bannerListener);
        j_2.a(new Runnable() {
            @Override
            public void run() {
                ad.b(new b_2() {
                    @Override
                    public void onAdLoaded() {
                        // An ad whose load never reports onAdLoaded is never passed to b.put.
                        b.put(adConfig.c(), ad);
                    }
                });
            }
        });
    }

    @Override
    public void c(final Context context, final j3.c_2 adConfig, final f_2 interstitialListener) {
        final s3.c_2 ad = new s3.c_2(context, cacheHelper.b(adConfig.c()), adConfig, d, interstitialListener);
        j_2.a(new Runnable() {
            @Override
            public void run() {
                ad.b(new b_2() {
                    @Override
                    public void onAdLoaded() {
                        b.put(adConfig.c(), ad);
                    }
                });
            }
        });
    }
}
