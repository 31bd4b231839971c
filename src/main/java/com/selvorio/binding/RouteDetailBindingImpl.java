/*
 * Builds a RouteDetailBinding from a layout in which two LinearLayouts carry no id: mapBindings
 * fills an eleven-slot array, slots 0 and 1 hold those two layouts and slots 2 to 10 the ids
 * listed in sViewsWithIds. The private constructor casts the id slots into the superclass fields
 * and keeps the two unnamed layouts privately. No variables are bound, so the flag methods only
 * report and clear a pending rebind.
 */
package com.selvorio.binding;

import android.view.View;

import com.selvorio.R;

public class RouteDetailBindingImpl extends RouteDetailBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Numbering starts at 2 because slots 0 and 1 belong to the root and the inner bottom layout.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.llBottomContainer, 2);
    sViewsWithIds.put(R.id.layPlan0, 3);
    sViewsWithIds.put(R.id.text_info, 4);
    sViewsWithIds.put(R.id.text_duration, 5);
    sViewsWithIds.put(R.id.layPlanAll, 6);
    sViewsWithIds.put(R.id.rlBottom, 7);
    sViewsWithIds.put(R.id.tvRouteDetail, 8);
    sViewsWithIds.put(R.id.btNavigation, 9);
    sViewsWithIds.put(R.id.recycler_details, 10);
  }

  private long mDirtyFlags = -1L;

  public RouteDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Eleven slots: two layouts without ids plus nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private RouteDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // btNavigation sits in slot 9 but is the first superclass argument; recycler_details in slot
    // 10 must be a support RecyclerView or the cast throws.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[9],
        (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[6],
        (android.widget.RelativeLayout) bindings[2], (android.support.v7.widget.RecyclerView) bindings[10],
        (android.widget.RelativeLayout) bindings[7], (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[8]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The second LinearLayout without an id gets its plain tag cleared just like the root's.
    this.bottomRootLayout = (android.widget.LinearLayout) bindings[1];
    this.bottomRootLayout.setTag(null);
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
    // Only resets the flags; there are no expressions to evaluate.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private final android.widget.LinearLayout rootLayout;

  private final android.widget.LinearLayout bottomRootLayout;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
