/*
 * Exposes the ad container, pager, tab strip and toolbar of a tabbed screen as public final
 * fields. Subclasses look the views up and supply them through the protected constructor, which
 * also hands the binding component, root and local field count to ViewDataBinding.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

public abstract class TabPagerBinding2 extends ViewDataBinding {

	public final LinearLayout adLayout;
	public final ViewPager pager;
	public final TabLayout tabLayout;
	public final Toolbar toolbar;

    protected TabPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout adLayout
        , ViewPager pager
        , TabLayout tabLayout
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

}
