/* Stand-in for the ad-mediation SDK that loads mediation.admob.AdmobMediationAdapter; no registry serves it. */
package i3;

/** The host's listener for a banner. */
public interface g_2 {
}
