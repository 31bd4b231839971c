/*
 * Fills ListFrameBinding from an inflated view tree using four view ids; there are no variables or
 * expressions to bind. mapBindings returns a five-slot array. The private constructor casts the
 * slots into the superclass fields, clears the root's tag, registers the binding on the root and
 * requests a first pass. After that, the dirty flags only record whether that pass has run.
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

public class ListFrameBindingImpl extends ListFrameBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 come from these ids and slot 0 is the root, which gives the 5 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.fl, 2);
        sViewsWithIds.put(R.id.adLinearLayout, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }
    private long mDirtyFlags = -1L;
    public ListFrameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListFrameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so contentLayout is the root view itself and no separate root
        // field is kept.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (View) bindings[1]
            , (RecyclerView) bindings[4]
            );
        // Clears the root's binding tag once mapping has used it.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass; hasPendingBindings reads true until that pass clears the flags.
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
