/*
 * Exposes one ImageView, two RelativeLayouts and two TextViews of one layout as public final
 * fields. A subclass sets them once through the protected constructor, which first passes the
 * binding component and root to ViewDataBinding.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ImageRelativeLayoutBinding extends ViewDataBinding {
    public final ImageView icon;
    public final RelativeLayout header;
    public final RelativeLayout body;
    public final TextView title;
    public final TextView subtitle;
    /**
     * The views are stored as given; since nothing is checked, a null argument leaves its field
     * null.
     */
    protected ImageRelativeLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon, RelativeLayout header, RelativeLayout body, TextView title
        , TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.header = header;
        this.body = body;
        this.title = title;
        this.subtitle = subtitle;
    }
}
