/*
 * Covers the main screen's place card and results list. Each test feeds in results the way the
 * search and nearby screens would, through receiveResult with code 999, then clicks the card's
 * buttons. Neither test calls locateMe, so distances are measured from whatever
 * MyApplication.currentPoi holds.
 */
package com.selvorio.places;

import static com.selvorio.places.Places.row;
import static com.selvorio.routes.RouteActivity2Test.poi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvorio.MyApplication;
import com.selvorio.R;
import com.selvorio.act.MainActivity;
import com.selvorio.act.UI4HomeCompanyActivity;
import com.selvorio.act.UI4SearchActivity;
import com.selvorio.adapter.SearchMainResultAdapter;
import com.selvorio.data.FavoriteRouteManager;
import com.selvorio.model.PoiBean;
import com.selvorio.model.SearchType;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 1: the main screen's search card, POI card and results list. */
@RunWith(RobolectricTestRunner.class)
public class MainSearchTest {

    @Test
    public void pickedPlaceShowsOnCardThenCollectNearbyAndClear() {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(act);
        // The title card opens the search screen; its result is handed back below instead of
        // running that screen.
        act.viewBinding.titleCard.performClick();
        Intent search = shadow.getNextStartedActivity();
        assertEquals(UI4SearchActivity.class.getName(), search.getComponent().getClassName());

        PoiBean gugong = poi("故宫博物院", 39.917839, 116.397029);
        gugong.setAddress("景山前街4号");
        // A poi extra under result code 999 fills the card with the name, the address and a
        // distance.
        shadow.receiveResult(search, 999, new Intent().putExtra("poi", gugong));
        assertEquals(View.VISIBLE, act.viewBinding.poiContainer.getVisibility());
        assertEquals("故宫博物院", act.viewBinding.poiNameText.getText().toString());
        assertEquals("景山前街4号", act.viewBinding.poiAddressText.getText().toString());
        // my location is the saved default (Beijing centre), about 650 m away
        assertTrue(act.viewBinding.poiDistanceText.getText().toString().matches("[5-7]\\d\\d米"));

        act.viewBinding.collectionText.performClick();
        // Collecting stores exactly this one place. The list comparison relies on PoiBean
        // equality.
        assertEquals(Arrays.asList(gugong), new FavoriteRouteManager(act).getFavorites());

        act.viewBinding.nearbyText.performClick();
        Intent nearby = shadow.getNextStartedActivity();
        assertEquals(UI4HomeCompanyActivity.class.getName(), nearby.getComponent().getClassName());
        // Nearby opens the home-and-company screen with the NEARBY search type.
        assertEquals(SearchType.NEARBY, nearby.getSerializableExtra("type"));

        // Deleting the title hides the card and the delete button itself.
        act.viewBinding.titleDeleteButton.performClick();
        assertEquals(View.GONE, act.viewBinding.poiContainer.getVisibility());
        assertEquals(View.GONE, act.viewBinding.titleDeleteButton.getVisibility());
    }

    @Test
    public void resultListShowsDistancesAndPicksOne() {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        act.viewBinding.nearbyText.performClick();
        Intent nearby = shadowOf(act).getNextStartedActivity();
        // here sits exactly on the current location, so its distance is zero.
        PoiBean here = poi("这里", MyApplication.currentPoi.getLatitude(), MyApplication.currentPoi.getLongitude());
        ArrayList<PoiBean> all = new ArrayList<>(Arrays.asList(poi("天坛公园", 39.881913, 116.410829), here));
        // A poiAll list under code 999 opens the results list, with rows in the order given.
        shadowOf(act).receiveResult(nearby, 999, new Intent().putParcelableArrayListExtra("poiAll", all));

        assertEquals(View.VISIBLE, act.viewBinding.searchResultContainer.getVisibility());
        // row lays out the list first, because without a layout pass the RecyclerView has no child
        // views to read.
        View far = row(act.viewBinding.searchResultList, 0);
        View near = row(act.viewBinding.searchResultList, 1);
        assertEquals("[3公里]", ((TextView) far.findViewById(R.id.text_info)).getText().toString());
        // no distance for a place where I stand
        assertEquals(View.GONE, near.findViewById(R.id.text_info).getVisibility());
        // the same list handed back keeps its rows
        SearchMainResultAdapter adapter = (SearchMainResultAdapter) act.viewBinding.searchResultList.getAdapter();
        // Passing the adapter its own list back must not empty it.
        adapter.setPoiList(adapter.getPoiList());
        assertEquals(2, adapter.getItemCount());

        // Tapping a row closes the list and shows that place on the card.
        far.performClick();
        assertEquals(View.GONE, act.viewBinding.searchResultContainer.getVisibility());
        assertEquals("天坛公园", act.viewBinding.poiNameText.getText().toString());
        // The back button clears the shown place and hides the card.
        act.viewBinding.titleBackButton.performClick();
        assertEquals(View.GONE, act.viewBinding.poiContainer.getVisibility());
    }
}
