/*
 * Holds eight final view references supplied by a subclass, including the root layout itself, each
 * assigned once in the constructor after ViewDataBinding's constructor runs.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public abstract class PhoneRemarkBindingBase extends ViewDataBinding {
    public final LinearLayout adContainer;
    public final AppCompatButton commitButton;
    /**
     * PhoneRemarkBinding passes slot 0 here and uses this field to clear the root's tag, which
     * works because the field is assigned before the subclass constructor body continues.
     */
    public final RelativeLayout rootLayout;
    /**
     * phoneEdit and remarkEdit share a type, so the compiler cannot detect them swapped in the
     * argument list.
     */
    public final AppCompatEditText phoneEdit;
    public final AppCompatEditText remarkEdit;
    public final FrameLayout flContainer;
    public final ConstraintLayout headImageContainer;
    /**
     * Typed as View; callers cast for anything more specific.
     */
    public final View includeView;

    protected PhoneRemarkBindingBase(Object bindingComponent, View root, int localFieldCount,
                                     LinearLayout adContainer, AppCompatButton commitButton, RelativeLayout rootLayout,
                                     AppCompatEditText phoneEdit, AppCompatEditText remarkEdit, FrameLayout flContainer,
                                     ConstraintLayout headImageContainer, View includeView) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.commitButton = commitButton;
        this.rootLayout = rootLayout;
        this.phoneEdit = phoneEdit;
        this.remarkEdit = remarkEdit;
        this.flContainer = flContainer;
        this.headImageContainer = headImageContainer;
        this.includeView = includeView;
    }
}
