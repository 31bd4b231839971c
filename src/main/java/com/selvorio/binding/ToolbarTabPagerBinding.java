/*
 * Binds a tabbed screen with a toolbar whose root is a LinearLayout and passes its views to
 * TabPagerBinding2. mapBindings fills a five-slot array: slot 0 is the root and slots 1 to 4 are
 * the toolbar, tab strip, ad container and pager. The private constructor casts them and reorders
 * them into the superclass parameter order. No variables exist, so setVariable always returns
 * false and executeBindings just clears the dirty flag.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selvorio.R;

public class ToolbarTabPagerBinding extends TabPagerBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 3 (adLinearLayout) goes first as adLayout, then slot 4 as pager, slot 2 as tabLayout
     * and slot 1 as toolbar.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tab, 2);
        sViewsWithIds.put(R.id.adLinearLayout, 3);
        sViewsWithIds.put(R.id.pager, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRootLayout;

    public ToolbarTabPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at index 0 plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarTabPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ViewPager) bindings[4]
            , (TabLayout) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // setRootTag records this binding on root, after the root's own tag has been cleared.
        setRootTag(root);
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
