/*
 * Gives direct access to the drawer header's avatar image and user name text. mapBindings finds
 * them by id and puts them in slots 1 and 2, with the LinearLayout root in slot 0. There are no
 * variables or observed fields, so rebinding only clears mDirtyFlags, and callers set any text or
 * image through the public fields.
 */
package com.selvorio.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvorio.R;

/**
 * Binds view_header, the drawer header.
 */
public class MenuBindingImpl extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Id-to-slot map: ivAvatar fills slot 1 and tvUserName fills slot 2. The array size of 3
        // passed to mapBindings covers slots 0 to 2.
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.tvUserName, 2);
    }

    public final ImageView avatarImage;
    public final TextView userNameText;
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, with every bit set, and the constructor's invalidateAll replaces it with 1.
     * Both values count as pending.
     */
    private long mDirtyFlags = -1L;

    public MenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.avatarImage = (ImageView) bindings[1];
        this.userNameText = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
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
