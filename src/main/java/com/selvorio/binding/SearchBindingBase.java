/*
 * Keeps sixteen final view references handed in by a subclass, assigned once in the constructor
 * after ViewDataBinding's constructor runs. Parameter names and field names differ, so the
 * constructor body is the only map from argument position to field.
 */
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

public abstract class SearchBindingBase extends ViewDataBinding {
    public final LinearLayout adContainer;
    /**
     * Stored from searchEdit and typed XEditText, so the subclass must cast its slot to that
     * class.
     */
    public final XEditText etSearch;
    public final ImageView ivBack;
    public final ImageView ivDeleteAll;
    public final View divider;
    public final ListView listHistory;
    /**
     * listResult is a LoadMoreListView, while listHistory is a plain ListView.
     */
    public final LoadMoreListView listResult;
    /**
     * llGoCompany, llGoFavorite and llGoHome are all LinearLayouts taken from the
     * companyContainer, favoriteContainer and homeContainer parameters, so an argument swap
     * between them still compiles.
     */
    public final LinearLayout llGoCompany;
    public final LinearLayout llGoFavorite;
    public final LinearLayout llGoHome;
    public final LinearLayout llHistory;
    /**
     * Filled from the historyContainer parameter, not from historyLayout, which goes to llHistory.
     */
    public final LinearLayout llDefault;
    public final Toolbar toolbar;
    public final TextView tvClearAll;
    /**
     * Filled from the emptyText parameter.
     */
    public final TextView tvNoHistory;
    public final TextView tvSearch;

    /**
     * No argument is null-checked; each field keeps exactly the reference it was given.
     */
    protected SearchBindingBase(Object bindingComponent, View root, int localFieldCount,
                                LinearLayout adContainer, XEditText searchEdit, ImageView backButton,
                                ImageView deleteAllButton, View divider, ListView historyList, LoadMoreListView resultList,
                                LinearLayout companyContainer, LinearLayout favoriteContainer, LinearLayout homeContainer,
                                LinearLayout historyLayout, LinearLayout historyContainer, Toolbar toolbar,
                                TextView clearAllText, TextView emptyText, TextView searchText) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.etSearch = searchEdit;
        this.ivBack = backButton;
        this.ivDeleteAll = deleteAllButton;
        this.divider = divider;
        this.listHistory = historyList;
        this.listResult = resultList;
        this.llGoCompany = companyContainer;
        this.llGoFavorite = favoriteContainer;
        this.llGoHome = homeContainer;
        this.llHistory = historyLayout;
        this.llDefault = historyContainer;
        this.toolbar = toolbar;
        this.tvClearAll = clearAllText;
        this.tvNoHistory = emptyText;
        this.tvSearch = searchText;
    }
}
