/*
 * Fills MainBinding from a layout: sViewsWithIds gives four ids slots 1 to 4, mapBindings builds a
 * five-slot array with the root LinearLayout in slot 0, and the private constructor casts the
 * slots into the superclass fields. With no bound variables, the other methods only set and clear
 * a single pending-rebind flag.
 */
package com.selvorio.binding;

import android.view.View;

import com.selvorio.R;

public class MainBindingImpl extends MainBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.bottom_layout, 1);
    sViewsWithIds.put(R.id.line, 2);
    sViewsWithIds.put(R.id.baiduad, 3);
    sViewsWithIds.put(R.id.fragment_container, 4);
  }

  /**
   * All bits set at first; the constructor's invalidateAll then sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public MainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 goes first because the superclass takes `baiduad` first; line, slot 2, is passed as a
    // plain View so any view type fits.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[3],
        (android.widget.LinearLayout) bindings[1], (android.widget.FrameLayout) bindings[4],
        (android.view.View) bindings[2]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
      // 1 after invalidateAll gives true; 0 after executeBindings gives false.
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

  private final android.widget.LinearLayout rootLayout;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted; false for every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever asks for a rebind.
    return false;
  }
}
