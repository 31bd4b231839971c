/*
 * Exposes five views of one layout as public final fields, with the same names, types and
 * constructor order as ListFrameBinding. A subclass passes the cast views, and the binding
 * component, root and observed-field count go to ViewDataBinding first.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public abstract class RecyclerFrameBinding extends ViewDataBinding {
    public final LinearLayout adContainer;
    public final RelativeLayout contentLayout;
    public final FrameLayout frameContainer;
    public final View includedView;
    public final RecyclerView recyclerView;
    /**
     * Views are stored unchecked, so a null slot stays a null field.
     */
    protected RecyclerFrameBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout adContainer, RelativeLayout contentLayout, FrameLayout frameContainer
        , View includedView, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.includedView = includedView;
        this.recyclerView = recyclerView;
    }
}
