package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvorio.R;

/**
 * Binds the recycler frame layout. Its root, at slot 0, is passed as contentLayout rather than
 * kept in a separate field.
 */
public class RecyclerFrameBindingImpl extends RecyclerFrameBinding {
    
    private static final ViewDataBinding.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.fl, 2);
        sViewsWithIds.put(R.id.adLinearLayout, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }
    /**
     * Starting at -1L means the binding begins dirty.
     */
    private long mDirtyFlags = -1L;
    public RecyclerFrameBindingImpl(android.databinding.e bindingComponent, View root) {
        // The size 5 is the highest slot, 4, plus one.
        this(bindingComponent, root, a(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecyclerFrameBindingImpl(android.databinding.e bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 becomes contentLayout, which is why no separate root field exists.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (View) bindings[1]
            , (RecyclerView) bindings[4]
            );
        // Clears the tag on the root, reached through contentLayout.
        this.contentLayout.setTag(null);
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
