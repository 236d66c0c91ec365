/* Stand-in for the ad-mediation SDK that loads mediation.admob.AdmobMediationAdapter; no registry serves it. */
package s3;

import android.content.Context;

import i3.d_2;
import i3.g_2;
import j3.b_2;

/** A banner. */
public class e_2 {
    public e_2(Context context, Object cached, j3.c_2 adConfig, d_2 configuration, g_2 listener) {
    }

    /** Loads the ad and tells the callback that it loaded. */
    public void b(b_2 callback) {
        callback.onAdLoaded();
    }
}
