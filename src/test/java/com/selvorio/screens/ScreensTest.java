/*
 * Opens several screens and checks what each shows or starts: the offline map list and its storage
 * permission request, the street view screen for a passed point, and the drawer menu of
 * MainActivity mapping each item to its screen. The drawer check walks two parallel arrays, so
 * items[i] must start screens[i].
 */
package com.selvorio.screens;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.selvorio.R;
import com.selvorio.act.MainActivity;
import com.selvorio.act.PanoramaActivity;
import com.selvorio.act.PayActivity;
import com.selvorio.act.SettingsActivity;
import com.selvorio.act.SubwayBusWebViewActivity;
import com.selvorio.act.UI4DaShangActivity;
import com.selvorio.act.UI4FeedbackActivity;
import com.selvorio.act.UI4SafeHelpActivity;
import com.selvorio.act.UI4ShareActivity;
import com.selvorio.act.ZiXunActivity;
import com.selvorio.act.UI4OfflineMapActivity2;
import com.selvorio.model.PoiBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.selvorio.start.Screens.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void offlineMapAsksForStorageAndListsTheProvinces() {
        UI4OfflineMapActivity2 activity = Robolectric.buildActivity(UI4OfflineMapActivity2.class).setup().get();
        // Province names show once the screen is up, and storage permission is requested with
        // write first, then read.
        assertTrue(showsText(activity.getWindow().getDecorView(), "城市列表"));
        assertTrue(showsText(activity.getWindow().getDecorView(), "广东省"));
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(asked));
    }

    @Test
    public void streetViewShowsThePlaceAndCloses() {
        // The point's coordinates reach the panorama view as "longitude,latitude": 116.3975 then
        // 39.9087.
        PoiBean poi = new PoiBean();
        poi.setName("天安门");
        poi.setLatitude(39.9087);
        poi.setLongitude(116.3975);
        PanoramaActivity activity = Robolectric.buildActivity(PanoramaActivity.class,
                new Intent().putExtra("poi", poi)).setup().get();
        assertTrue(showsText(activity.viewBinding.panoramaView, "116.3975,39.9087"));
        // With the place shown, the loading text is hidden, and the close button finishes the
        // screen.
        assertEquals(View.GONE, activity.viewBinding.loadingText.getVisibility());
        activity.viewBinding.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerOpensEachScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The order here must match screens below; bus and subway share SubwayBusWebViewActivity
        // and differ only by the type extra.
        int[] items = {R.id.nav_safe_help, R.id.nav_bus, R.id.nav_subway, R.id.nav_offline_map, R.id.nav_news,
                R.id.nav_share, R.id.nav_feedback, R.id.nav_setting, R.id.nav_pay, R.id.nav_dashang};
        Class<?>[] screens = {UI4SafeHelpActivity.class, SubwayBusWebViewActivity.class, SubwayBusWebViewActivity.class,
                UI4OfflineMapActivity2.class, ZiXunActivity.class, UI4ShareActivity.class, UI4FeedbackActivity.class,
                SettingsActivity.class, PayActivity.class, UI4DaShangActivity.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction returns true only if the menu item was handled.
            assertTrue(main.viewBinding.navigationView.getMenu().performIdentifierAction(items[i], 0));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (screens[i] == SubwayBusWebViewActivity.class) {
                // The bus item passes type 1 and the subway item type 2.
                assertEquals(items[i] == R.id.nav_bus ? 1 : 2, started.getIntExtra("type", 0));
            }
        }
    }
}
