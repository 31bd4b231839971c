/*
 * Keeps the four views of a main layout in public final fields assigned once by the constructor:
 * two LinearLayouts, `baiduad` and bottomLayout, a FrameLayout for fragments and a plain View
 * named line.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class MainBinding extends ViewDataBinding {
  public final LinearLayout baiduad;

  public final LinearLayout bottomLayout;

  public final FrameLayout fragmentContainer;

  public final View line;

  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baiduad, LinearLayout bottomLayout, FrameLayout fragmentContainer, View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baiduad = baiduad;
    this.bottomLayout = bottomLayout;
    this.fragmentContainer = fragmentContainer;
    this.line = line;
  }

}
