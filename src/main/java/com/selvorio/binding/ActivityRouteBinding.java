/*
 * Holds direct references to the views of the route search screen so callers can use them without
 * repeated view lookups. A concrete subclass locates each view and passes it to the protected
 * constructor, which stores it in a public final field. The set of views never changes after
 * construction, and the base ViewDataBinding keeps the rebinding state.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvorio.view.LoadMoreListView;
import com.selvorio.view.XEditText;

/**
 * Views of the route search screen (activity_route): start and end fields, travel modes, history
 * and favourites, results.
 */
public abstract class ActivityRouteBinding extends ViewDataBinding {
    public final LinearLayout adLinearLayout;
    /**
     * Despite the iv prefix, ivBusSubway, ivDriver and ivWalk are RelativeLayouts, so a cast of
     * any of them to ImageView fails at runtime.
     */
    public final RelativeLayout ivBusSubway;
    public final ImageView ivDeleteAllHistory;
    public final RelativeLayout ivDriver;
    public final ImageView ivQiehuan;
    public final RelativeLayout ivWalk;
    public final AppBarLayout layAppBar;
    /**
     * Both indicators are typed as plain View, so only View methods such as setVisibility apply
     * without a cast.
     */
    public final View favoriteIndicator;
    public final View historyIndicator;
    /**
     * lvRecord is a plain ListView, while lvSearchResult uses the LoadMoreListView subclass.
     */
    public final ListView lvRecord;
    public final LoadMoreListView lvSearchResult;
    public final LinearLayout recordListLayout;
    public final LinearLayout recordLayout;
    /**
     * The start and end fields are XEditText rather than a platform EditText.
     */
    public final XEditText etEnd;
    public final XEditText etStart;
    public final Toolbar toolbar;
    public final TextView busIndicator;
    public final TextView driveIndicator;
    public final TextView tvRecordEmpty;
    public final TextView tvFavorite;
    public final TextView tvHistory;
    /**
     * searchEmptyLayout is a TextView despite its name, so text can be set on it directly.
     */
    public final TextView searchEmptyLayout;
    public final TextView tvTitle;
    public final TextView walkIndicator;

    /**
     * Views arrive in field order. Eight TextViews, three LinearLayouts and three RelativeLayouts
     * share types, so two swapped arguments still compile and run, and each field then points at
     * the other view.
     */
    protected ActivityRouteBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout adLinearLayout,
            RelativeLayout ivBusSubway,
            ImageView ivDeleteAllHistory,
            RelativeLayout ivDriver,
            ImageView ivQiehuan,
            RelativeLayout ivWalk,
            AppBarLayout layAppBar,
            View favoriteIndicator,
            View historyIndicator,
            ListView lvRecord,
            LoadMoreListView lvSearchResult,
            LinearLayout recordListLayout,
            LinearLayout recordLayout,
            XEditText etEnd,
            XEditText etStart,
            Toolbar toolbar,
            TextView busIndicator,
            TextView driveIndicator,
            TextView tvRecordEmpty,
            TextView tvFavorite,
            TextView tvHistory,
            TextView searchEmptyLayout,
            TextView tvTitle,
            TextView walkIndicator) {
        // super must run before any field is set; localFieldCount sizes the base class's table of
        // observed fields, and 0 means none are tracked.
        super(bindingComponent, root, localFieldCount);
        this.adLinearLayout = adLinearLayout;
        this.ivBusSubway = ivBusSubway;
        this.ivDeleteAllHistory = ivDeleteAllHistory;
        this.ivDriver = ivDriver;
        this.ivQiehuan = ivQiehuan;
        this.ivWalk = ivWalk;
        this.layAppBar = layAppBar;
        this.favoriteIndicator = favoriteIndicator;
        this.historyIndicator = historyIndicator;
        this.lvRecord = lvRecord;
        this.lvSearchResult = lvSearchResult;
        this.recordListLayout = recordListLayout;
        this.recordLayout = recordLayout;
        this.etEnd = etEnd;
        this.etStart = etStart;
        this.toolbar = toolbar;
        this.busIndicator = busIndicator;
        this.driveIndicator = driveIndicator;
        this.tvRecordEmpty = tvRecordEmpty;
        this.tvFavorite = tvFavorite;
        this.tvHistory = tvHistory;
        this.searchEmptyLayout = searchEmptyLayout;
        this.tvTitle = tvTitle;
        this.walkIndicator = walkIndicator;
    }
}
