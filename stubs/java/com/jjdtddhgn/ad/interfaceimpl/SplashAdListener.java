// Stand-in for the ad SDK's splash listener (com.jjdtddhgn.ad): the callbacks the app implements.
package com.jjdtddhgn.ad.interfaceimpl;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(String msg);

    void onAdShow();

    void onAdClicked();

    void onAdTick(long millisUntilFinished);
}
