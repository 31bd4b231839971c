/*
 * Exposes nine views of a route detail layout, a navigation button, two plan LinearLayouts, two
 * RelativeLayouts, a RecyclerView and three TextViews, as public final fields. The constructor
 * forwards the binding component, root and observable field count to ViewDataBinding and stores
 * each view argument in the same-named field, so the fields stay fixed for the life of the
 * binding.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class RouteDetailBinding extends ViewDataBinding {
  public final Button btNavigation;

  public final LinearLayout layPlan0;

  public final LinearLayout layPlanAll;

  public final RelativeLayout llBottomContainer;

  public final RecyclerView recyclerDetails;

  public final RelativeLayout rlBottom;

  public final TextView textDuration;

  public final TextView textInfo;

  public final TextView tvRouteDetail;

  protected RouteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btNavigation, LinearLayout layPlan0, LinearLayout layPlanAll,
      RelativeLayout llBottomContainer, RecyclerView recyclerDetails, RelativeLayout rlBottom,
      TextView textDuration, TextView textInfo, TextView tvRouteDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNavigation = btNavigation;
    this.layPlan0 = layPlan0;
    this.layPlanAll = layPlanAll;
    this.llBottomContainer = llBottomContainer;
    this.recyclerDetails = recyclerDetails;
    this.rlBottom = rlBottom;
    this.textDuration = textDuration;
    this.textInfo = textInfo;
    this.tvRouteDetail = tvRouteDetail;
  }

}
