/*
 * Looks up the navigation view by id and passes it to NaviBinding, where it becomes naviView. The
 * root FrameLayout stays private in slot 0 of a two-slot array. With no variables or observed
 * fields, rebinding only clears the dirty flag.
 */
package com.selvorio.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.navi.AMapNaviView;
import com.selvorio.R;

/**
 * Binds activity_basic_navi: the navi view in slot 1.
 */
public class NaviBindingImpl extends NaviBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.naviView, 1);
    }

    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public NaviBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Count 2 matches slots 0 and 1; a smaller count would leave no slot for naviView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NaviBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast to AMapNaviView fails at runtime if the view with id naviView is of another
        // type.
        super(bindingComponent, root, 0,
                (AMapNaviView) bindings[1]);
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
