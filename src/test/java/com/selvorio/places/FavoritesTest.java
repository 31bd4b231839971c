/*
 * Covers the favourites screens with two saved places, Tiantan and Beihai parks, added through
 * FavoriteRouteManager. In UI4HomeCompanyFavoriteActivity it opens, deletes and empties the
 * favourite list, then clears the home place on the useful tab. In UI4FavoriteActivity it deletes
 * one row, returns a pick to the caller and checks the empty state.
 */
package com.selvorio.places;

import static com.selvorio.places.Places.idle;
import static com.selvorio.places.Places.row;
import static com.selvorio.routes.RouteActivity2Test.poi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import com.selvorio.R;
import com.selvorio.act.RouteActivity;
import com.selvorio.act.UI4FavoriteActivity;
import com.selvorio.act.UI4HomeCompanyFavoriteActivity;
import com.selvorio.data.FavoriteRouteManager;
import com.selvorio.data.PrefStore;
import com.selvorio.model.PoiBean;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: UI4HomeCompanyFavoriteActivity's two tabs, and UI4FavoriteActivity. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    private final PoiBean tiantan = poi("天坛公园", 39.881913, 116.410829);
    private final PoiBean beihai = poi("北海公园", 39.9253, 116.3894);

    /**
     * Adds tiantan and then beihai; the lists show beihai in row 0, as the deletions below
     * confirm.
     */
    private FavoriteRouteManager favorites() {
        FavoriteRouteManager manager = new FavoriteRouteManager(RuntimeEnvironment.getApplication());
        manager.addFavorite(tiantan);
        manager.addFavorite(beihai);
        return manager;
    }

    @Test
    public void deleteRemovesOnlyThatFavouriteAndUsefulTabClearsHome() {
        FavoriteRouteManager manager = favorites();
        PrefStore.setHomePoi(poi("家", 39.99, 116.31));
        UI4HomeCompanyFavoriteActivity act = Robolectric.buildActivity(UI4HomeCompanyFavoriteActivity.class).setup().get();
        // Tapping a favourite opens RouteActivity.
        row(act.viewBinding.favoriteList, 0).performClick();
        assertEquals(RouteActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        row(act.viewBinding.favoriteList, 0).findViewById(R.id.llDelete).performClick();
        // Confirming with bt_ok deletes beihai both from storage and from the list, leaving
        // tiantan as the only row.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        assertEquals(Arrays.asList(tiantan), manager.getFavorites());
        assertEquals(1, act.viewBinding.favoriteList.getAdapter().getItemCount());
        row(act.viewBinding.favoriteList, 0).findViewById(R.id.llDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        // After the second delete the list is empty and emptyLayout shows.
        assertTrue(act.viewBinding.emptyLayout.isShown());

        // The useful tab hides the empty layout and shows, by name, the home place set above.
        act.viewBinding.usefulTabText.performClick();
        assertFalse(act.viewBinding.emptyLayout.isShown());
        assertEquals("家", act.viewBinding.homeAddressText.getText().toString());
        act.viewBinding.homeMoreContainer.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // menu_item2 in the home row's popup clears the home place, and the text falls back to the
        // set-home prompt.
        popup.getContentView().findViewById(R.id.menu_item2).performClick();
        assertNull(PrefStore.getHomePoi());
        assertEquals("点击设置家里位置", act.viewBinding.homeAddressText.getText().toString());
    }

    @Test
    public void favoriteScreenReturnsThePickAndShowsEmpty() {
        favorites();
        UI4FavoriteActivity act = Robolectric.buildActivity(UI4FavoriteActivity.class).setup().get();
        // Row 1 is tiantan here; this screen confirms with an AlertDialog's positive button, and
        // idle runs before the row count is read.
        row(act.viewBinding.favoriteList, 1).findViewById(R.id.llDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, act.viewBinding.favoriteList.getAdapter().getItemCount());
        row(act.viewBinding.favoriteList, 0).performClick();
        // Picking a row sets result code 999 with the chosen place as the poi extra.
        assertEquals(999, shadowOf(act).getResultCode());
        assertEquals(beihai, shadowOf(act).getResultIntent().getParcelableExtra("poi"));

        // With all favourites cleared, a newly built screen shows emptyLayout.
        new FavoriteRouteManager(act).clearFavorites();
        UI4FavoriteActivity empty = Robolectric.buildActivity(UI4FavoriteActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.viewBinding.emptyLayout.getVisibility());
    }
}
