/*
 * Binds a small layout with a LinearLayout root in slot 0, a LoadMoreListView at slot 1 and a
 * TextView at slot 2, passing the two child views to ListEmptyBindingBase. Construction clears the
 * root's tag, links the binding to root and marks it dirty. executeBindings only clears
 * mDirtyFlags, and every access to that flag happens under a lock on this.
 */
package com.selvorio.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.view.LoadMoreListView;

public class ListEmptyBinding extends ListEmptyBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        // R.id.recycler maps to slot 1, which the constructor casts to LoadMoreListView, not
        // RecyclerView.
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.tvEmpty, 2);
    }

    public ListEmptyBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LoadMoreListView) bindings[1], (TextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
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
            // Once the flag is 0, hasPendingBindings returns false until invalidateAll runs again.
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
