/*
 * Binds an 8-slot layout to PhoneRemarkBindingBase: slot 0 holds the root RelativeLayout and slots
 * 1 to 7 hold the id-listed views. Unlike most bindings here, it keeps no root field; the root is
 * passed up as rootLayout, and its tag is cleared through that base field. mDirtyFlags, guarded by
 * a lock on this, is set by invalidateAll and reset by executeBindings, which writes no view.
 */
package com.selvorio.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvorio.R;

public class PhoneRemarkBinding extends PhoneRemarkBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.fl, 2);
        sViewsWithIds.put(R.id.adLinearLayout, 3);
        sViewsWithIds.put(R.id.headImageContainer, 4);
        sViewsWithIds.put(R.id.etPhone, 5);
        sViewsWithIds.put(R.id.etRemark, 6);
        sViewsWithIds.put(R.id.btCommit, 7);
    }

    public PhoneRemarkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PhoneRemarkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes third, between the commit button at slot 7 and R.id.etPhone at slot 5;
        // R.id.include at slot 1 is passed last as a plain View.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (AppCompatButton) bindings[7],
                (RelativeLayout) bindings[0], (AppCompatEditText) bindings[5], (AppCompatEditText) bindings[6],
                (FrameLayout) bindings[2], (ConstraintLayout) bindings[4], (View) bindings[1]);
        // rootLayout is the base field just set from slot 0, so it is non-null only if mapBindings
        // filled that slot.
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
        return false;
    }
}
