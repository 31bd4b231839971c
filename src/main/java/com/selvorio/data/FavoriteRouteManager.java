/*
 * Wraps PrefStore's favourite-route list and turns its JSONException into return values. Each call
 * reads the whole list from preferences, changes it and writes it back. Nothing is cached between
 * calls.
 */
package com.selvorio.data;

import android.content.Context;

import com.selvorio.model.PoiBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class FavoriteRouteManager {

    private Context context;

    public FavoriteRouteManager(Context context) {
        this.context = context;
    }

    public void release() {
    }

    /**
     * Prepends the route, so the newest comes first, and does not check for duplicates. Returns 1
     * on success or 0 if reading or writing JSON fails.
     */
    public int addFavorite(PoiBean route) {
        try {
            List<PoiBean> favorites = PrefStore.getRouteFavorites();
            favorites.add(0, route);

            PrefStore.saveRouteFavorites(favorites);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 0;

    }

    /**
     * Returns true once the list is saved, whether or not poi was in it. Matching depends on
     * PoiBean.equals.
     */
    public boolean removeFavorite(PoiBean poi) {
        try {
            List<PoiBean> favorites = PrefStore.getRouteFavorites();
            favorites.remove(poi);
            PrefStore.saveRouteFavorites(favorites);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean clearFavorites() {
        try {
            PrefStore.saveRouteFavorites(null);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    public List<PoiBean> getFavorites() {
        List<PoiBean> favorites = new ArrayList<>();
        try {
            // If parsing fails, the empty list created above is returned instead of null.
            favorites = PrefStore.getRouteFavorites();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return favorites;
    }
}
