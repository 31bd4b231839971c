// Stand-in for the AMap navi library's resource ids: the views of AmapRouteActivity that the app looks up.
package com.amap.api.navi;

import android.view.View;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int navi_sdk_route_select_top = View.generateViewId();
    }
}
