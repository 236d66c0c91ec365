/* Stand-in for the ad-mediation SDK that loads mediation.admob.AdmobMediationAdapter; no registry serves it. */
package i3;

/** The mediation SDK's configuration, handed to each adapter. */
public class d_2 {
}
