/*
 * Holds the city search page's views as public final fields, set once by the protected constructor
 * that a concrete binding calls. One field set serves two layouts, so each field needs a view of
 * matching type in both.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvorio.view.LoadMoreListView;
import com.selvorio.view.XEditText;

/**
 * Views of the city search page (activity_search2, fragment_search): search field, city, keyword
 * flag, nearby, modes, home and company, results and history.
 */
public abstract class SearchCityBinding extends ViewDataBinding {
    public final LinearLayout adContainer;
    /**
     * nearbyCheck is a CheckBox, so its checked state can be read straight from this field.
     */
    public final CheckBox nearbyCheck;
    public final XEditText searchEdit;
    /**
     * backButton and deleteAllButton are ImageViews, not Buttons.
     */
    public final ImageView backButton;
    public final ImageView deleteAllButton;
    public final LinearLayout myCityLayout;
    /**
     * divider is a plain View, so only View methods apply to it without a cast.
     */
    public final View divider;
    /**
     * historyList is a plain ListView, while resultList uses the LoadMoreListView subclass.
     */
    public final ListView historyList;
    public final LoadMoreListView resultList;
    public final LinearLayout changeCityLayout;
    public final LinearLayout historyLayout;
    public final LinearLayout historyContainer;
    public final TextView cityText;
    public final Toolbar toolbar;
    public final TextView clearAllText;
    public final TextView emptyText;
    public final TextView flagText;
    public final TextView goCompanyText;
    public final TextView goHomeText;
    public final TextView searchText;
    public final TextView searchBusText;
    public final TextView searchDriveText;
    public final TextView searchWalkText;

    /**
     * Twenty-three views arrive in field order. Ten TextViews and five LinearLayouts share types,
     * so a swapped pair compiles and runs with each field bound to the other view.
     */
    protected SearchCityBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout adContainer,
            CheckBox nearbyCheck,
            XEditText searchEdit,
            ImageView backButton,
            ImageView deleteAllButton,
            LinearLayout myCityLayout,
            View divider,
            ListView historyList,
            LoadMoreListView resultList,
            LinearLayout changeCityLayout,
            LinearLayout historyLayout,
            LinearLayout historyContainer,
            TextView cityText,
            Toolbar toolbar,
            TextView clearAllText,
            TextView emptyText,
            TextView flagText,
            TextView goCompanyText,
            TextView goHomeText,
            TextView searchText,
            TextView searchBusText,
            TextView searchDriveText,
            TextView searchWalkText) {
        // super runs first; localFieldCount sets how many observed fields the base class tracks.
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.nearbyCheck = nearbyCheck;
        this.searchEdit = searchEdit;
        this.backButton = backButton;
        this.deleteAllButton = deleteAllButton;
        this.myCityLayout = myCityLayout;
        this.divider = divider;
        this.historyList = historyList;
        this.resultList = resultList;
        this.changeCityLayout = changeCityLayout;
        this.historyLayout = historyLayout;
        this.historyContainer = historyContainer;
        this.cityText = cityText;
        this.toolbar = toolbar;
        this.clearAllText = clearAllText;
        this.emptyText = emptyText;
        this.flagText = flagText;
        this.goCompanyText = goCompanyText;
        this.goHomeText = goHomeText;
        this.searchText = searchText;
        this.searchBusText = searchBusText;
        this.searchDriveText = searchDriveText;
        this.searchWalkText = searchWalkText;
    }
}
