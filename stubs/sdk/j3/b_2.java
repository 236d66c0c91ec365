/* Stand-in for the ad-mediation SDK that loads mediation.admob.AdmobMediationAdapter; no registry serves it. */
package j3;

/** Told when an ad has loaded. */
public interface b_2 {
    void onAdLoaded();
}
