/*
 * Opens the place picker with selectType 2 and my location at the square, then checks the nearby
 * list it fills. It also checks that confirming a tapped row through the ok menu item returns it,
 * and that the row button stores the place as home.
 */
package com.selvorio.places;

import static com.selvorio.places.Places.idle;
import static com.selvorio.places.Places.row;
import static com.selvorio.routes.RouteActivity2Test.locateMe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvorio.R;
import com.selvorio.act.UI4SelectPoiActivity;
import com.selvorio.data.PrefStore;
import com.selvorio.model.PoiBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** Job 4: UI4SelectPoiActivity with MapSelectPoiFragment. */
@RunWith(RobolectricTestRunner.class)
public class SelectPoiTest {

    private UI4SelectPoiActivity start() {
        // Location is set before the build and the looper is drained after it, so the nearby list
        // is filled by the time start returns.
        locateMe();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UI4SelectPoiActivity.class).putExtra("selectType", 2);
        ActivityController<UI4SelectPoiActivity> controller = Robolectric.buildActivity(UI4SelectPoiActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    @Test
    public void nearbyPlacesListedAndConfirmReturnsTheTappedOne() {
        UI4SelectPoiActivity act = start();
        assertEquals(View.VISIBLE, act.viewBinding.searchResultLayout.getVisibility());
        // My position is at the square, and the square is listed first.
        assertEquals("天安门广场", act.searchResultAdapter.getPoiList().get(0).getName());
        PoiBean second = act.searchResultAdapter.getPoiList().get(1);
        // Row 1 is tapped, then the ok menu item returns that row's place with code 999.
        row(act.viewBinding.recyclerResult, 1).performClick();

        act.onOptionsItemSelected(new RoboMenuItem(R.id.action_ok));
        assertEquals(999, shadowOf(act).getResultCode());
        assertEquals(second, shadowOf(act).getResultIntent().getParcelableExtra("poi"));
    }

    @Test
    public void sameListHandedBackKeepsItsRows() {
        UI4SelectPoiActivity act = start();
        int count = act.searchResultAdapter.getItemCount();
        assertTrue(count > 0);
        // Passing the adapter its own list back must keep every row.
        act.searchResultAdapter.setPoiList(act.searchResultAdapter.getPoiList());
        assertEquals(count, act.searchResultAdapter.getItemCount());
    }

    @Test
    public void rowButtonStoresHome() {
        UI4SelectPoiActivity act = start();
        PoiBean first = act.searchResultAdapter.getPoiList().get(0);
        // The row's llDelete button stores that place as the home place, sets RESULT_OK and
        // finishes the picker.
        row(act.viewBinding.recyclerResult, 0).findViewById(R.id.llDelete).performClick();
        assertEquals(first, PrefStore.getHomePoi());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertTrue(act.isFinishing());
    }
}
