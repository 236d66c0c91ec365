/* Stand-in for the Unity Ads SDK, which no registry here serves: nothing serves ads. */
package com.unity3d.services.banners;

public class UnityBannerSize {
    public UnityBannerSize(int width, int height) {
    }
}
