// Stand-in for AMap's navigation view listener: the view's cancel and back callbacks.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviCancel();

    /** Returns true when the back press is handled. */
    boolean onNaviBackClick();
}
