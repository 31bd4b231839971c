/*
 * Tests the route screen and supplies two public helpers that the places tests import: poi builds
 * a Beijing place, and locateMe moves the app-wide MyApplication.currentPoi to the square in
 * place. shown drains the looper and returns the visible fragment, and history reads an empty list
 * when nothing is stored. locateMe runs before every test here. Each test opens RouteActivity2
 * with an optional end point and travel mode, then checks which fragment shows, what gets started
 * and what PrefStore's route history holds.
 */
package com.selvorio.routes;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.selvorio.MyApplication;
import com.selvorio.R;
import com.selvorio.act.MainActivity;
import com.selvorio.act.RouteActivity2;
import com.selvorio.act.UI4SearchActivity;
import com.selvorio.act.amaproute.WalkRouteActivity;
import com.selvorio.data.PrefStore;
import com.selvorio.frag.MapBusFragment;
import com.selvorio.frag.MapRouteFragment;
import com.selvorio.frag.RouteHistoryFragment;
import com.selvorio.model.NavigationType;
import com.selvorio.model.PoiBean;
import com.selvorio.model.RouteHistoryBean;
import com.selvorio.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteActivity2Test {
    /**
     * The square doubles as my location after locateMe; GUOMAO is the usual end point.
     */
    static final PoiBean SQUARE = poi("天安门广场", 39.903179, 116.397755);
    static final PoiBean GUOMAO = poi("国贸", 39.9085, 116.461);

    /**
     * Every place built here is given the city 北京市, the same city locateMe sets.
     */
    public static PoiBean poi(String name, double lat, double lng) {
        PoiBean poi = new PoiBean();
        poi.setName(name);
        poi.setLatitude(lat);
        poi.setLongitude(lng);
        poi.setCity("北京市");
        return poi;
    }

    /** My location at the square. */
    public static void locateMe() {
        // This changes the shared currentPoi rather than replacing it, so any code already holding
        // that object sees the new position too.
        PoiBean me = MyApplication.currentPoi;
        me.setName("我的位置");
        me.setLatitude(SQUARE.getLatitude());
        me.setLongitude(SQUARE.getLongitude());
        me.setCity("北京市");
    }

    /** The fragment the user sees. */
    static Fragment shown(FragmentActivity activity) {
        // Idling first lets pending fragment transactions run. When several fragments are visible,
        // the last added, non-hidden one in list order wins.
        shadowOf(getMainLooper()).idle();
        Fragment last = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                last = f;
            }
        }
        return last;
    }

    static List<RouteHistoryBean> history() throws Exception {
        List<RouteHistoryBean> list = PrefStore.getRouteHistory();
        // Stored history that is absent reads as null; it is mapped to an empty list so callers
        // can size or index it.
        return list == null ? new ArrayList<>() : list;
    }

    @Before
    public void setUp() {
        locateMe();
    }

    private RouteActivity2 open(PoiBean end, NavigationType type) {
        // With both extras null, the screen opens on its history list, as later tests show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteActivity2.class)
                .putExtra("endPoi", end).putExtra("navigationType", type);
        return Robolectric.buildActivity(RouteActivity2.class, intent).setup().get();
    }

    @Test
    public void placeFromMainScreenIsPlannedAndNavigationStartsForTheMode() {
        RouteActivity2 activity = open(GUOMAO, NavigationType.WALK);
        Fragment fragment = shown(activity);
        assertTrue(fragment instanceof MapRouteFragment);
        TextView info = fragment.getView().findViewById(R.id.text_info);
        // A planned walk shows its length in kilometres in text_info.
        assertTrue(info.getText().toString(), info.getText().toString().endsWith("公里"));

        fragment.getView().findViewById(R.id.btNavigation).performClick();
        Intent navi = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalkRouteActivity.class.getName(), navi.getComponent().getClassName());

        // The walk page reads both points and has the engine calculate between them
        final int[] calculated = {0};
        // Counts successful route calculations on the engine singleton for this context.
        AMapNavi.getInstance(activity).addAMapNaviListener(new AMapNaviListener() {
            public void onInitNaviSuccess() {
            }

            public void onCalculateRouteSuccess(int[] routeIds) {
                calculated[0]++;
            }
        });
        // The walk page is built from the same intent. After idling, exactly one calculation must
        // have succeeded, so the page read both points.
        Robolectric.buildActivity(WalkRouteActivity.class, navi).setup();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, calculated[0]);

        // The history button swaps the route fragment for the history list.
        activity.findViewById(R.id.tvHistory).performClick();
        assertTrue(shown(activity) instanceof RouteHistoryFragment);
    }

    @Test
    public void busButtonListsTheBusPlans() {
        RouteActivity2 activity = open(GUOMAO, NavigationType.DRIVE);
        assertTrue(shown(activity) instanceof MapRouteFragment);

        // The bus button swaps in the bus plan list, and the first plan's summary mentions
        // walking.
        activity.findViewById(R.id.ivBusSubway).performClick();
        Fragment fragment = shown(activity);
        assertTrue(fragment instanceof MapBusFragment);
        ListView list = fragment.getView().findViewById(R.id.list_bus_route);
        assertTrue(list.getAdapter().getCount() > 0);
        TextView summary = list.getAdapter().getView(0, null, list).findViewById(R.id.text_route);
        assertTrue(summary.getText().toString(), summary.getText().toString().contains("步行"));
    }

    @Test
    public void historyRowReplansWithTheSavedRouteType() throws Exception {
        RouteHistoryBean saved = new RouteHistoryBean();
        saved.setNameStart(SQUARE.getName());
        saved.setLatStart(SQUARE.getLatitude());
        saved.setLngStart(SQUARE.getLongitude());
        saved.setNameEnd(GUOMAO.getName());
        saved.setLatEnd(GUOMAO.getLatitude());
        saved.setLngEnd(GUOMAO.getLongitude());
        PrefStore.addRouteHistory(saved);
        // The saved mode, here BUS, is read from SpUtils under routeType and decides which
        // fragment replans the entry.
        SpUtils.put("routeType", NavigationType.BUS.getInt());

        RouteActivity2 activity = open(null, null);
        Fragment fragment = shown(activity);
        assertTrue(fragment instanceof RouteHistoryFragment);
        ListView list = fragment.getView().findViewById(R.id.list_history);
        // Tapping the row replans it in the bus fragment and leaves the history at one entry.
        list.getAdapter().getView(0, null, list).findViewById(R.id.itemView).performClick();

        assertTrue(shown(activity) instanceof MapBusFragment);
        assertEquals(1, history().size());
    }

    @Test
    public void swapReplansOnlyWithBothPoints() throws Exception {
        RouteActivity2 activity = open(null, null);
        // With no end point a swap plans nothing: the history list stays and no route is stored.
        activity.findViewById(R.id.ivQiehuan).performClick();
        assertTrue(shown(activity) instanceof RouteHistoryFragment);
        assertTrue(history().isEmpty());
        // A second swap restores the original order; the later asserts show my location back at
        // the start.
        activity.findViewById(R.id.ivQiehuan).performClick();

        // The end comes back from the search page
        activity.findViewById(R.id.text_end).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent search = shadow.getNextStartedActivity();
        assertEquals(UI4SearchActivity.class.getName(), search.getComponent().getClassName());
        // The picked end arrives with code 999 and the route is planned at once, here in the bus
        // fragment.
        shadow.receiveResult(search, 999, new Intent().putExtra("poi", GUOMAO));
        assertTrue(shown(activity) instanceof MapBusFragment);

        // Swapping two known points exchanges them, shown as hints, and stores the reversed route
        // as a second, newest history entry.
        activity.findViewById(R.id.ivQiehuan).performClick();
        assertEquals("国贸", ((TextView) activity.findViewById(R.id.text_start)).getHint().toString());
        assertEquals("我的位置", ((TextView) activity.findViewById(R.id.text_end)).getHint().toString());
        assertEquals("国贸", history().get(0).getNameStart());
        assertEquals(2, history().size());
    }

    @Test
    public void historyKeepsNewestFirstWithoutDuplicates() throws Exception {
        RouteHistoryBean a = new RouteHistoryBean();
        a.setNameStart("A");
        a.setNameEnd("B");
        RouteHistoryBean b = new RouteHistoryBean();
        b.setNameStart("B");
        b.setNameEnd("A");
        PrefStore.addRouteHistory(a);
        PrefStore.addRouteHistory(b);
        // Re-adding A to B moves it back to the front, while B to A counts as a different route
        // and stays.
        PrefStore.addRouteHistory(a);
        assertEquals(2, history().size());
        assertEquals("A", history().get(0).getNameStart());
    }

    @Test
    public void poiCardOpensRouteAndNavigation() {
        SpUtils.put("routeType", NavigationType.WALK.getInt());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This runs again after the main screen is built, so the start read on the tap is 我的位置 at
        // the square.
        locateMe();

        activity.viewBinding.routeText.performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteActivity2.class.getName(), route.getComponent().getClassName());
        assertEquals(NavigationType.WALK, route.getSerializableExtra("navigationType"));
        assertEquals("我的位置", ((PoiBean) route.getParcelableExtra("startPoi")).getName());

        // No route fragment exists in the main screen until the navigation button is tapped and
        // the looper drained.
        assertNull(findRoute(activity));
        activity.viewBinding.navigationText.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(findRoute(activity) != null);
    }

    private static Fragment findRoute(Activity activity) {
        // Returns the first MapRouteFragment in the manager, or null when none is added.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof MapRouteFragment) {
                return f;
            }
        }
        return null;
    }
}
