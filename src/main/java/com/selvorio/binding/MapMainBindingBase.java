/*
 * Declares twenty-five final view references for a subclass to supply, assigned in parameter order
 * right after ViewDataBinding's constructor runs with the given localFieldCount. There are no
 * methods or mutable fields, and each reference is fixed for the object's lifetime. Which view
 * sits in which field rests entirely on the caller's argument order.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MapMainBindingBase extends ViewDataBinding {
    /**
     * MapMainBinding passes slot 0 of its mapped array here, the root view.
     */
    public final DrawerLayout drawerLayout;
    public final ImageView titleBackButton;
    public final ImageView titleDeleteButton;
    public final FrameLayout contentContainer;
    public final CoordinatorLayout mainCoordinator;
    /**
     * poiContainer, searchResultContainer, statusContainer, contentContainer and mapContainer all
     * share the FrameLayout type, so the compiler cannot catch two of them swapped.
     */
    public final FrameLayout poiContainer;
    public final FrameLayout searchResultContainer;
    /**
     * MapMainBinding supplies this from slot 1 and also clears this view's tag.
     */
    public final FrameLayout mapContainer;
    public final FrameLayout statusContainer;
    public final LinearLayout searchLayout;
    public final NavigationView navigationView;
    public final RecyclerView searchResultList;
    /**
     * The eleven TextView fields share one type, so only argument position decides which view each
     * receives.
     */
    public final TextView collectionText;
    public final TextView detailsText;
    public final TextView nearbyText;
    public final TextView poiAddressText;
    public final TextView poiDistanceText;
    public final TextView poiNameText;
    public final TextView searchText;
    public final TextView shareText;
    public final TextView streetText;
    public final CardView titleCard;
    public final Toolbar toolbar;
    public final TextView navigationText;
    public final TextView routeText;

    /**
     * No parameter is checked; a null argument leaves its field null for good, since every field
     * is final.
     */
    protected MapMainBindingBase(Object bindingComponent, View root, int localFieldCount,
                                 DrawerLayout drawerLayout, ImageView titleBackButton, ImageView titleDeleteButton,
                                 FrameLayout contentContainer, CoordinatorLayout mainCoordinator, FrameLayout poiContainer,
                                 FrameLayout searchResultContainer, FrameLayout mapContainer, FrameLayout statusContainer,
                                 LinearLayout searchLayout, NavigationView navigationView, RecyclerView searchResultList,
                                 TextView collectionText, TextView detailsText, TextView nearbyText, TextView poiAddressText,
                                 TextView poiDistanceText, TextView poiNameText, TextView searchText, TextView shareText,
                                 TextView streetText, CardView titleCard, Toolbar toolbar, TextView navigationText,
                                 TextView routeText) {
        // localFieldCount is passed through unchanged; MapMainBinding passes 0, matching its lack
        // of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.titleBackButton = titleBackButton;
        this.titleDeleteButton = titleDeleteButton;
        this.contentContainer = contentContainer;
        this.mainCoordinator = mainCoordinator;
        this.poiContainer = poiContainer;
        this.searchResultContainer = searchResultContainer;
        this.mapContainer = mapContainer;
        this.statusContainer = statusContainer;
        this.searchLayout = searchLayout;
        this.navigationView = navigationView;
        this.searchResultList = searchResultList;
        this.collectionText = collectionText;
        this.detailsText = detailsText;
        this.nearbyText = nearbyText;
        this.poiAddressText = poiAddressText;
        this.poiDistanceText = poiDistanceText;
        this.poiNameText = poiNameText;
        this.searchText = searchText;
        this.shareText = shareText;
        this.streetText = streetText;
        this.titleCard = titleCard;
        this.toolbar = toolbar;
        this.navigationText = navigationText;
        this.routeText = routeText;
    }
}
