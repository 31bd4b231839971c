/*
 * Holds six final view references, including a ViewPager and two TextViews, each assigned once in
 * the constructor after ViewDataBinding's constructor runs with the given localFieldCount. The
 * class is abstract and declares no methods, so a subclass supplies the views and the binding
 * methods.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final RelativeLayout tabContainer;
    public final ImageView iconImage;
    public final ViewPager viewPager;
    /**
     * leftTabText and rightTabText share a type, so only argument position decides which is which.
     */
    public final TextView leftTabText;
    public final TextView rightTabText;

    protected TabPagerBinding(Object bindingComponent, View root, int localFieldCount,
                              LinearLayout rootLayout, RelativeLayout tabContainer, ImageView iconImage,
                              ViewPager viewPager, TextView leftTabText, TextView rightTabText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tabContainer = tabContainer;
        this.iconImage = iconImage;
        this.viewPager = viewPager;
        this.leftTabText = leftTabText;
        this.rightTabText = rightTabText;
    }
}
