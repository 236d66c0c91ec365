/* Stand-in for the Unity Ads SDK, which no registry here serves: nothing serves ads. */
package com.unity3d.services.banners;

/** Why a banner got no ad. */
public class BannerErrorInfo {
}
