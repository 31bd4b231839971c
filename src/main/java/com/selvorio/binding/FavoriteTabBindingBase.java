/*
 * Stores fourteen final view references handed in by a subclass, each assigned once in the
 * constructor after ViewDataBinding's constructor has run with the given localFieldCount. There is
 * no other state and no method, so the fields are only as correct as the subclass's argument
 * order.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class FavoriteTabBindingBase extends ViewDataBinding {
    public final LinearLayout adContainer;
    /**
     * Typed RelativeLayout, so the subclass must cast the mapped view to that class before passing
     * it.
     */
    public final RelativeLayout includeContainer;
    public final ImageView backButton;
    /**
     * Both ImageViews share a type, so swapping the backButton and deleteAllButton arguments would
     * compile without error.
     */
    public final ImageView deleteAllButton;
    public final RecyclerView favoriteList;
    public final LinearLayout companyMoreContainer;
    public final LinearLayout containerLayout;
    public final LinearLayout homeMoreContainer;
    public final RelativeLayout emptyLayout;
    public final RelativeLayout recyclerContainer;
    /**
     * The four TextView parameters are also interchangeable by type; only position decides which
     * text view each field gets.
     */
    public final TextView companyAddressText;
    public final TextView homeAddressText;
    public final TextView favoriteTabText;
    public final TextView usefulTabText;

    /**
     * Parameters are neither null-checked nor copied, so each field refers to the very view passed
     * in.
     */
    protected FavoriteTabBindingBase(Object bindingComponent, View root, int localFieldCount,
                                     LinearLayout adContainer, RelativeLayout includeContainer, ImageView backButton,
                                     ImageView deleteAllButton, RecyclerView favoriteList, LinearLayout companyMoreContainer,
                                     LinearLayout containerLayout, LinearLayout homeMoreContainer, RelativeLayout emptyLayout,
                                     RelativeLayout recyclerContainer, TextView companyAddressText, TextView homeAddressText,
                                     TextView favoriteTabText, TextView usefulTabText) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.includeContainer = includeContainer;
        this.backButton = backButton;
        this.deleteAllButton = deleteAllButton;
        this.favoriteList = favoriteList;
        this.companyMoreContainer = companyMoreContainer;
        this.containerLayout = containerLayout;
        this.homeMoreContainer = homeMoreContainer;
        this.emptyLayout = emptyLayout;
        this.recyclerContainer = recyclerContainer;
        this.companyAddressText = companyAddressText;
        this.homeAddressText = homeAddressText;
        this.favoriteTabText = favoriteTabText;
        this.usefulTabText = usefulTabText;
    }
}
