/*
 * Runs the city search screen through its SearchFragment binding. start stores the search city in
 * PrefStore before building the activity, and search types a keyword and fires the IME search
 * action. One test follows a found place back to the caller. The other searches for a keyword
 * absent from the chosen city, takes a suggested city, then switches city through CityDialog with
 * each button.
 */
package com.selvorio.places;

import static com.selvorio.places.Places.idle;
import static com.selvorio.places.Places.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;

import com.selvorio.R;
import com.selvorio.act.UI4SearchActivity;
import com.selvorio.binding.SearchCityBinding;
import com.selvorio.data.PrefStore;
import com.selvorio.dialog.CityDialog;
import com.selvorio.frag.SearchFragment;
import com.selvorio.model.PoiBean;
import com.selvorio.model.SearchType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: UI4SearchActivity with SearchFragment; job 6: CityDialog from the city name. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    private UI4SearchActivity act;
    private SearchCityBinding binding;

    private void start(String city) {
        // The city is stored before the build so the screen searches in it from the start.
        PrefStore.setSearchCity(city);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UI4SearchActivity.class)
                .putExtra("type", SearchType.CITY).putExtra("show", false);
        act = Robolectric.buildActivity(UI4SearchActivity.class, intent).setup().get();
        SearchFragment fragment = (SearchFragment) act.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        binding = fragment.dataBinding;
    }

    private void search(String keyword) {
        binding.searchEdit.setText(keyword);
        // The IME search action runs the search, and idle drains the main looper so results are
        // listed before any assert.
        binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void searchReturnsThePickedPlace() {
        start("北京市");
        assertEquals(View.GONE, ((View) binding.searchDriveText.getParent()).getVisibility());
        search("故宫");
        assertEquals(1, binding.resultList.getAdapter().getCount());
        // Picking the only result returns it with code 999, finishes the screen and puts the
        // keyword first in the search history.
        binding.resultList.performItemClick(null, 0, 0);

        ShadowActivity shadow = shadowOf(act);
        assertEquals(999, shadow.getResultCode());
        assertEquals("故宫博物院", ((PoiBean) shadow.getResultIntent().getParcelableExtra("poi")).getName());
        assertTrue(act.isFinishing());
        assertEquals("故宫", PrefStore.getSearchHistory().getFirst());
    }

    @Test
    public void keywordElsewhereSuggestsCitiesAndCityDialogSetsTheCity() {
        start("成都市");
        // 故宫 has no match in 成都市, so the result list hides and city suggestions appear instead.
        search("故宫");
        assertEquals(View.GONE, binding.resultList.getVisibility());
        RecyclerView cities = act.findViewById(R.id.recycler_city);
        assertEquals(View.VISIBLE, cities.getVisibility());
        // Taking the first suggestion switches to 北京市 and reruns the keyword there, finding one
        // place.
        row(cities, 0).performClick();
        idle();
        assertEquals("北京市", binding.cityText.getText().toString());
        assertEquals(1, binding.resultList.getAdapter().getCount());

        binding.changeCityLayout.performClick();
        CityDialog dialog = (CityDialog) ShadowDialog.getLatestDialog();
        ExpandableListView list = dialog.findViewById(R.id.expand_list_city);
        // With only the third group expanded, flat positions 0 to 2 are the first three groups and
        // positions 3 and 4 are that group's first two children.
        list.expandGroup(2);
        list.performItemClick(null, 4, 0); // 广东省 > 深圳市
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("深圳市", PrefStore.getSearchCity());
        assertEquals("深圳市", binding.cityText.getText().toString());

        // the negative button switches the city for this search only
        binding.changeCityLayout.performClick();
        list = ShadowDialog.getLatestDialog().findViewById(R.id.expand_list_city);
        list.expandGroup(2);
        list.performItemClick(null, 3, 0); // 广东省 > 广州市
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("广州市", binding.cityText.getText().toString());
        assertEquals("深圳市", PrefStore.getSearchCity());
    }
}
