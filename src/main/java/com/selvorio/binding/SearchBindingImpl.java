/*
 * Exposes the map view found by id as mapView and keeps the FrameLayout root private. mapBindings
 * returns a two-slot array with the root at 0 and the map at 1. The binding holds no variables, so
 * its bind cycle only sets and clears mDirtyFlags.
 */
package com.selvorio.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.TextureMapView;
import com.selvorio.R;

/**
 * Binds fragment_poi_selecte, the pick-a-place map (not the Impl of SearchBinding).
 */
public class SearchBindingImpl extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is for R.id.map and slot 0 is the root, so the count is 2.
        sViewsWithIds.put(R.id.map, 1);
    }

    public final TextureMapView mapView;
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Cast to TextureMapView; a view of another class under this id fails here at runtime.
        this.mapView = (TextureMapView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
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
        // True from construction until executeBindings runs, because invalidateAll sets the flag
        // to 1.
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
