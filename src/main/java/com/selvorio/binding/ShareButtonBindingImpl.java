/*
 * Fills ShareButtonBinding: mapBindings builds a three-slot array with the root RelativeLayout in
 * slot 0, webLayout in 1 and btn_fenxiang in 2, and the private constructor passes the button and
 * layout to the superclass and keeps the root. The flag methods only track whether a rebind is
 * pending, as no variables are bound.
 */
package com.selvorio.binding;

import android.view.View;

import com.selvorio.R;

public class ShareButtonBindingImpl extends ShareButtonBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.webLayout, 1);
    sViewsWithIds.put(R.id.btn_fenxiang, 2);
  }

  private long mDirtyFlags = -1L;

  public ShareButtonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ShareButtonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 comes first because the superclass takes the button before the layout.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[2],
        (android.widget.LinearLayout) bindings[1]);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's plain tag before setRootTag attaches this binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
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
      // 1 after invalidateAll returns true; 0 after executeBindings returns false.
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

  private final android.widget.RelativeLayout rootLayout;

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
