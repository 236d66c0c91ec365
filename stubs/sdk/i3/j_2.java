/* Stand-in for the ad-mediation SDK that loads mediation.admob.AdmobMediationAdapter; no registry serves it. */
package i3;

import android.os.Handler;
import android.os.Looper;

public class j_2 {
    /** Runs the task on the main thread. */
    public static void a(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
