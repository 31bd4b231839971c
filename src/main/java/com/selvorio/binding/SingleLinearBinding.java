/*
 * Exposes one LinearLayout, container, as a public final field. The protected constructor stores
 * it after ViewDataBinding receives the binding component, the root and the observed-field count.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

public abstract class SingleLinearBinding extends ViewDataBinding {
    public final LinearLayout container;
    protected SingleLinearBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
