/* Stand-in for the ad-mediation SDK that loads mediation.admob.AdmobMediationAdapter; no registry serves it. */
package i3;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The base of every adapter: the host constructs it with the configuration and asks it for ads. */
public abstract class i_2 {
    /** The cache the adapter builds around its cache helper. */
    public t3.c_2 a;
    /** The ads that reported loaded, by their key. */
    public final Map<String, Object> b = new HashMap<>();
    /** The configuration. */
    public final d_2 d;

    protected i_2(d_2 configuration) {
        d = configuration;
    }

    /** Loads a banner. */
    public abstract void b(Context context, j3.c_2 adConfig, g_2 bannerListener);

    /** Loads an interstitial. */
    public abstract void c(Context context, j3.c_2 adConfig, f_2 interstitialListener);
}
