/*
 * Holds six views of a share layout in public final fields, set once by the constructor. Two
 * parameters are stored under other names: btShare becomes shareButton and imageView becomes
 * shareImageView, while include is kept as a plain View so any view type can fill it.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public abstract class ShareBinding extends ViewDataBinding {
  public final LinearLayout adLayout;

  public final Button shareButton;

  public final FrameLayout flContainer;

  public final ImageView shareImageView;

  public final View include;

  public final RelativeLayout rl;

  protected ShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, Button btShare, FrameLayout flContainer, ImageView imageView, View include,
      RelativeLayout rl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.shareButton = btShare;
    this.flContainer = flContainer;
    this.shareImageView = imageView;
    this.include = include;
    this.rl = rl;
  }
}
