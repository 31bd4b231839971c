// Stand-in for Baidu map's SDKInitializer (com.baidu.mapapi): nothing to start; records the coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context ctx) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
