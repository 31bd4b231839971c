// Stand-in for AMap navi's AMapNaviListener: the engine's calls back to the screen.
package com.amap.api.navi;

public interface AMapNaviListener {
    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);

    /** A route could not be calculated (a point is missing). */
    default void onCalculateRouteFailure(int errorCode) {
    }
}
