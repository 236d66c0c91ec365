/* Stand-in for the AdMob SDK, which no registry here serves: nothing serves ads. */
package com.google.android.gms.ads;

/** The error of a load that got no ad. */
public class LoadAdError extends AdError {
}
