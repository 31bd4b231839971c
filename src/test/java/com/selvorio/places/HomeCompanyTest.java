/*
 * Drives the home-and-company search screen through its view binding. setUp places my location at
 * the square before building the activity. type fills the search box and drains the main looper so
 * results land, and count reads how many rows the result list has. The tests cover keyword paging,
 * a "lat,lon" point search, tapping a result into routing and history, and the home, favourite and
 * hot-keyword shortcuts.
 */
package com.selvorio.places;

import static com.selvorio.places.Places.idle;
import static com.selvorio.places.Places.row;
import static com.selvorio.routes.RouteActivity2Test.locateMe;
import static com.selvorio.routes.RouteActivity2Test.poi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;

import com.selvorio.R;
import com.selvorio.act.RouteActivity;
import com.selvorio.act.UI4FavoriteActivity;
import com.selvorio.act.UI4HomeCompanyActivity;
import com.selvorio.act.UI4HomeCompanyFavoriteActivity;
import com.selvorio.act.UI4SelectPoiActivity;
import com.selvorio.data.PrefStore;
import com.selvorio.dialog.SearchFlagDialog;
import com.selvorio.model.PoiBean;
import com.selvorio.view.LoadMoreListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: UI4HomeCompanyActivity — search, paging, "lat,lon", history, shortcuts, hot keywords. */
@RunWith(RobolectricTestRunner.class)
public class HomeCompanyTest {
    private UI4HomeCompanyActivity act;
    private LoadMoreListView results;

    @Before
    public void setUp() {
        locateMe();
        act = Robolectric.buildActivity(UI4HomeCompanyActivity.class).setup().get();
        results = act.viewBinding.listResult;
    }

    /**
     * Setting the text alone starts the search, as the first test shows. idle runs the posted work
     * so the list is filled before any assert.
     */
    private void type(String text) {
        act.viewBinding.etSearch.setText(text);
        idle();
    }

    private int count() {
        // A list with no adapter yet counts as zero rows.
        ListAdapter adapter = results.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Test
    public void keywordPagesAndANewKeywordStartsOver() {
        type("交通设施");
        // The first page holds 20 rows. The next page adds 6 and a third adds nothing, so this
        // keyword has 26 results in all.
        assertEquals(20, count());
        act.onLoadMore();
        idle();
        assertEquals(26, count());
        act.onLoadMore();
        idle();
        assertEquals(26, count());
        // Pressing the search button with the same keyword starts again from the first page.
        act.viewBinding.tvSearch.performClick();
        idle();
        assertEquals(20, count());

        // A page is loaded before the new keyword so that the assert proves 19 fresh rows rather
        // than 19 on top of the old ones.
        act.onLoadMore();
        idle();
        type("地铁站");
        assertEquals(19, count());
        assertEquals(View.VISIBLE, results.getVisibility());

        type("没有这个地方");
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void latLonSearchesAroundThePointOnce() {
        // Latitude, longitude and a third value; this search runs on the IME search action.
        type("39.9077,116.4015,300");
        act.viewBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("天安门东(地铁站)", ((PoiBean) results.getAdapter().getItem(0)).getName());
        int found = count();
        // Loading more after a point search adds no rows, so it runs only once.
        act.onLoadMore();
        idle();
        assertEquals(found, count());

        // an empty keyword searches nothing
        type("");
        act.viewBinding.tvSearch.performClick();
        idle();
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void tapRoutesAndKeepsHistory() throws Exception {
        ShadowActivity shadow = shadowOf(act);
        type("故宫");
        // Tapping the first row starts RouteActivity with the place as endPoi and records it in
        // the navigation history.
        results.performItemClick(null, 0, 0);
        Intent route = shadow.getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("故宫博物院", ((PoiBean) route.getParcelableExtra("endPoi")).getName());
        type("天坛");
        results.performItemClick(null, 0, 0);
        ListAdapter history = act.viewBinding.listHistory.getAdapter();
        assertEquals(2, history.getCount());
        assertEquals("天坛公园", ((PoiBean) history.getItem(0)).getName());

        // This builds a fresh row view for position 0, and its close button still removes 天坛公园
        // from the stored history.
        history.getView(0, null, act.viewBinding.listHistory).findViewById(R.id.btn_close).performClick();
        assertEquals("故宫博物院", PrefStore.getNavigationHistory().getFirst().getName());
        assertEquals(1, PrefStore.getNavigationHistory().size());

        act.viewBinding.tvClearAll.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the clear dialog leaves no stored history at all, which reads back as null,
        // and shows the empty hint.
        assertNull(PrefStore.getNavigationHistory());
        assertEquals(View.VISIBLE, act.viewBinding.tvNoHistory.getVisibility());
    }

    @Test
    public void shortcutsFavouritesAndHotKeywords() {
        ShadowActivity shadow = shadowOf(act);
        // The home shortcut opens the place picker with selectType 2.
        act.viewBinding.llGoHome.performClick();
        Intent select = shadow.getNextStartedActivity();
        assertEquals(UI4SelectPoiActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(2, select.getIntExtra("selectType", 0));
        // The result intent carries no data, so the route to 家 must come from the home place
        // stored here before the result is delivered.
        PrefStore.setHomePoi(poi("家", 39.99, 116.31));
        shadow.receiveResult(select, Activity.RESULT_OK, null);
        assertEquals("家", ((PoiBean) shadow.getNextStartedActivity().getParcelableExtra("endPoi")).getName());

        act.viewBinding.llGoFavorite.performClick();
        assertEquals(UI4HomeCompanyFavoriteActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        act.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        Intent favorite = shadow.getNextStartedActivity();
        assertEquals(UI4FavoriteActivity.class.getName(), favorite.getComponent().getClassName());
        // A picked favourite comes back with result code 999 and a poi extra, and routing to it
        // starts.
        shadow.receiveResult(favorite, 999, new Intent().putExtra("poi", poi("收藏的", 39.9, 116.4)));
        assertEquals("收藏的", ((PoiBean) shadow.getNextStartedActivity().getParcelableExtra("endPoi")).getName());

        act.findViewById(R.id.tvFlag).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SearchFlagDialog);
        // row lays out the grid so that the eleventh hot keyword exists to be clicked. Clicking it
        // fills the search box and gives the same 19 rows as typing 地铁站.
        row((RecyclerView) dialog.findViewById(R.id.grid_hot), 10).performClick();
        idle();
        assertEquals("地铁站", act.viewBinding.etSearch.getText().toString());
        assertEquals(19, count());
    }
}
