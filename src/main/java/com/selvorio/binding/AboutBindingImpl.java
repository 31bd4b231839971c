/*
 * Binds a layout holding an icon, two text views and two relative layouts to typed fields of
 * ImageRelativeLayoutBinding. The public constructor has mapBindings fill a six-slot array from
 * the view tree using sViewsWithIds, and the private constructor casts each slot into the
 * superclass fields and keeps the root. No variables are bound, so the flag methods only record
 * whether a rebind is pending.
 */
package com.selvorio.binding;

import android.view.View;

import com.selvorio.R;

public class AboutBindingImpl extends ImageRelativeLayoutBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slot numbers start at 1 because slot 0 holds the root LinearLayout, which is found without
    // an id.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ivIcon, 1);
    sViewsWithIds.put(R.id.tvAppName, 2);
    sViewsWithIds.put(R.id.tv_app_version, 3);
    sViewsWithIds.put(R.id.rlExit, 4);
    sViewsWithIds.put(R.id.rlLayout, 5);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 1, and
   * executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public AboutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus the five ids in sViewsWithIds; a smaller count would leave no room
    // for slot 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AboutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast reads the slot given in sViewsWithIds, e.g. rlExit is slot 4; a view of another
    // type in the layout throws ClassCastException here. The 0 tells the base class there are no
    // observable fields to watch.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
        (android.widget.RelativeLayout) bindings[4], (android.widget.RelativeLayout) bindings[5],
        (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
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
      // True while any bit is set: 1 after invalidateAll gives true, 0 after executeBindings gives
      // false.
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
    // Accepts no variable id; false tells the caller nothing was applied.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
