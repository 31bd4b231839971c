/*
 * Connects an inflated layout to the view fields of EditRouteBinding: mapBindings fills a 14-slot
 * array with the root in slot 0, and the private constructor casts each slot and passes them
 * positionally to the superclass. It then clears the root's tag, registers the binding on root and
 * marks it dirty. The only mutable state is mDirtyFlags, guarded by a lock on this.
 * executeBindings just resets it, since no variable or observed field exists.
 */
package com.selvorio.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvorio.R;

public class DonationBinding extends EditRouteBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout rootLayout;

    /**
     * Starts at -1L, with all bits set; any non-zero value means bindings are pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.ll, 2);
        sViewsWithIds.put(R.id.tvDes, 3);
        sViewsWithIds.put(R.id.ll2, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.tvOther, 6);
        sViewsWithIds.put(R.id.etOther, 7);
        sViewsWithIds.put(R.id.tvNick, 8);
        sViewsWithIds.put(R.id.etNick, 9);
        sViewsWithIds.put(R.id.tvWishes, 10);
        sViewsWithIds.put(R.id.etWishes, 11);
        sViewsWithIds.put(R.id.btWechatPay, 12);
        sViewsWithIds.put(R.id.btAliyPay, 13);
    }

    public DonationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DonationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so bindings[13] comes
        // first; a view of another class throws ClassCastException here.
        super(bindingComponent, root, 0, (Button) bindings[13], (Button) bindings[12], (AppCompatEditText) bindings[9],
                (AppCompatEditText) bindings[7], (AppCompatEditText) bindings[11], (LinearLayout) bindings[2],
                (LinearLayout) bindings[4], (RecyclerView) bindings[5], (View) bindings[1], (TextView) bindings[3],
                (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[10]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1L and schedules a rebind, so executeBindings runs once after
        // construction.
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
        // Returns false for every id, so no variable is ever accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
