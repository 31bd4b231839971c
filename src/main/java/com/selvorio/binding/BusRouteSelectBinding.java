/*
 * Holds the button, list view and text view of a route selection layout in public final fields,
 * set once by the constructor from the views a subclass passes after the lookup.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public abstract class BusRouteSelectBinding extends ViewDataBinding {
  public final Button btSelectEnd;

  public final ListView listBusRoute;

  public final TextView textData;

  protected BusRouteSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btSelectEnd, ListView listBusRoute, TextView textData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSelectEnd = btSelectEnd;
    this.listBusRoute = listBusRoute;
    this.textData = textData;
  }

}
