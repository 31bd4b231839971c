/*
 * Fills RouteBinding from an inflated tree; it uses the same 24-id table as
 * SearchHistoryBindingImpl and binds no variables or expressions. mapBindings returns a 25-slot
 * array. The private constructor hands every slot, including the root at 0, to the superclass
 * constructor, then clears the root's tag, registers the binding on the root and requests a first
 * pass. The dirty flags afterwards only say whether that pass is still pending.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.view.LoadMoreListView;
import com.selvorio.view.XEditText;

public class SearchMainBindingImpl extends RouteBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Insertion order sets each id's slot, from R.id.lay_app_bar at 1 up to R.id.tvSearchEmpty
        // at 24, so slot 0 stays free for the root.
        sViewsWithIds.put(R.id.lay_app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.text_start, 4);
        sViewsWithIds.put(R.id.text_end, 5);
        sViewsWithIds.put(R.id.ivQiehuan, 6);
        sViewsWithIds.put(R.id.ivDriver, 7);
        sViewsWithIds.put(R.id.tvDriver, 8);
        sViewsWithIds.put(R.id.ivBusSubway, 9);
        sViewsWithIds.put(R.id.tvBusSubway, 10);
        sViewsWithIds.put(R.id.ivWalk, 11);
        sViewsWithIds.put(R.id.tvWalk, 12);
        sViewsWithIds.put(R.id.adLinearLayout, 13);
        sViewsWithIds.put(R.id.llHistoryContainer, 14);
        sViewsWithIds.put(R.id.tvHistory, 15);
        sViewsWithIds.put(R.id.tvFavorite, 16);
        sViewsWithIds.put(R.id.lineHistory, 17);
        sViewsWithIds.put(R.id.lineFavorite, 18);
        sViewsWithIds.put(R.id.llHistory, 19);
        sViewsWithIds.put(R.id.list_history, 20);
        sViewsWithIds.put(R.id.ivDeleteAllHistory, 21);
        sViewsWithIds.put(R.id.tvEmpty, 22);
        sViewsWithIds.put(R.id.list_result, 23);
        sViewsWithIds.put(R.id.tvSearchEmpty, 24);
    }
    /**
     * Initialised to all ones, so hasPendingBindings is true from construction.
     */
    private long mDirtyFlags = -1L;
    public SearchMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 is the root plus the 24 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private SearchMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order matches SearchHistoryBindingImpl's except for slot 0, which is passed
        // second as a FrameLayout. A view whose runtime class differs from its cast fails here
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[13]
            , (FrameLayout) bindings[0]
            , (RelativeLayout) bindings[9]
            , (ImageView) bindings[21]
            , (RelativeLayout) bindings[7]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[11]
            , (AppBarLayout) bindings[1]
            , (View) bindings[18]
            , (View) bindings[17]
            , (ListView) bindings[20]
            , (LoadMoreListView) bindings[23]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[14]
            , (XEditText) bindings[5]
            , (XEditText) bindings[4]
            , (Toolbar) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[22]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[24]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            );
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Requests the first pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit, including the initial all-ones value, counts as pending work.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the pass does, as no expressions exist.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id yields false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
