/*
 * Holds the navigation view as a public final field, set once by the protected constructor and
 * never replaced.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.amap.api.navi.AMapNaviView;

/**
 * Views of the navigation screen (activity_basic_navi).
 */
public abstract class NaviBinding extends ViewDataBinding {
    public final AMapNaviView naviView;

    protected NaviBinding(Object bindingComponent, View root, int localFieldCount,
            AMapNaviView naviView) {
        super(bindingComponent, root, localFieldCount);
        this.naviView = naviView;
    }
}
