package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binds a layout that has no id-mapped views, so the only slot is the root at 0.
 */
public class SingleLinearBindingImpl extends SingleLinearBinding {
    
    private static final ViewDataBinding.b sIncludes = null;
    /**
     * A null map means no child ids are collected.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    public SingleLinearBindingImpl(android.databinding.e bindingComponent, View root) {
        // The size 1 holds only the root at slot 0.
        this(bindingComponent, root, a(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SingleLinearBindingImpl(android.databinding.e bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 is exposed as container.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        // Clears the tag on the root view.
        this.container.setTag(null);
        a(root);
        c();
    }
    @Override
    public void c() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        e();
    }

    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void b() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
