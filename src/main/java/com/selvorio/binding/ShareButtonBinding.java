/*
 * Holds a share button and a LinearLayout in public final fields; the constructor stores the
 * parameter btnFenxiang as shareButton.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class ShareButtonBinding extends ViewDataBinding {
  public final Button shareButton;

  public final LinearLayout webLayout;

  protected ShareButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFenxiang, LinearLayout webLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareButton = btnFenxiang;
    this.webLayout = webLayout;
  }

}
