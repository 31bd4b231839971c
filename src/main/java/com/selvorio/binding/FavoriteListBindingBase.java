/*
 * Holds six final view references, assigned once in the constructor in parameter order after
 * ViewDataBinding's constructor runs. Which mapped view lands in each field is decided by the
 * subclass's argument order.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public abstract class FavoriteListBindingBase extends ViewDataBinding {
    public final LinearLayout adContainer;
    public final FrameLayout flContainer;

    /**
     * Typed as plain View, so callers need a cast to use any more specific type.
     */
    public final View includeView;
    public final RecyclerView favoriteList;
    public final RelativeLayout emptyLayout;
    public final RelativeLayout recyclerContainer;

    /**
     * No argument is checked, so a null slot from the subclass ends up as a null field.
     */
    protected FavoriteListBindingBase(Object bindingComponent, View root, int localFieldCount,
                                      LinearLayout adContainer, FrameLayout flContainer, View includeView,
                                      RecyclerView favoriteList, RelativeLayout emptyLayout, RelativeLayout recyclerContainer) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.flContainer = flContainer;
        this.includeView = includeView;
        this.favoriteList = favoriteList;
        this.emptyLayout = emptyLayout;
        this.recyclerContainer = recyclerContainer;
    }
}
