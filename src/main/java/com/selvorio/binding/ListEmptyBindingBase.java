/*
 * Keeps the two views passed by a subclass as final fields, set once in the constructor.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.selvorio.view.LoadMoreListView;

public abstract class ListEmptyBindingBase extends ViewDataBinding {
    public final LoadMoreListView listView;
    public final TextView emptyView;

    protected ListEmptyBindingBase(Object bindingComponent, View root, int localFieldCount,
                                   LoadMoreListView recycler, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        // The recycler parameter is stored as listView, and emptyText as emptyView.
        this.listView = recycler;
        this.emptyView = emptyText;
    }
}
