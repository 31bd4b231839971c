/*
 * Finds the map and the bottom sheet by id through mapBindings and exposes both as public fields,
 * while the CoordinatorLayout root stays private. A three-slot array holds the root, the map and
 * the sheet at 0, 1 and 2. The sheet is kept as a plain View with no typed children. No variables
 * exist, so rebinding only clears mDirtyFlags.
 */
package com.selvorio.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.amap.api.maps.TextureMapView;
import com.selvorio.R;

/**
 * Binds fragment_map_route: the route map and the included bottom sheet, whose own binding
 * (RouteDetailBinding) comes from DataBindingUtil.bind(bottomSheet).
 */
public class RouteSearchBindingImpl extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.map, 1);
        // map goes to slot 1 and bottomSheet to slot 2, so the count passed to mapBindings is 3.
        sViewsWithIds.put(R.id.bottomSheet, 2);
    }

    public final TextureMapView mapView;
    public final View bottomSheet;
    private final CoordinatorLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RouteSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RouteSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mapView = (TextureMapView) bindings[1];
        // Typed as View, so any call specific to the sheet's class needs a cast first.
        this.bottomSheet = (View) bindings[2];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
