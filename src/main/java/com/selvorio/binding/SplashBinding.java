/*
 * Holds five views of a splash layout, a RelativeLayout, a LinearLayout, two TextViews and an
 * ImageView, in public final fields. The constructor renames two parameters: adsRl is stored as
 * adsLayout and txtappname as appNameText.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SplashBinding extends ViewDataBinding {
  public final RelativeLayout adsLayout;

  public final LinearLayout lytBottom;

  public final TextView skipView;

  public final TextView appNameText;

  public final ImageView welcomeImageView;

  protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adsRl, LinearLayout lytBottom, TextView skipView, TextView txtappname,
      ImageView welcomeImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsLayout = adsRl;
    this.lytBottom = lytBottom;
    this.skipView = skipView;
    this.appNameText = txtappname;
    this.welcomeImageView = welcomeImageView;
  }
}
