/*
 * Checks that SettingsActivity stores each choice and shows it again in a new instance. These
 * cover the traffic, screen light and POI toggles, zoom placement, dark mode, and the default
 * route type picked from a list dialog. The about and app-details rows start their screens.
 * AppCompatDelegate's night mode is global, so it is reset at the end.
 */
package com.selvorio.screens;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;

import com.selvorio.R;
import com.selvorio.act.SettingsActivity;
import com.selvorio.data.AppSettings;
import com.selvorio.model.NavigationType;
import com.selvorio.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void choicesAreStoredAndReadBackAfterARestart() {
        // On fresh preferences the traffic switch starts off; each click below flips one stored
        // choice.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(activity.viewBinding.trafficSwitch.isChecked());
        activity.viewBinding.trafficSwitch.performClick();
        activity.viewBinding.screenLightCheck.performClick();
        activity.viewBinding.poiSwitch.performClick();
        activity.viewBinding.zoomLeftRadio.performClick();
        activity.viewBinding.blackRadio.performClick();
        // The dark-mode choice applies AppCompatDelegate's night mode once pending work runs.
        shadowOf(getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        activity.viewBinding.defaultRouteLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the route dialog is bus, stored under "routeType" as
        // NavigationType.BUS.getInt().
        shadowOf(dialog.getListView()).performItemClick(1);
        assertEquals(NavigationType.BUS.getInt(), (int) SpUtils.get("routeType", 0));

        activity.viewBinding.aboutLayout.performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.selvorio.act.AboutActivity", about.getComponent().getClassName());
        activity.viewBinding.appDetailsLayout.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // App details opens the system settings page for this package through a "package:" URI.
        assertEquals("package:com.selvorio", details.getDataString());

        // A second instance must read every choice back: the POI switch was on before the click
        // and is now off, the route reads "公交", and the stored night mode is 2.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(again.viewBinding.trafficSwitch.isChecked());
        assertTrue(again.viewBinding.screenLightCheck.isChecked());
        assertFalse(again.viewBinding.poiSwitch.isChecked());
        assertTrue(again.viewBinding.zoomLeftRadio.isChecked());
        assertTrue(again.viewBinding.blackRadio.isChecked());
        assertEquals("公交", again.viewBinding.routeText.getText().toString());
        assertEquals(2, AppSettings.getNightMode());
        // The default night mode is static, so it is set back to off to keep later tests
        // unaffected.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
