/* Stand-in for the AdMob SDK, which no registry here serves: nothing serves ads. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
