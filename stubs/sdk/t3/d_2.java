/* Stand-in for the ad-mediation SDK that loads mediation.admob.AdmobMediationAdapter; no registry serves it. */
package t3;

import java.util.HashMap;
import java.util.Map;

/** The cache helper: what is cached for each ad key. */
public class d_2 {
    private final Map<String, Object> entries = new HashMap<>();

    /** What the cache holds for that key, null when nothing. */
    public Object b(String key) {
        return entries.get(key);
    }
}
