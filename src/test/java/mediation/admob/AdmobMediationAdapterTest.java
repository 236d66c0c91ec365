/*
 * Checks that AdmobMediationAdapter keeps each ad it loads under the key it was loaded with: the
 * test starts two loads with different keys, runs the main looper, and expects field b to hold one
 * object of the expected class per key.
 */
package mediation.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdmobMediationAdapterTest {

    @Test
    public void loadedAdsAreKeptUnderTheirKeys() {
        Context context = RuntimeEnvironment.getApplication();
        AdmobMediationAdapter adapter = new AdmobMediationAdapter(new i3.d_2());
        adapter.b(context, new j3.c_2("banner-key"), new i3.g_2() {});
        adapter.c(context, new j3.c_2("interstitial-key"), new i3.f_2() {});
        ShadowLooper.idleMainLooper();
        assertTrue(adapter.b.get("banner-key") instanceof s3.e_2);
        assertTrue(adapter.b.get("interstitial-key") instanceof s3.c_2);
        // A size of two means neither key replaced the other and nothing else was stored.
        assertEquals(2, adapter.b.size());
    }
}
