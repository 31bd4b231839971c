/*
 * Exposes nine views of one layout as public final fields, among them a TextureMapView, a
 * FloatingActionButton, two Buttons and two ImageViews. The protected constructor stores what a
 * subclass passes, after ViewDataBinding has taken the binding component, the root and the
 * observed-field count.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.TextureMapView;

public abstract class MapBinding extends ViewDataBinding {
    public final LinearLayout adContainer;
    public final FloatingActionButton locationButton;
    public final Button zoomInButton;
    public final Button zoomOutButton;
    public final LinearLayout zoomCard;
    public final ImageView compassImage;
    public final ImageView backImage;
    public final FrameLayout mapFrame;
    public final TextureMapView mapView;
    /**
     * Each view's type must match the cast the subclass makes on its slot. Otherwise a
     * ClassCastException is thrown before this constructor runs.
     */
    protected MapBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout adContainer, FloatingActionButton locationButton, Button zoomInButton
        , Button zoomOutButton, LinearLayout zoomCard, ImageView compassImage, ImageView backImage
        , FrameLayout mapFrame, TextureMapView mapView) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.locationButton = locationButton;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.zoomCard = zoomCard;
        this.compassImage = compassImage;
        this.backImage = backImage;
        this.mapFrame = mapFrame;
        this.mapView = mapView;
    }
}
