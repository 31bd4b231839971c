package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvorio.view.LoadMoreListView;
import com.selvorio.view.XEditText;

/**
 * Exposes the search screen's views: toolbar, input, shortcuts, history and results.
 */
public abstract class SearchBindingBase extends ViewDataBinding {
    public final LinearLayout adContainer;
    public final XEditText searchEdit;
    public final ImageView backButton;
    public final ImageView deleteAllButton;
    public final View divider;
    public final ListView historyList;
    /**
     * resultList is a LoadMoreListView, while historyList is a plain ListView.
     */
    public final LoadMoreListView resultList;
    public final LinearLayout companyContainer;
    public final LinearLayout favoriteContainer;
    public final LinearLayout homeContainer;
    public final LinearLayout historyLayout;
    public final LinearLayout historyContainer;
    public final Toolbar toolbar;
    public final TextView clearAllText;
    public final TextView emptyText;
    public final TextView searchText;

    /**
     * Sixteen view parameters; several share LinearLayout or TextView, so a swapped argument in
     * the subclass compiles silently.
     */
    protected SearchBindingBase(Object bindingComponent, View root, int localFieldCount,
                                LinearLayout adContainer, XEditText searchEdit, ImageView backButton,
                                ImageView deleteAllButton, View divider, ListView historyList, LoadMoreListView resultList,
                                LinearLayout companyContainer, LinearLayout favoriteContainer, LinearLayout homeContainer,
                                LinearLayout historyLayout, LinearLayout historyContainer, Toolbar toolbar,
                                TextView clearAllText, TextView emptyText, TextView searchText) {
        // localFieldCount is passed through unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.searchEdit = searchEdit;
        this.backButton = backButton;
        this.deleteAllButton = deleteAllButton;
        this.divider = divider;
        this.historyList = historyList;
        this.resultList = resultList;
        this.companyContainer = companyContainer;
        this.favoriteContainer = favoriteContainer;
        this.homeContainer = homeContainer;
        this.historyLayout = historyLayout;
        this.historyContainer = historyContainer;
        this.toolbar = toolbar;
        this.clearAllText = clearAllText;
        this.emptyText = emptyText;
        this.searchText = searchText;
    }
}
