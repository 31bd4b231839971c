/*
 * Binds a 17-slot layout to SearchBindingBase: mapBindings puts the root LinearLayout in slot 0
 * and sixteen id-listed views in slots 1 to 16. The private constructor casts them and passes them
 * in the base class's parameter order. Construction then clears the root's tag, links the binding
 * to root and calls invalidateAll. The lock on this guards mDirtyFlags, which is set to 1L on
 * invalidation, read by hasPendingBindings and reset by executeBindings without touching any view.
 */
package com.selvorio.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.view.LoadMoreListView;
import com.selvorio.view.XEditText;

public class SearchBinding extends SearchBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.editSearch, 3);
        // R.id.line at slot 4 is cast to plain View and becomes the base field divider.
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.tvSearch, 5);
        sViewsWithIds.put(R.id.adLinearLayout, 6);
        sViewsWithIds.put(R.id.llGoHome, 7);
        sViewsWithIds.put(R.id.llGoCompany, 8);
        sViewsWithIds.put(R.id.llGoFavorite, 9);
        sViewsWithIds.put(R.id.list_result, 10);
        // Slot 11 is passed as the historyContainer argument, which the base stores in llDefault,
        // while slot 13 (R.id.llHistory) becomes llHistory.
        sViewsWithIds.put(R.id.llHistoryContainer, 11);
        sViewsWithIds.put(R.id.ivDeleteAll, 12);
        sViewsWithIds.put(R.id.llHistory, 13);
        sViewsWithIds.put(R.id.list_history, 14);
        sViewsWithIds.put(R.id.tvClearAll, 15);
        // Slot 16 ends up in tvNoHistory through the emptyText parameter.
        sViewsWithIds.put(R.id.tvEmpty, 16);
    }

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root plus ids mapped to slots 1 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches SearchBindingBase's parameters, so slot 8 becomes llGoCompany and
        // 7 becomes llGoHome.
        super(bindingComponent, root, 0, (LinearLayout) bindings[6], (XEditText) bindings[3], (ImageView) bindings[2],
                (ImageView) bindings[12], (View) bindings[4], (ListView) bindings[14], (LoadMoreListView) bindings[10],
                (LinearLayout) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[7], (LinearLayout) bindings[13],
                (LinearLayout) bindings[11], (Toolbar) bindings[1], (TextView) bindings[15], (TextView) bindings[16],
                (TextView) bindings[5]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1L with a rebind scheduled, so hasPendingBindings is true right after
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
