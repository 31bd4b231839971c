/*
 * Fills SearchResultBinding from a layout whose root is the CoordinatorLayout itself. mapBindings
 * fills five slots, slot 0 with the root and slots 1 to 4 with the ids in sViewsWithIds; the
 * private constructor passes slot 0 as mainContent, so no separate root field is kept. With no
 * bound variables, the other methods only manage a pending-rebind flag.
 */
package com.selvorio.binding;

import android.view.View;

import com.selvorio.R;

public class SearchResultBindingImpl extends SearchResultBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.lay_content, 1);
    sViewsWithIds.put(R.id.laySearchResult, 2);
    sViewsWithIds.put(R.id.recycler_result, 3);
    sViewsWithIds.put(R.id.ivCenterImage, 4);
  }

  private long mDirtyFlags = -1L;

  public SearchResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SearchResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 becomes mainContent, so the root is also a public field; slot 4, ivCenterImage, is
    // the first argument.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4],
        (android.widget.FrameLayout) bindings[1], (android.support.design.widget.CoordinatorLayout) bindings[0],
        (android.widget.FrameLayout) bindings[2], (android.support.v7.widget.RecyclerView) bindings[3]);
    // mainContent is set by super by now; its plain tag is cleared before setRootTag attaches this
    // binding to root.
    this.mainContent.setTag(null);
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Refuses every variable id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
