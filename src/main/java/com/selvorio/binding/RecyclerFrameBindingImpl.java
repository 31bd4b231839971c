/*
 * Fills RecyclerFrameBinding from an inflated tree, using the same four-id table and slot layout
 * as ListFrameBindingImpl. mapBindings returns five slots. The private constructor casts them into
 * the fields, clears the root's tag, registers the binding on the root and requests a first pass.
 * With no variables or observed fields, the dirty flags only record whether that pass is still
 * pending.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvorio.R;

public class RecyclerFrameBindingImpl extends RecyclerFrameBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.include lands in slot 1 and reaches the superclass as a plain View. Because
        // sIncludes is null, no nested binding is built for it.
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.fl, 2);
        sViewsWithIds.put(R.id.adLinearLayout, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }
    private long mDirtyFlags = -1L;
    public RecyclerFrameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecyclerFrameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (View) bindings[1]
            , (RecyclerView) bindings[4]
            );
        // contentLayout is slot 0, the root, so clearing its tag is the root's cleanup.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass once all fields are set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false.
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
