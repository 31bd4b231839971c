/*
 * Binds a 15-slot layout to FavoriteTabBindingBase: mapBindings places the root RelativeLayout in
 * slot 0 and fourteen id-listed views in slots 1 to 14, and the private constructor casts and
 * forwards them. It then clears the root's tag, links the binding to root and calls invalidateAll.
 * After that, the only state is mDirtyFlags, guarded by this: set to 1L on invalidation, read by
 * hasPendingBindings and reset to 0 by executeBindings.
 */
package com.selvorio.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvorio.R;

public class FavoriteTabBinding extends FavoriteTabBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are their slot indexes; the highest is 14, which is why the
     * array size is 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTabFavorite, 3);
        sViewsWithIds.put(R.id.tvTabUseful, 4);
        sViewsWithIds.put(R.id.adLinearLayout, 5);
        sViewsWithIds.put(R.id.rlRecyclerViewContainer, 6);
        sViewsWithIds.put(R.id.list_favorite, 7);
        sViewsWithIds.put(R.id.ivDeleteAll, 8);
        sViewsWithIds.put(R.id.rlEmpty, 9);
        sViewsWithIds.put(R.id.llContainer, 10);
        sViewsWithIds.put(R.id.tvHomeAddress, 11);
        sViewsWithIds.put(R.id.llHomeMore, 12);
        sViewsWithIds.put(R.id.tvCompanyAddress, 13);
        sViewsWithIds.put(R.id.llCompanyMore, 14);
    }

    public FavoriteTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FavoriteTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // R.id.include at slot 1 is cast to RelativeLayout here, so any other view class throws
        // ClassCastException. The two ImageViews are slots 2 and 8, and slot 14
        // (R.id.llCompanyMore) is passed before slot 10.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (RelativeLayout) bindings[1], (ImageView) bindings[2],
                (ImageView) bindings[8], (RecyclerView) bindings[7], (LinearLayout) bindings[14], (LinearLayout) bindings[10],
                (LinearLayout) bindings[12], (RelativeLayout) bindings[9], (RelativeLayout) bindings[6], (TextView) bindings[13],
                (TextView) bindings[11], (TextView) bindings[3], (TextView) bindings[4]);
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
        // With 0 local fields, no observable is registered, and this callback reports no change.
        return false;
    }
}
