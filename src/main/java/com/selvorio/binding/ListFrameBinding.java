/*
 * Exposes five views of one layout as public final fields: adContainer, contentLayout,
 * frameContainer, includedView and recyclerView. The protected constructor stores what a subclass
 * passes, after ViewDataBinding has received the binding component, the root and the
 * observed-field count.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public abstract class ListFrameBinding extends ViewDataBinding {
    public final LinearLayout adContainer;
    public final RelativeLayout contentLayout;
    public final FrameLayout frameContainer;
    public final View includedView;
    public final RecyclerView recyclerView;
    /**
     * includedView is typed only as View, so callers must cast it to reach anything more specific.
     */
    protected ListFrameBinding(Object bindingComponent, View root, int localFieldCount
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
