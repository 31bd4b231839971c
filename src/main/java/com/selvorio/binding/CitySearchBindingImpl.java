package com.selvorio.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binds fragment_search, which repeats the views and ids of activity_search2, so both layouts
 * share SearchCityBinding's view set.
 */
public class CitySearchBindingImpl extends SearchCityBindingImpl {
    public CitySearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
