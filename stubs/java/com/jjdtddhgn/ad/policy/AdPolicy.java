// Stand-in for the ad SDK's policy (com.jjdtddhgn.ad.policy): flags answer from a local default, no server.
package com.jjdtddhgn.ad.policy;

import android.content.Context;

public class AdPolicy {

    public static AppConfig appConfig;

    public static class AppConfig {
        public boolean adEnabled = true;
        public boolean enabled = true;
        public boolean logoEnabled = true;
        public String fenxiangInfo = "推荐您一款好用的地图导航应用";
    }

    public static void init(Context context) {
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
    }

    /**
     * There is no policy server: the local default stays in force.
     */
    public static void loadPolicy(Context context) {
        init(context);
    }

    public static boolean isAdEnabled() {
        return appConfig != null && appConfig.adEnabled;
    }

    public static boolean isEnabled() {
        return appConfig != null && appConfig.enabled;
    }

    public static boolean isLogoEnabled() {
        return appConfig != null && appConfig.logoEnabled;
    }
}
