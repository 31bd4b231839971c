/*
 * Binds a tab-pager layout whose root is a LinearLayout and hands its views to TabPagerBinding,
 * the superclass. mapBindings walks the root and fills an array where index 0 is the root and
 * indexes 1 to 6 hold the views keyed in sViewsWithIds. The private constructor casts each slot to
 * its widget type and passes them in the superclass constructor's order. The layout declares no
 * variables, so setVariable and onFieldChange decline everything and executeBindings only clears
 * mDirtyFlags.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import com.selvorio.R;

public class CityTabBinding extends TabPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; for example R.id.pager goes to slot 6,
     * which the constructor casts to ViewPager.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTabDownload, 3);
        sViewsWithIds.put(R.id.tvTabCity, 4);
        sViewsWithIds.put(R.id.adLinearLayout, 5);
        sViewsWithIds.put(R.id.pager, 6);
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mRootLayout;

    public CityTabBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at index 0 plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CityTabBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ViewPager) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to root.
        this.mRootLayout.setTag(null);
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
