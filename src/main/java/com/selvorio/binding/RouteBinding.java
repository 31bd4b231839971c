/*
 * Gives the screens of the route layout typed access to its views as fields instead of
 * findViewById lookups. The class is abstract with a protected constructor, so a subclass finds
 * each view in the inflated root and passes them all in at once, and the constructor only stores
 * them. Every field is public and final, so the view set is fixed for the binding's lifetime and
 * any screen may read the views but not replace them.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvorio.view.LoadMoreListView;
import com.selvorio.view.XEditText;

/**
 * Views of the second route screen (activity_route2): the route views, with the root FrameLayout
 * as rootLayout.
 */
public abstract class RouteBinding extends ViewDataBinding {
    public final LinearLayout adLinearLayout;
    public final FrameLayout rootLayout;
    public final RelativeLayout ivBusSubway;
    public final ImageView ivDeleteAllHistory;
    public final RelativeLayout ivDriver;
    public final ImageView ivQiehuan;
    public final RelativeLayout ivWalk;
    public final AppBarLayout layAppBar;
    public final View favoriteIndicator;
    public final View historyIndicator;
    public final ListView lvRecord;
    /**
     * A LoadMoreListView, so this list calls its OnLoadMoreListener when the last row shows; the
     * screen must call loadComplete or setCanLoad after each page, or no further page is asked
     * for.
     */
    public final LoadMoreListView lvSearchResult;
    public final LinearLayout recordListLayout;
    public final LinearLayout recordLayout;
    public final XEditText textEnd;
    public final XEditText textStart;
    public final Toolbar toolbar;
    public final TextView busView;
    public final TextView driveView;
    public final TextView tvRecordEmpty;
    public final TextView tvFavorite;
    public final TextView tvHistory;
    public final TextView searchEmptyLayout;
    public final TextView tvTitle;
    public final TextView walkView;

    /**
     * Parameters follow the field order one for one; textStart and textEnd are both XEditText, and
     * many others share TextView or RelativeLayout, so a subclass that swaps two of the same type
     * still compiles but binds each field to the wrong view.
     */
    protected RouteBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout adLinearLayout,
            FrameLayout rootLayout,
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
            XEditText textEnd,
            XEditText textStart,
            Toolbar toolbar,
            TextView busView,
            TextView driveView,
            TextView tvRecordEmpty,
            TextView tvFavorite,
            TextView tvHistory,
            TextView searchEmptyLayout,
            TextView tvTitle,
            TextView walkView) {
        // Java requires this call first, so the view fields are still unset while
        // ViewDataBinding's constructor runs.
        super(bindingComponent, root, localFieldCount);
        this.adLinearLayout = adLinearLayout;
        this.rootLayout = rootLayout;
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
        this.textEnd = textEnd;
        this.textStart = textStart;
        this.toolbar = toolbar;
        this.busView = busView;
        this.driveView = driveView;
        this.tvRecordEmpty = tvRecordEmpty;
        this.tvFavorite = tvFavorite;
        this.tvHistory = tvHistory;
        this.searchEmptyLayout = searchEmptyLayout;
        this.tvTitle = tvTitle;
        this.walkView = walkView;
    }
}
