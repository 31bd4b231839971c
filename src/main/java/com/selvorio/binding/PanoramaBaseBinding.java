/*
 * Holds the widgets of a panorama screen as public final fields, so callers reach them without
 * lookups. A subclass resolves the views from its layout and passes them in through the protected
 * constructor, which forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaView;

public abstract class PanoramaBaseBinding extends ViewDataBinding {

	public final LinearLayout adLayout;
	public final ImageButton closeButton;
	public final TextView logoView;
	public final PanoramaView panoramaView;
	public final TextView loadingText;

    protected PanoramaBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout adLayout
        , ImageButton closeButton
        , TextView logoView
        , PanoramaView panoramaView
        , TextView loadingText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.closeButton = closeButton;
        this.logoView = logoView;
        this.panoramaView = panoramaView;
        this.loadingText = loadingText;
    }

}
