/*
 * Binds a 25-slot layout to MapMainBindingBase: slots 0 and 1 are absent from the id map, slots 2
 * to 24 are found by id, and the private constructor casts all 25 and passes them positionally.
 * Slot 0 becomes drawerLayout and slot 1 becomes mapContainer. Unlike the single-root bindings, it
 * keeps no root field of its own and clears the tags of both views through the base fields. A lock
 * on this guards mDirtyFlags, which invalidateAll sets, hasPendingBindings reads and
 * executeBindings resets without updating any view.
 */
package com.selvorio.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvorio.R;

public class MapMainBinding extends MapMainBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        // Numbering starts at 2 because slots 0 and 1 are not looked up by id here.
        sViewsWithIds.put(R.id.lay_main, 2);
        sViewsWithIds.put(R.id.lay_content, 3);
        sViewsWithIds.put(R.id.layPoi, 4);
        sViewsWithIds.put(R.id.text_poi_name, 5);
        sViewsWithIds.put(R.id.text_poi_distance, 6);
        sViewsWithIds.put(R.id.text_poi_address, 7);
        sViewsWithIds.put(R.id.tvRoute, 8);
        sViewsWithIds.put(R.id.tvNavigation, 9);
        sViewsWithIds.put(R.id.text_details, 10);
        sViewsWithIds.put(R.id.text_share, 11);
        sViewsWithIds.put(R.id.text_collection, 12);
        sViewsWithIds.put(R.id.text_nearby, 13);
        sViewsWithIds.put(R.id.text_street, 14);
        sViewsWithIds.put(R.id.laySearchResult, 15);
        sViewsWithIds.put(R.id.recycler_result, 16);
        sViewsWithIds.put(R.id.titleCardView, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.ivTitleBack, 19);
        sViewsWithIds.put(R.id.llSearch, 20);
        sViewsWithIds.put(R.id.text_search, 21);
        sViewsWithIds.put(R.id.ivTitleDelete, 22);
        sViewsWithIds.put(R.id.lay_status, 23);
        sViewsWithIds.put(R.id.nav_view, 24);
    }

    public MapMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private MapMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to DrawerLayout and slot 1 to FrameLayout. The TextViews are passed in
        // base-parameter order, so slot 12 (R.id.text_collection) precedes slot 10, and slots 9
        // and 8 come last.
        super(bindingComponent, root, 0, (DrawerLayout) bindings[0], (ImageView) bindings[19], (ImageView) bindings[22],
                (FrameLayout) bindings[3], (CoordinatorLayout) bindings[2], (FrameLayout) bindings[4],
                (FrameLayout) bindings[15], (FrameLayout) bindings[1], (FrameLayout) bindings[23],
                (LinearLayout) bindings[20], (NavigationView) bindings[24], (RecyclerView) bindings[16],
                (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[7],
                (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[21], (TextView) bindings[11],
                (TextView) bindings[14], (CardView) bindings[17], (Toolbar) bindings[18], (TextView) bindings[9],
                (TextView) bindings[8]);
        // Only slots 0 and 1 have their tags cleared, as the two views not reached through
        // sViewsWithIds; a null in either slot throws NullPointerException.
        drawerLayout.setTag(null);
        mapContainer.setTag(null);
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
        // False only after executeBindings has reset the flag to 0.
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
        // No variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
