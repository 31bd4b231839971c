/*
 * Settings page. Each control is set from AppSettings or SpUtils, then its listener writes the
 * user's change back straight away. The day/night choice is applied both app-wide and to this
 * page. The default route, stored under "routeType", and the map storage folder are each picked in
 * a single-choice dialog.
 */
package com.selvorio.act;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.SwitchCompat;

import com.selvorio.MyApplication;
import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.SettingsBinding;
import com.selvorio.data.AppSettings;
import com.selvorio.model.NavigationType;
import com.selvorio.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity<SettingsBinding> {
    /**
     * Matches ROUTE_TYPES index for index; the label at i names the route type at i.
     */
    private static final String[] ROUTE_NAMES = {"驾车", "公交", "步行"};
    /**
     * The saved "routeType" value is ROUTE_TYPES[i].getInt(), and routeIndex maps that value back
     * to i.
     */
    private static final NavigationType[] ROUTE_TYPES = {NavigationType.DRIVE, NavigationType.BUS, NavigationType.WALK};

    /**
     * Lets each AppSettings setter be passed as a method reference to bindSwitch.
     */
    interface Setter {
        void set(boolean on);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setCenterTitle("设置");
        // Checks the current mode's radio before the listener is attached, so this initial check
        // writes nothing back.
        SettingsBinding b = viewBinding;
        (AppSettings.getNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? b.blackRadio : b.whiteRadio).setChecked(true);
        b.modeGroup.setOnCheckedChangeListener((group, id) -> {
            // The application applies the mode for the whole app, and then the delegate applies it
            // to this page as well.
            AppSettings.setNightMode(id == R.id.radio_black ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            ((MyApplication) getApplication()).applyDayNightMode();
            getDelegate().applyDayNight();
        });
        bindSwitch(b.screenLightCheck, AppSettings.isKeepScreenOn(), AppSettings::setKeepScreenOn);
        bindSwitch(b.trafficSwitch, AppSettings.isTraffic(), AppSettings::setTraffic);
        bindSwitch(b.zoomSwitch, AppSettings.isZoom(), AppSettings::setZoom);
        bindSwitch(b.rotateSwitch, AppSettings.isRotate(), AppSettings::setRotate);
        bindSwitch(b.overlookSwitch, AppSettings.isOverlook(), AppSettings::setOverlook);
        bindSwitch(b.scaleSwitch, AppSettings.isScale(), AppSettings::setScale);
        bindSwitch(b.poiSwitch, AppSettings.isPoi(), AppSettings::setPoi);
        (AppSettings.isZoomLeft() ? b.zoomLeftRadio : b.zoomRightRadio).setChecked(true);
        // Only saves the choice; the side is true exactly when the left radio is checked.
        b.zoomGroup.setOnCheckedChangeListener((group, id) -> AppSettings.setZoomLeft(id == R.id.radio_zoom_left));

        b.dirText.setText(AppSettings.getStoragePath());
        b.settingDirLayout.setOnClickListener(v -> chooseDir());
        // Shows the saved route's label, or the first label when the saved value matches no entry.
        b.routeText.setText(ROUTE_NAMES[routeIndex()]);
        b.defaultRouteLayout.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("默认出行方式")
                .setSingleChoiceItems(ROUTE_NAMES, routeIndex(), (dialog, which) -> {
                    // Saves the int code that MainActivity passes to
                    // RouteActivity2.toNavigationType.
                    SpUtils.put("routeType", ROUTE_TYPES[which].getInt());
                    b.routeText.setText(ROUTE_NAMES[which]);
                    dialog.dismiss();
                }).show());
        b.aboutLayout.setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));
        b.appDetailsLayout.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()))));
    }

    /**
     * Sets the saved state before attaching the listener, so this first setChecked is not written
     * back as a change.
     */
    private void bindSwitch(SwitchCompat view, boolean value, Setter setter) {
        view.setChecked(value);
        view.setOnCheckedChangeListener((v, on) -> setter.set(on));
    }

    /**
     * Uses drive's code when nothing is saved, and returns 0 (drive) when the saved code matches
     * no entry.
     */
    private int routeIndex() {
        int type = (int) SpUtils.get("routeType", NavigationType.DRIVE.getInt());
        for (int i = 0; i < ROUTE_TYPES.length; i++) {
            if (ROUTE_TYPES[i].getInt() == type) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The map data folder: one of the app's storage directories.
     */
    private void chooseDir() {
        List<String> dirs = new ArrayList<>();
        for (File dir : getExternalFilesDirs(null)) {
            // getExternalFilesDirs leaves null entries for storage that is not available right
            // now, so those are skipped.
            if (dir != null) {
                dirs.add(dir.getAbsolutePath());
            }
        }
        // The internal files folder is always offered, as the last choice.
        dirs.add(getFilesDir().getAbsolutePath());
        String[] items = dirs.toArray(new String[0]);
        new AlertDialog.Builder(this)
                .setTitle("存储目录")
                .setSingleChoiceItems(items, dirs.indexOf(AppSettings.getStoragePath()), (dialog, which) -> {
                    AppSettings.setStoragePath(items[which]);
                    viewBinding.dirText.setText(items[which]);
                    dialog.dismiss();
                }).show();
    }
}
