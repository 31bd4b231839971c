/*
 * Drives RouteActivity through route planning: typing a destination, picking a search result,
 * swapping start and end, coming back after planning, bus mode, the external search page, and the
 * history and favourite lists. Each test opens the activity through open(), acts on its views,
 * then checks two things: the fragment that shown() reports and the newest entry of history().
 * shown, history and the two sample points SQUARE and GUOMAO come from RouteActivity2Test. setUp
 * calls RouteActivity2Test.locateMe before every test, and the stored history carries over between
 * steps within a test, so assertions on history().get(0) always refer to the most recent plan.
 */
package com.selvorio.routes;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.act.RouteActivity;
import com.selvorio.act.UI4SearchActivity;
import com.selvorio.data.FavoriteRouteManager;
import com.selvorio.data.PrefStore;
import com.selvorio.frag.MapRouteFragment;
import com.selvorio.model.NavigationType;
import com.selvorio.model.PoiBean;
import com.selvorio.model.RouteHistoryBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static com.selvorio.routes.RouteActivity2Test.GUOMAO;
import static com.selvorio.routes.RouteActivity2Test.SQUARE;
import static com.selvorio.routes.RouteActivity2Test.history;
import static com.selvorio.routes.RouteActivity2Test.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteActivityTest {

    /**
     * Runs before each test, so every activity opened below starts after
     * RouteActivity2Test.locateMe has run.
     */
    @Before
    public void setUp() {
        RouteActivity2Test.locateMe();
    }

    /**
     * Defaults to drive mode with no start or end point, so the start field shows its hint instead
     * of text.
     */
    private RouteActivity open() {
        return open(new Intent().putExtra("navigationType", NavigationType.DRIVE));
    }

    /**
     * Copies the caller's extras onto an explicit intent for RouteActivity, and setup() takes it
     * through its full start-up before it is returned.
     */
    private static RouteActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class).putExtras(extras);
        return Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
    }

    /**
     * Reads text_info from the view of whichever fragment shown() reports, so it only works once a
     * route fragment is on screen.
     */
    private static String routeInfo(RouteActivity activity) {
        return ((TextView) shown(activity).getView().findViewById(R.id.text_info)).getText().toString();
    }

    /**
     * Focus goes to text_end before its text changes, so the activity treats the end field as the
     * one being edited; idling the main looper then runs any work the text change posted before
     * the caller inspects the result list.
     */
    private static EditText typeEnd(RouteActivity activity, String text) {
        EditText end = activity.findViewById(R.id.text_end);
        end.requestFocus();
        end.setText(text);
        shadowOf(getMainLooper()).idle();
        return end;
    }

    /**
     * Leaving the start empty means "我的位置", and that name is what reaches the history; after a
     * swap the named point becomes the start and the end falls back to the hint.
     */
    @Test
    public void pickingASearchResultPlansFromMyLocationAndSwapKeepsBoth() throws Exception {
        RouteActivity activity = open();
        assertEquals("我的位置", ((EditText) activity.findViewById(R.id.text_start)).getHint().toString());
        typeEnd(activity, "故宫");
        ListView results = activity.findViewById(R.id.list_result);
        assertTrue(results.getAdapter().getCount() > 0);
        // A null view with position 0 is enough for the list's item listener, which picks the
        // first search result.
        results.performItemClick(null, 0, 0);

        assertTrue(shown(activity) instanceof MapRouteFragment);
        RouteHistoryBean last = history().get(0);
        assertEquals("我的位置", last.getNameStart());
        assertEquals("故宫博物院", last.getNameEnd());

        // ivQiehuan swaps the two fields and plans again, so the newest history entry starts at
        // the former end.
        activity.findViewById(R.id.ivQiehuan).performClick();
        assertEquals("故宫博物院", ((EditText) activity.findViewById(R.id.text_start)).getText().toString());
        assertEquals("我的位置", ((EditText) activity.findViewById(R.id.text_end)).getHint().toString());
        assertEquals("故宫博物院", history().get(0).getNameStart());
    }

    /**
     * Back must leave the route fragment, and the same result list must then serve a second search
     * and a second plan.
     */
    @Test
    public void planningAgainAfterBackShowsTheNewRoute() throws Exception {
        RouteActivity activity = open();
        typeEnd(activity, "故宫");
        ListView results = activity.findViewById(R.id.list_result);
        results.performItemClick(null, 0, 0);
        assertTrue(shown(activity) instanceof MapRouteFragment);
        // After back the route fragment is no longer the shown one; without this, the second plan
        // could not be told apart from the first.
        activity.onBackPressed();
        assertFalse(shown(activity) instanceof MapRouteFragment);

        typeEnd(activity, "国贸");
        results.performItemClick(null, 0, 0);
        assertTrue(shown(activity) instanceof MapRouteFragment);
        // The route text doubles as the failure message, so a failing check prints what was shown.
        assertTrue(routeInfo(activity), routeInfo(activity).endsWith("公里"));
        assertTrue(history().get(0).getNameEnd().startsWith("国贸"));
    }

    /**
     * Start and end are both passed in, so no search runs; the bus plan text has a walking part
     * and the navigation button stays disabled.
     */
    @Test
    public void busModeShowsABusPlanWithoutNavigation() throws Exception {
        RouteActivity activity = open(new Intent().putExtra("navigationType", NavigationType.BUS)
                .putExtra("startPoi", SQUARE).putExtra("endPoi", GUOMAO));
        assertTrue(routeInfo(activity), routeInfo(activity).contains("步行"));
        assertFalse(shown(activity).getView().findViewById(R.id.btNavigation).isEnabled());
        // the passed start is kept, and swapping two named points searches nothing
        assertEquals(1, history().size());
        assertEquals("天安门广场", history().get(0).getNameStart());
        activity.findViewById(R.id.ivQiehuan).performClick();
        // The looper is idled so that any search the swap might have posted would already have run
        // before the visibility checks.
        shadowOf(getMainLooper()).idle();
        assertEquals("国贸", history().get(0).getNameStart());
        // Both the result list and the empty view being GONE shows that the swap started no
        // search.
        assertEquals(View.GONE, activity.findViewById(R.id.list_result).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvSearchEmpty).getVisibility());
    }

    /**
     * A text with no matches shows tvSearchEmpty; tapping it opens UI4SearchActivity for a result,
     * and the returned poi extra fills the end field and plans the route.
     */
    @Test
    public void searchPageResultFillsTheFieldBeingEdited() throws Exception {
        RouteActivity activity = open();
        typeEnd(activity, "不存在的地方");
        View empty = activity.findViewById(R.id.tvSearchEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult search = shadow.getNextStartedActivityForResult();
        assertEquals(UI4SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // receiveResult matches the request by the intent that was started; 999 goes in as the
        // result code, and the returned data carries only the poi extra.
        shadow.receiveResult(search.intent, 999, new Intent().putExtra("poi", GUOMAO));

        assertTrue(shown(activity) instanceof MapRouteFragment);
        assertEquals("国贸", history().get(0).getNameEnd());
    }

    /**
     * Two history entries and one favourite are stored before the activity opens, so its lists are
     * read from storage at start-up.
     */
    @Test
    public void historyAndFavouriteTabs() throws Exception {
        RouteHistoryBean saved = new RouteHistoryBean();
        saved.setNameStart("我的位置");
        saved.setNameEnd(SQUARE.getName());
        PrefStore.addRouteHistory(saved);
        saved = new RouteHistoryBean();
        saved.setNameStart(SQUARE.getName());
        saved.setNameEnd(GUOMAO.getName());
        // Only this second entry carries end coordinates.
        saved.setLatEnd(GUOMAO.getLatitude());
        saved.setLngEnd(GUOMAO.getLongitude());
        PrefStore.addRouteHistory(saved);
        new FavoriteRouteManager(RuntimeEnvironment.getApplication()).addFavorite(GUOMAO);

        RouteActivity activity = open();
        ListView records = activity.findViewById(R.id.list_history);
        assertEquals(2, records.getAdapter().getCount());
        // Tapping btn_close in a row built by the adapter removes that entry from both the adapter
        // and the stored history.
        records.getAdapter().getView(1, null, records).findViewById(R.id.btn_close).performClick();
        assertEquals(1, records.getAdapter().getCount());
        assertEquals(1, history().size());

        // Tapping the remaining row replans that record.
        records.getAdapter().getView(0, null, records).findViewById(R.id.itemView).performClick();
        assertTrue(shown(activity) instanceof MapRouteFragment);

        // Delete-all only opens a confirm dialog; history stays until bt_ok is tapped, and then
        // both the store and the adapter are empty.
        activity.findViewById(R.id.ivDeleteAllHistory).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, history().size());
        dialog.findViewById(R.id.bt_ok).performClick();
        assertTrue(history().isEmpty());
        assertEquals(0, records.getAdapter().getCount());

        // tvFavorite switches the same list to favourites, where the one favourite is GUOMAO;
        // picking it plans from "我的位置" to it.
        activity.findViewById(R.id.tvFavorite).performClick();
        assertEquals(1, records.getAdapter().getCount());
        records.performItemClick(null, 0, 0);
        assertEquals("国贸", history().get(0).getNameEnd());
        assertEquals("我的位置", history().get(0).getNameStart());
    }
}
