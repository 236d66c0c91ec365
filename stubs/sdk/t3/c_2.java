/* Stand-in for the ad-mediation SDK that loads mediation.admob.AdmobMediationAdapter; no registry serves it. */
package t3;

/** The adapter's cache, built around its cache helper. */
public class c_2 {
    public final d_2 helper;

    public c_2(d_2 helper) {
        this.helper = helper;
    }
}
