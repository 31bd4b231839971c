/*
 * Fills ShareBinding from a layout with six id-bearing views and a root RelativeLayout.
 * mapBindings fills a seven-slot array, root in slot 0 and the ids in slots 1 to 6 as listed in
 * sViewsWithIds, and the private constructor casts those slots into the superclass fields. No
 * variables are bound, so the dirty-flag methods only signal and clear a pending rebind.
 */
package com.selvorio.binding;

import android.view.View;

import com.selvorio.R;

public class ShareBindingImpl extends ShareBinding {

  /**
   * Null, so the view with id include is mapped like any other view and gets no nested binding.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.include, 1);
    sViewsWithIds.put(R.id.fl, 2);
    sViewsWithIds.put(R.id.rl, 3);
    sViewsWithIds.put(R.id.imageView, 4);
    sViewsWithIds.put(R.id.btShare, 5);
    sViewsWithIds.put(R.id.adLinearLayout, 6);
  }

  private long mDirtyFlags = -1L;

  public ShareBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ShareBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // adLinearLayout, slot 6, leads because the superclass takes adLayout first; include, slot 1,
    // is passed uncast as a plain View.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[6],
        (android.widget.Button) bindings[5], (android.widget.FrameLayout) bindings[2],
        (android.widget.ImageView) bindings[4], (android.view.View) bindings[1],
        (android.widget.RelativeLayout) bindings[3]);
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

  private final android.widget.RelativeLayout rootLayout;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every variable id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
