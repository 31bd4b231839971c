/*
 * Exposes nine views of one layout as public final fields: two Buttons, an AppCompatCheckBox,
 * three LinearLayouts, a TextView, a plain View and a LollipopFixedWebView. A subclass supplies
 * them through the protected constructor, after ViewDataBinding has taken the binding component,
 * the root and the observed-field count.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvorio.view.LollipopFixedWebView;

public abstract class ProtocolDialogBinding extends ViewDataBinding {
    public final Button btnCancel;
    public final Button btnOk;
    public final AppCompatCheckBox protocolCheckBox;
    public final LinearLayout bottomLayout;
    public final LinearLayout bottomContainer;
    public final LinearLayout protocolCheckLayout;
    public final TextView protocolText;
    public final View viewBar;
    public final LollipopFixedWebView webView;
    /**
     * Arguments are stored in the order given. A subclass that swaps two views of the same type,
     * such as the three LinearLayouts, gets no compile error, only the wrong field.
     */
    protected ProtocolDialogBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnCancel, Button btnOk, AppCompatCheckBox protocolCheckBox
        , LinearLayout bottomLayout, LinearLayout bottomContainer, LinearLayout protocolCheckLayout
        , TextView protocolText, View viewBar, LollipopFixedWebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.protocolCheckBox = protocolCheckBox;
        this.bottomLayout = bottomLayout;
        this.bottomContainer = bottomContainer;
        this.protocolCheckLayout = protocolCheckLayout;
        this.protocolText = protocolText;
        this.viewBar = viewBar;
        this.webView = webView;
    }
}
