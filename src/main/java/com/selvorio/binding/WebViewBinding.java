/*
 * Holds an ad LinearLayout, a retry button, a progress bar and a LinearLayout named webLayout in
 * public final fields; the parameter btRetry is stored as retryButton.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class WebViewBinding extends ViewDataBinding {
  public final LinearLayout adLayout;

  public final Button retryButton;

  public final ProgressBar progressBar;

  public final LinearLayout webLayout;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, Button btRetry, ProgressBar progressBar, LinearLayout webLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.retryButton = btRetry;
    this.progressBar = progressBar;
    this.webLayout = webLayout;
  }

}
