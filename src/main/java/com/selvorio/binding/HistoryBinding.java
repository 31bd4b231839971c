/*
 * Holds three views of the page as public final fields, set once by the protected constructor.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Views of the route history page (fragment_route_history): the list, clear-all and the empty text.
 */
public abstract class HistoryBinding extends ViewDataBinding {
    public final ListView listHistory;
    public final TextView tvClearAll;
    public final TextView textHistory;

    /**
     * tvClearAll and textHistory are both TextViews, so swapping them in a call compiles and wires
     * each field to the other view.
     */
    protected HistoryBinding(Object bindingComponent, View root, int localFieldCount,
            ListView listHistory,
            TextView tvClearAll,
            TextView textHistory) {
        super(bindingComponent, root, localFieldCount);
        this.listHistory = listHistory;
        this.tvClearAll = tvClearAll;
        this.textHistory = textHistory;
    }
}
