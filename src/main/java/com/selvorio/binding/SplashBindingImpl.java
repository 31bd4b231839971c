/*
 * Fills SplashBinding from a layout with five id-bearing views and a root RelativeLayout.
 * mapBindings fills a six-slot array, root in slot 0 and ids in slots 1 to 5 per sViewsWithIds,
 * and the private constructor casts the slots into the superclass fields. With no bound variables,
 * the flag methods only set, test and clear a pending rebind.
 */
package com.selvorio.binding;

import android.view.View;

import com.selvorio.R;

public class SplashBindingImpl extends SplashBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.lyt_bottom, 1);
    sViewsWithIds.put(R.id.welcome_image_view, 2);
    sViewsWithIds.put(R.id.txtappname, 3);
    sViewsWithIds.put(R.id.adsRl, 4);
    sViewsWithIds.put(R.id.skip_view, 5);
  }

  /**
   * All bits set first; the constructor's invalidateAll then sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public SplashBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SplashBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // adsRl, slot 4, leads because the superclass takes adsLayout first; skip_view and txtappname
    // come from slots 5 and 3, both cast to TextView.
    super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[4],
        (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[2]);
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
    // Every variable id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
