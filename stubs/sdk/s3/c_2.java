/* Stand-in for the ad-mediation SDK that loads mediation.admob.AdmobMediationAdapter; no registry serves it. */
package s3;

import android.content.Context;

import i3.d_2;
import i3.f_2;
import j3.b_2;

/** An interstitial. */
public class c_2 {
    public c_2(Context context, Object cached, j3.c_2 adConfig, d_2 configuration, f_2 listener) {
    }

    /** Loads the ad and tells the callback that it loaded. */
    public void b(b_2 callback) {
        callback.onAdLoaded();
    }
}
