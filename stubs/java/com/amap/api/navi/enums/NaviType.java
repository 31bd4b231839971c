// Stand-in for AMap navi's NaviType: how guidance follows the position.
package com.amap.api.navi.enums;

public class NaviType {
    public static final int GPS = 1;
}
