/*
 * Binds an inflated layout to SearchCityBinding, whose fields come from the 23 view ids in
 * sViewsWithIds. The public constructor has mapBindings fill a 24-slot array. The private
 * constructor casts each slot into the superclass constructor, keeps slot 0 as rootLayout, clears
 * its tag, registers the binding on the root and requests a first pass. No variables or
 * expressions are bound, so executeBindings only resets the dirty flags that hasPendingBindings
 * reads.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.view.LoadMoreListView;
import com.selvorio.view.XEditText;

public class SearchCityBindingImpl extends SearchCityBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 23 in insertion order, from R.id.toolbar at 1 to R.id.tvEmpty at 23.
        // Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.editSearch, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.tvSearch, 5);
        sViewsWithIds.put(R.id.adLinearLayout, 6);
        sViewsWithIds.put(R.id.lay_my_city, 7);
        sViewsWithIds.put(R.id.llChangeCity, 8);
        sViewsWithIds.put(R.id.text_city, 9);
        sViewsWithIds.put(R.id.tvFlag, 10);
        sViewsWithIds.put(R.id.check_nearby, 11);
        sViewsWithIds.put(R.id.tvSearchDrive, 12);
        sViewsWithIds.put(R.id.tvSearchBus, 13);
        sViewsWithIds.put(R.id.tvSearchWalk, 14);
        sViewsWithIds.put(R.id.tvGoHome, 15);
        sViewsWithIds.put(R.id.tvGoCompany, 16);
        sViewsWithIds.put(R.id.list_result, 17);
        sViewsWithIds.put(R.id.llHistoryContainer, 18);
        sViewsWithIds.put(R.id.ivDeleteAll, 19);
        sViewsWithIds.put(R.id.llHistory, 20);
        sViewsWithIds.put(R.id.list_history, 21);
        sViewsWithIds.put(R.id.tvClearAll, 22);
        sViewsWithIds.put(R.id.tvEmpty, 23);
    }
    /**
     * Starts with every bit set, so a pass counts as pending even before invalidateAll narrows the
     * flags to 1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public SearchCityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 is the root plus the 23 mapped ids; a smaller count would leave no room for the
        // highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SearchCityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. Slot 6,
        // R.id.adLinearLayout, comes first, then slot 11, R.id.check_nearby, as a CheckBox, and
        // R.id.list_result in slot 17 arrives as a LoadMoreListView.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (CheckBox) bindings[11]
            , (XEditText) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[7]
            , (View) bindings[4]
            , (ListView) bindings[21]
            , (LoadMoreListView) bindings[17]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[9]
            , (Toolbar) bindings[1]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[10]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 came from the root's binding tag, which is cleared once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This is the last step, so every field is set before a pass can be scheduled.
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
        // No variables are accepted; false tells the caller the id was not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change triggers a rebind.
        return false;
    }
}
