/*
 * Builds MapBinding from an inflated tree; there are no variables or observed fields. mapBindings
 * fills a ten-slot array from eight view ids plus views found by their binding tags, and the
 * private constructor casts each slot into the superclass fields. It then clears the tags on the
 * two tag-found views, registers the binding on the root and requests a first pass. The dirty
 * flags only mark whether that pass is still pending.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.TextureMapView;
import com.selvorio.R;

public class MapBindingImpl extends MapBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 2 here. Slot 0 is the root and slot 1 is filled from a view's binding
        // tag rather than an id, so with slots 2 to 9 the array needs 10 entries.
        sViewsWithIds.put(R.id.adLinearLayout, 2);
        sViewsWithIds.put(R.id.map, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.image_compass, 5);
        sViewsWithIds.put(R.id.card_zoom, 6);
        sViewsWithIds.put(R.id.btn_zoom_in, 7);
        sViewsWithIds.put(R.id.btn_zoom_out, 8);
        sViewsWithIds.put(R.id.btn_location, 9);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * All bits are set initially, so hasPendingBindings() is true before the first reset.
     */
    private long mDirtyFlags = -1L;
    public MapBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MapBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 9, R.id.btn_location, becomes
        // locationButton, and slot 1 becomes mapFrame.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (FloatingActionButton) bindings[9]
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[1]
            , (TextureMapView) bindings[3]
            );
        // mapFrame came from slot 1 by its tag, so its binding tag is cleared just like the
        // root's.
        this.mapFrame.setTag(null);
        // The root in slot 0 is a LinearLayout kept privately; the superclass has no field for it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, because it schedules executeBindings.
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
            // Nothing is bound, so the pass only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
