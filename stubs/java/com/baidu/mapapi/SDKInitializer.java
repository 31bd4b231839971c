// Stand-in for Baidu map's SDKInitializer (com.baidu.mapapi): nothing to start, no coordinate type to keep.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context ctx) {
    }

    public static void setCoordType(CoordType type) {
    }
}
