/*
 * Holds the views of a search result layout, a centre ImageView, two FrameLayouts, a
 * CoordinatorLayout and a RecyclerView, each in a public final field set by the constructor. The
 * parameter ivCenterImage is stored in the field centerImage, so the field name differs from the
 * view id.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class SearchResultBinding extends ViewDataBinding {
  public final ImageView centerImage;

  public final FrameLayout layContent;

  public final CoordinatorLayout mainContent;

  public final FrameLayout searchResultLayout;

  public final RecyclerView recyclerResult;

  protected SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCenterImage, FrameLayout layContent, CoordinatorLayout mainContent,
      FrameLayout searchResultLayout, RecyclerView recyclerResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerImage = ivCenterImage;
    this.layContent = layContent;
    this.mainContent = mainContent;
    this.searchResultLayout = searchResultLayout;
    this.recyclerResult = recyclerResult;
  }
}
