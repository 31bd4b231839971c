/*
 * Checks SubwayBusWebViewActivity, which loads a bus or subway page in a WebView for the current
 * city taken from MyApplication.currentPoi. Bus mode builds its page URL from the server's city
 * list and the position. A failed or empty list shows a retry button. Subway mode loads a local
 * page and passes the city code and position through a JavaScript bridge named "Android". City
 * changes go through a dialog list, which is laid out by hand. TestServer.setUp supplies the
 * server and an events handle that tearDown unregisters.
 */
package com.selvorio.screens;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selvorio.MyApplication;
import com.selvorio.R;
import com.selvorio.act.SubwayBusWebViewActivity;
import com.selvorio.model.CityBean;
import com.selvorio.model.CityCodeBean;
import com.selvorio.net.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import de.greenrobot.event.EventBus;

import static android.os.Looper.getMainLooper;
import static com.selvorio.pay.PayTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubwayBusTest {
    /**
     * Events handle from TestServer; it is unregistered after each test.
     */
    private TestServer.Events events;

    @Before
    public void setUp() throws Exception {
        events = TestServer.setUp();
        // currentPoi is shared static state, so each test sets the same city, adcode and position
        // first.
        MyApplication.currentPoi.setCity("深圳市");
        MyApplication.currentPoi.setAdcode("4403");
        MyApplication.currentPoi.setLatitude(22.54);
        MyApplication.currentPoi.setLongitude(114.05);
    }

    @After
    public void tearDown() {
        events.unregister();
    }

    /**
     * Depth-first search for the first WebView under a view, or null if there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Null until the activity has added its WebView.
     */
    private static String lastUrl(SubwayBusWebViewActivity activity) {
        WebView web = webView(activity.viewBinding.webLayout);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Opens the change-city dialog through its menu item, lays out its list so rows exist, taps
     * the given row, and runs the work that follows.
     */
    private static void pickCity(SubwayBusWebViewActivity activity, int position) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_change_city));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView recycler = dialog.findViewById(R.id.recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 3000);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void busPageLoadsForTheCurrentCityAndChangesCity() throws Exception {
        SubwayBusWebViewActivity activity = Robolectric.buildActivity(SubwayBusWebViewActivity.class)
                .setup().get();
        // The bus page loads only after the city list arrives, so the test waits for a URL.
        await(() -> lastUrl(activity) != null);
        // The URL carries the city name without "市", that city's id from the list, and the
        // position as lat and lng.
        assertTrue(lastUrl(activity).contains("cityName=深圳&cityId=014"));
        assertTrue(lastUrl(activity).contains("lat=22.54&lng=114.05"));
        assertEquals("深圳公交", activity.getTitle().toString());

        MyApplication.currentPoi.setLatitude(22.6);
        // Refresh location reloads using the new latitude of currentPoi.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh_location));
        assertTrue(lastUrl(activity).contains("lat=22.6&"));

        pickCity(activity, 0);
        assertTrue(lastUrl(activity).contains("cityName=北京"));
    }

    @Test
    public void failedListShowsRetryAndRetryAsksAgain() throws Exception {
        SubwayBusWebViewActivity activity = Robolectric.buildActivity(SubwayBusWebViewActivity.class)
                .setup().get();
        // The idle lets the requested city list be handled before fake replies are posted.
        events.next(CityBean.class);
        shadowOf(getMainLooper()).idle();
        // an empty city list counts as no list
        CityBean empty = new CityBean();
        empty.setData(new CityBean.DataBean());
        empty.getData().setAllRealtimeCity(new java.util.ArrayList<>());
        EventBus.getDefault().post(empty);
        assertEquals(View.VISIBLE, activity.viewBinding.retryButton.getVisibility());
        // A CityBean with no data at all also keeps retry visible.
        EventBus.getDefault().post(new CityBean());
        assertEquals(View.VISIBLE, activity.viewBinding.retryButton.getVisibility());
        // no list yet: change city asks the server again instead of opening an empty dialog
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_change_city));
        events.next(CityBean.class);

        // Retry asks the server again, and the button hides once a usable list arrives.
        activity.viewBinding.retryButton.performClick();
        await(() -> activity.viewBinding.retryButton.getVisibility() == View.GONE);
    }

    @Test
    public void subwayPageReadsTheBridgeAndReloadsForThePickedCity() throws Exception {
        // Subway mode loads the bundled HTML page directly, without waiting for the server.
        SubwayBusWebViewActivity activity = Robolectric.buildActivity(SubwayBusWebViewActivity.class,
                new android.content.Intent().putExtra("type", SubwayBusWebViewActivity.TYPE_SUBWAY)).setup().get();
        assertEquals("file:///android_asset/subway.html", lastUrl(activity));
        ShadowWebView web = shadowOf(webView(activity.viewBinding.webLayout));
        SubwayBusWebViewActivity.SubwayJsInterface bridge = (SubwayBusWebViewActivity.SubwayJsInterface) web.getJavascriptInterface("Android");
        // The bridge gives the adcode as a number, the position as "longitude,latitude", and
        // centers on the current position.
        assertEquals(4403, bridge.getCode());
        assertEquals("114.05,22.54", bridge.getPosition());
        assertTrue(bridge.isCenter());

        // The idle lets the requested city codes be handled before a city is picked.
        events.next(CityCodeBean.class);
        shadowOf(getMainLooper()).idle();
        pickCity(activity, 1);
        // The bridge is read again after the pick; it now gives the picked city's code, no longer
        // centers on the user, and the title names that city.
        bridge = (SubwayBusWebViewActivity.SubwayJsInterface) web.getJavascriptInterface("Android");
        assertEquals(3100, bridge.getCode());
        assertFalse(bridge.isCenter());
        assertEquals("上海地铁路线", activity.getTitle().toString());
    }
}
