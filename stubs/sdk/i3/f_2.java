/* Stand-in for the ad-mediation SDK that loads mediation.admob.AdmobMediationAdapter; no registry serves it. */
package i3;

/** The host's listener for an interstitial. */
public interface f_2 {
}
