/*
 * Binds a layout whose root RelativeLayout sits in slot 0 of a 7-slot array and whose six
 * id-listed views fill slots 1 to 6, handing them to FavoriteListBindingBase. The constructor
 * clears the root's tag, links the binding to root and calls invalidateAll. The dirty flag
 * mDirtyFlags is locked on this; invalidateAll sets it, and executeBindings clears it without
 * writing any view.
 */
package com.selvorio.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvorio.R;

public class FavoriteListBinding extends FavoriteListBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's value is its slot index; the root is not listed and is read from slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.fl, 2);
        sViewsWithIds.put(R.id.adLinearLayout, 3);
        sViewsWithIds.put(R.id.rlRecyclerView, 4);
        sViewsWithIds.put(R.id.list_favorite, 5);
        sViewsWithIds.put(R.id.rlEmpty, 6);
    }

    public FavoriteListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FavoriteListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: slot 3 (R.id.adLinearLayout) goes first and
        // slot 1 (R.id.include) goes third, typed only as View.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (FrameLayout) bindings[2], (View) bindings[1],
                (RecyclerView) bindings[5], (RelativeLayout) bindings[6], (RelativeLayout) bindings[4]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True from construction until executeBindings resets the flag to 0.
                return true;
            }
        }
        return false;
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
