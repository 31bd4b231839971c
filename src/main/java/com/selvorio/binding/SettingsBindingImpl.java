/*
 * Fills SettingsBinding from a settings layout with 29 id-bearing views plus a root
 * RelativeLayout. sViewsWithIds numbers the ids 1 to 29, mapBindings fills a thirty-slot array
 * with the root in slot 0, and the private constructor casts each slot to the type the superclass
 * constructor expects, in that constructor's own argument order. No variables are bound, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one flag word.
 */
package com.selvorio.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.selvorio.R;

public class SettingsBindingImpl extends SettingsBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Adding a view here means a new slot number, a larger count in mapBindings and a new argument
    // in the position the superclass constructor expects.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.topBar, 1);
    sViewsWithIds.put(R.id.fl, 2);
    sViewsWithIds.put(R.id.ll, 3);
    sViewsWithIds.put(R.id.lay_mode, 4);
    sViewsWithIds.put(R.id.group_mode, 5);
    sViewsWithIds.put(R.id.radio_white, 6);
    sViewsWithIds.put(R.id.radio_black, 7);
    sViewsWithIds.put(R.id.lay_screen_light, 8);
    sViewsWithIds.put(R.id.check_screen_light, 9);
    sViewsWithIds.put(R.id.lay_traffic, 10);
    sViewsWithIds.put(R.id.switch_traffic, 11);
    sViewsWithIds.put(R.id.lay_zoom, 12);
    sViewsWithIds.put(R.id.switch_zoom, 13);
    sViewsWithIds.put(R.id.lay_rotate, 14);
    sViewsWithIds.put(R.id.switch_rotate, 15);
    sViewsWithIds.put(R.id.lay_overlook, 16);
    sViewsWithIds.put(R.id.switch_overlook, 17);
    sViewsWithIds.put(R.id.switch_scale, 18);
    sViewsWithIds.put(R.id.switch_poi, 19);
    sViewsWithIds.put(R.id.group_zoom, 20);
    sViewsWithIds.put(R.id.radio_zoom_left, 21);
    sViewsWithIds.put(R.id.radio_zoom_right, 22);
    sViewsWithIds.put(R.id.lay_app_details, 23);
    sViewsWithIds.put(R.id.lay_setting_dir, 24);
    sViewsWithIds.put(R.id.text_dir, 25);
    sViewsWithIds.put(R.id.lay_setting_default_route, 26);
    sViewsWithIds.put(R.id.text_route, 27);
    sViewsWithIds.put(R.id.lay_about, 28);
    sViewsWithIds.put(R.id.adLinearLayout, 29);
  }

  /**
   * Every bit set at first; the constructor's invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1L;

  private final RelativeLayout rootLayout;

  public SettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Thirty slots: the root plus ids 1 to 29; the highest slot, 29, must stay below this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private SettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are not in slot order: adLinearLayout (slot 29) comes first and topBar (slot 1)
    // last, as a plain View. check_screen_light, slot 9, is cast to SwitchCompat like the six
    // switch_ slots, so the layout must supply a SwitchCompat there or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[29],
        (android.support.v7.widget.SwitchCompat) bindings[9], (android.widget.FrameLayout) bindings[2],
        (android.widget.RadioGroup) bindings[5], (android.widget.RadioGroup) bindings[20],
        (android.widget.LinearLayout) bindings[28], (android.widget.LinearLayout) bindings[23],
        (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[16],
        (android.widget.LinearLayout) bindings[14], (android.widget.LinearLayout) bindings[8],
        (android.widget.LinearLayout) bindings[26], (android.widget.LinearLayout) bindings[24],
        (android.widget.LinearLayout) bindings[10], (android.widget.LinearLayout) bindings[12],
        (android.widget.LinearLayout) bindings[3], (android.widget.RadioButton) bindings[7],
        (android.widget.RadioButton) bindings[6], (android.widget.RadioButton) bindings[21],
        (android.widget.RadioButton) bindings[22], (android.support.v7.widget.SwitchCompat) bindings[17],
        (android.support.v7.widget.SwitchCompat) bindings[19], (android.support.v7.widget.SwitchCompat) bindings[15],
        (android.support.v7.widget.SwitchCompat) bindings[18], (android.support.v7.widget.SwitchCompat) bindings[11],
        (android.support.v7.widget.SwitchCompat) bindings[13], (android.widget.TextView) bindings[25],
        (android.widget.TextView) bindings[27], (android.view.View) bindings[1]);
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
      // Flag 1 after invalidateAll returns true; 0 after executeBindings returns false.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing to evaluate; clearing the flags ends the pending state.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never trigger a rebind.
    return false;
  }
}
