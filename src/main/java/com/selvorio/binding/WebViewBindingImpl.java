/*
 * Fills WebViewBinding from a layout with four id-bearing views and a root LinearLayout.
 * mapBindings fills a five-slot array, root in slot 0 and ids in slots 1 to 4 per sViewsWithIds,
 * and the private constructor casts those slots into the superclass fields. No variables are
 * bound, so the flag methods only mark and clear a pending rebind.
 */
package com.selvorio.binding;

import android.view.View;

import com.selvorio.R;

public class WebViewBindingImpl extends WebViewBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.adLinearLayout, 1);
    sViewsWithIds.put(R.id.webLayout, 2);
    sViewsWithIds.put(R.id.progress_bar, 3);
    sViewsWithIds.put(R.id.btRetry, 4);
  }

  private long mDirtyFlags = -1L;

  public WebViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private WebViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Superclass order is ad layout, button, progress bar, web layout, so the slots are read as 1,
    // 4, 3, 2.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1],
        (android.widget.Button) bindings[4], (android.widget.ProgressBar) bindings[3],
        (android.widget.LinearLayout) bindings[2]);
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

  private final android.widget.LinearLayout rootLayout;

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
