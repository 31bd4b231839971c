// Stand-in for the ad SDK's theme policy (com.jjdtddhgn.ad.config): no gray theme.
package com.jjdtddhgn.ad.config;

public class AdPolicy {

    public static boolean isGrayTheme() {
        return false;
    }
}
