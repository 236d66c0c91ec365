/* Stand-in for the Unity Ads SDK, which no registry here serves: nothing serves ads. */
package com.unity3d.ads;

public interface IUnityAdsListener {
    /**
     * The SDK's finish callback also passes a finish state.
     */
    void onUnityAdsFinish(String placementId);
}
