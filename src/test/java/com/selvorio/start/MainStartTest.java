/*
 * Robolectric tests of how the app starts up on its main screen. The first test stores a place in
 * PrefStore and checks that MainActivity turns it into MyApplication.currentPoi and builds the map
 * fragment and drawer header. The second test feeds a simulated GPS fix instead and checks that
 * the fix and its city are written to both currentPoi and PrefStore. The last test drives
 * MyApplication's night-mode and map setup directly.
 */
package com.selvorio.start;

import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AppCompatDelegate;

import com.amap.api.maps.MapsInitializer;
import com.selvorio.MyApplication;
import com.selvorio.act.MainActivity;
import com.selvorio.data.AppSettings;
import com.selvorio.data.PrefStore;
import com.selvorio.frag.MapMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    @Test
    public void mainScreenStartsFromSavedPlaceWithMapAndDrawer() {
        // The place is saved before the activity is built, because the asserts expect the screen
        // to read currentPoi from these stored values while it is created.
        PrefStore.setLatitude(30.25);
        PrefStore.setLongitude(120.16);
        PrefStore.setCity("杭州市");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The saved place takes the fixed my-location label as its name, not the city.
        assertEquals("我的位置", MyApplication.currentPoi.getName());
        assertEquals(30.25, MyApplication.currentPoi.getLatitude(), 1e-9);
        assertEquals("杭州市", MyApplication.currentPoi.getCity());
        // The lookup uses the container id from the view binding, and instanceof is false on null,
        // so this also proves that a fragment was added there.
        assertTrue(a.getSupportFragmentManager().findFragmentById(a.viewBinding.mapContainer.getId()) instanceof MapMainFragment);
        assertEquals(1, a.viewBinding.navigationView.getHeaderCount());
    }

    @Test
    public void platformFixSetsMyLocationAndCity() {
        // The permission, the enabled GPS provider and the simulated fix are all set up before the
        // activity starts, so the fix is already available when the screen asks for a location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        ShadowLocationManager lm = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(MainActivity.LOCATION_SERVICE));
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        lm.simulateLocation(fix);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper runs the callbacks the screen posted, so the location result is
        // delivered before the asserts run.
        shadowOf(getMainLooper()).idle();
        assertEquals(121.4737, MyApplication.currentPoi.getLongitude(), 1e-9);
        assertEquals(31.2304, PrefStore.getLatitude(), 1e-9);
        assertEquals("上海市", MyApplication.currentPoi.getCity());
        assertEquals("上海市", PrefStore.getCity());
    }

    @Test
    public void applicationNightModeAndMapInit() {
        MyApplication app = MyApplication.getContext();
        // The night mode is applied twice with opposite values, which shows that applyDayNightMode
        // reads AppSettings on each call rather than keeping the first value.
        AppSettings.setNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        app.applyDayNightMode();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        AppSettings.setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        app.applyDayNightMode();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        app.initMap();
        // The expected path is built with File.separator, so it matches the platform's separator,
        // as the map SDK's directory does.
        assertEquals(AppSettings.getStoragePath() + File.separator + "Amap", MapsInitializer.sdcardDir);
    }
}
