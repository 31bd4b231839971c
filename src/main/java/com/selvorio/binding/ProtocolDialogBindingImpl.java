/*
 * Fills ProtocolDialogBinding from an inflated tree using nine view ids; there are no variables or
 * expressions. mapBindings returns a ten-slot array. The private constructor casts the slots into
 * the superclass fields, keeps slot 0 as rootLayout, clears its tag, registers the binding on the
 * root and requests a first pass. The dirty flags then only say whether that pass is pending.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.view.LollipopFixedWebView;

public class ProtocolDialogBindingImpl extends ProtocolDialogBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The nine ids take slots 1 to 9 after the root at 0, so mapBindings is asked for 10.
        sViewsWithIds.put(R.id.viewBar, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.llBottomContainer, 3);
        sViewsWithIds.put(R.id.llProtocolCheck, 4);
        sViewsWithIds.put(R.id.cbProtocol, 5);
        sViewsWithIds.put(R.id.tvProtocol, 6);
        sViewsWithIds.put(R.id.llBottom, 7);
        sViewsWithIds.put(R.id.bt_cancel, 8);
        sViewsWithIds.put(R.id.bt_ok, 9);
    }
    // views
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;
    public ProtocolDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProtocolDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the superclass parameter type in constructor order. For example,
        // slot 8 from R.id.bt_cancel becomes btnCancel and slot 9 from R.id.bt_ok becomes btnOk.
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (AppCompatCheckBox) bindings[5]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[6]
            , (View) bindings[1]
            , (LollipopFixedWebView) bindings[2]
            );
        // The root sits in slot 0 and is kept in rootLayout, a RelativeLayout that the superclass
        // does not expose.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass, so hasPendingBindings reads true until executeBindings clears
        // the flags.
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
        // Every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change is ever reported.
        return false;
    }
}
