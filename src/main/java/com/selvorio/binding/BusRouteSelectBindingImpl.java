/*
 * Looks up a layout's three id-bearing views and its root RelativeLayout and passes them to
 * BusRouteSelectBinding. mapBindings fills a four-slot array using sViewsWithIds, the private
 * constructor casts each slot, and the dirty-flag methods only record whether a rebind is pending,
 * since no variables are bound.
 */
package com.selvorio.binding;

import android.view.View;

import com.selvorio.R;

public class BusRouteSelectBindingImpl extends BusRouteSelectBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is reserved for the root view, so the ids take slots 1 to 3.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.text_data, 1);
    sViewsWithIds.put(R.id.btSelectEnd, 2);
    sViewsWithIds.put(R.id.list_bus_route, 3);
  }

  private long mDirtyFlags = -1L;

  public BusRouteSelectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BusRouteSelectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the superclass, not slot order: btSelectEnd is slot 2, the list slot
    // 3 and text_data slot 1.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[2],
        (android.widget.ListView) bindings[3], (android.widget.TextView) bindings[1]);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's plain tag before setRootTag stores this binding on root.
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
      // Any set bit means a rebind is pending; invalidateAll sets 1 and executeBindings resets it
      // to 0.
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
    // Every variable id is refused with false, so setting one has no effect.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
