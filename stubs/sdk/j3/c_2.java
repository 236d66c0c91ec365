/* Stand-in for the ad-mediation SDK that loads mediation.admob.AdmobMediationAdapter; no registry serves it. */
package j3;

/** One ad's configuration. */
public class c_2 {
    private final String key;

    public c_2(String key) {
        this.key = key;
    }

    /** The ad's key. */
    public String c() {
        return key;
    }
}
