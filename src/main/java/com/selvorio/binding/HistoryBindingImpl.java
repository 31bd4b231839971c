/*
 * Finds the history page's views with mapBindings, places them in a four-slot array and hands
 * slots 1 to 3 to HistoryBinding's constructor. The root keeps slot 0 and stays private. With no
 * variables, rebinding only sets and clears mDirtyFlags.
 */
package com.selvorio.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvorio.R;

/**
 * Binds fragment_route_history.
 */
public class HistoryBindingImpl extends HistoryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its array slot: tvClearAll to 1, list_history to 2, text_history to 3.
        // Slot 0 is left for the root.
        sViewsWithIds.put(R.id.tvClearAll, 1);
        sViewsWithIds.put(R.id.list_history, 2);
        sViewsWithIds.put(R.id.text_history, 3);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public HistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parent's parameter order, not slot order: slot 2 goes first as
        // the ListView, then slot 1, then slot 3.
        super(bindingComponent, root, 0,
                (ListView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with pending bindings, so hasPendingBindings returns true until executeBindings
        // clears the flag.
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
