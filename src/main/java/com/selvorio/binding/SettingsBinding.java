/*
 * Holds the settings screen's views as public final fields, filled once by the protected
 * constructor and never replaced. The class attaches no listeners and sets no states. Callers do
 * both through these fields.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Views of the settings screen (activity_setting): day/night mode, screen light, map display
 * switches, zoom side, storage dir, default route, about.
 */
public abstract class SettingsBinding extends ViewDataBinding {
    public final LinearLayout adLinearLayout;
    /**
     * screenLightCheck is a SwitchCompat despite its name, so it has the same API as the other
     * switches.
     */
    public final SwitchCompat screenLightCheck;
    /**
     * flContainer is the only FrameLayout among these views.
     */
    public final FrameLayout flContainer;
    /**
     * modeGroup and zoomGroup are RadioGroups. The four RadioButtons are separate fields, and this
     * class does not record which group holds which button.
     */
    public final RadioGroup modeGroup;
    public final RadioGroup zoomGroup;
    public final LinearLayout aboutLayout;
    public final LinearLayout appDetailsLayout;
    public final LinearLayout modeLayout;
    public final LinearLayout overlookLayout;
    public final LinearLayout rotateLayout;
    public final LinearLayout screenLightLayout;
    public final LinearLayout defaultRouteLayout;
    public final LinearLayout settingDirLayout;
    public final LinearLayout trafficLayout;
    public final LinearLayout zoomLayout;
    public final LinearLayout contentLayout;
    public final RadioButton blackRadio;
    public final RadioButton whiteRadio;
    public final RadioButton zoomLeftRadio;
    public final RadioButton zoomRightRadio;
    /**
     * Together with screenLightCheck these make seven SwitchCompats. Calling setChecked on one
     * runs its attached OnCheckedChangeListener whenever the state actually changes.
     */
    public final SwitchCompat overlookSwitch;
    public final SwitchCompat poiSwitch;
    public final SwitchCompat rotateSwitch;
    public final SwitchCompat scaleSwitch;
    public final SwitchCompat trafficSwitch;
    public final SwitchCompat zoomSwitch;
    /**
     * dirText and routeText are the only two TextViews.
     */
    public final TextView dirText;
    public final TextView routeText;
    /**
     * topBar is a plain View, so only View methods apply to it without a cast.
     */
    public final View topBar;

    /**
     * Twenty-nine views arrive in field order. Twelve LinearLayouts, seven SwitchCompats and four
     * RadioButtons share types, so a swapped pair at the call site compiles and binds each field
     * to the other view.
     */
    protected SettingsBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout adLinearLayout,
            SwitchCompat screenLightCheck,
            FrameLayout flContainer,
            RadioGroup modeGroup,
            RadioGroup zoomGroup,
            LinearLayout aboutLayout,
            LinearLayout appDetailsLayout,
            LinearLayout modeLayout,
            LinearLayout overlookLayout,
            LinearLayout rotateLayout,
            LinearLayout screenLightLayout,
            LinearLayout defaultRouteLayout,
            LinearLayout settingDirLayout,
            LinearLayout trafficLayout,
            LinearLayout zoomLayout,
            LinearLayout contentLayout,
            RadioButton blackRadio,
            RadioButton whiteRadio,
            RadioButton zoomLeftRadio,
            RadioButton zoomRightRadio,
            SwitchCompat overlookSwitch,
            SwitchCompat poiSwitch,
            SwitchCompat rotateSwitch,
            SwitchCompat scaleSwitch,
            SwitchCompat trafficSwitch,
            SwitchCompat zoomSwitch,
            TextView dirText,
            TextView routeText,
            View topBar) {
        // localFieldCount goes straight to ViewDataBinding, where it sizes the table of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.adLinearLayout = adLinearLayout;
        this.screenLightCheck = screenLightCheck;
        this.flContainer = flContainer;
        this.modeGroup = modeGroup;
        this.zoomGroup = zoomGroup;
        this.aboutLayout = aboutLayout;
        this.appDetailsLayout = appDetailsLayout;
        this.modeLayout = modeLayout;
        this.overlookLayout = overlookLayout;
        this.rotateLayout = rotateLayout;
        this.screenLightLayout = screenLightLayout;
        this.defaultRouteLayout = defaultRouteLayout;
        this.settingDirLayout = settingDirLayout;
        this.trafficLayout = trafficLayout;
        this.zoomLayout = zoomLayout;
        this.contentLayout = contentLayout;
        this.blackRadio = blackRadio;
        this.whiteRadio = whiteRadio;
        this.zoomLeftRadio = zoomLeftRadio;
        this.zoomRightRadio = zoomRightRadio;
        this.overlookSwitch = overlookSwitch;
        this.poiSwitch = poiSwitch;
        this.rotateSwitch = rotateSwitch;
        this.scaleSwitch = scaleSwitch;
        this.trafficSwitch = trafficSwitch;
        this.zoomSwitch = zoomSwitch;
        this.dirText = dirText;
        this.routeText = routeText;
        this.topBar = topBar;
    }
}
