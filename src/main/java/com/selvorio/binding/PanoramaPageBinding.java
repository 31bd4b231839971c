/*
 * Binds a panorama screen whose root is a RelativeLayout and passes its widgets to
 * PanoramaBaseBinding. mapBindings fills a six-slot array from the root: slot 0 is the root and
 * slots 1 to 5 are the views keyed in sViewsWithIds. The private constructor casts them and feeds
 * the superclass in its parameter order. With no layout variables, binding work only clears
 * mDirtyFlags.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.selvorio.R;

public class PanoramaPageBinding extends PanoramaBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers do not follow constructor order: slot 4 (btn_close) becomes closeButton,
        // slot 5 (ivLogo) logoView, slot 2 (panorama) panoramaView and slot 3 (text_loading)
        // loadingText.
        sViewsWithIds.put(R.id.adLinearLayout, 1);
        sViewsWithIds.put(R.id.panorama, 2);
        sViewsWithIds.put(R.id.text_loading, 3);
        sViewsWithIds.put(R.id.btn_close, 4);
        sViewsWithIds.put(R.id.ivLogo, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mRootLayout;

    public PanoramaPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root plus five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PanoramaPageBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageButton) bindings[4]
            , (TextView) bindings[5]
            , (PanoramaView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used; hasPendingBindings reports true until executeBindings
                // sets it back to 0.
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
