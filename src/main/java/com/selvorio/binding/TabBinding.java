/*
 * Declares the views a data binding exposes for one page: a ViewPager, its TabLayout and a
 * LinearLayout container. They are final fields, set once by the protected constructor from views
 * that a subclass finds in the inflated layout.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Views of the news page (fragment_zixun): channel tabs, pages and the banner container.
 */
public abstract class TabBinding extends ViewDataBinding {
    public final ViewPager pager;
    public final TabLayout tabLayout;
    public final LinearLayout baiduAdContainer;

    protected TabBinding(Object bindingComponent, View root, int localFieldCount,
            ViewPager pager,
            TabLayout tabLayout,
            LinearLayout baiduAdContainer) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.baiduAdContainer = baiduAdContainer;
    }
}
