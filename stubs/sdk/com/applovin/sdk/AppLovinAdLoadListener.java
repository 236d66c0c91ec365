/* Stand-in for the AppLovin SDK, which no registry here serves: nothing serves ads. */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
