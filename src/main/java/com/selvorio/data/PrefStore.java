/*
 * Stores location, search and route data as strings in SpUtils preferences. Each list is kept as a
 * single string whose items are joined with the separator "<#>". Search keywords are stored raw,
 * while route, navigation and favourite entries are each serialised to JSON through the bean's
 * toJSON and fromJSON. The add methods read the list, move the entry to the front and save it.
 * Saving trims history lists to 20 items, so each list runs from most recent to oldest with no
 * repeats.
 */
package com.selvorio.data;

import android.text.TextUtils;
import android.util.Log;

import com.selvorio.model.PoiBean;
import com.selvorio.model.RouteHistoryBean;
import com.selvorio.utils.SpUtils;
import com.selvorio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefStore {
    public static void setCity(String city) {
        SpUtils.put("city", city);
    }

    public static String getCity() {
        return (String) SpUtils.get("city", "");
    }

    public static void setCityCode(String code) {
        SpUtils.put("cityCode", code);
    }

    public static String getCityCode() {
        // Falls back to a fixed default code when none has been stored.
        return (String) SpUtils.get("cityCode", "4403");
    }

    public static void setSearchCity(String city) {
        SpUtils.put("city2", city);
    }

    public static String getSearchCity() {
        // Until a search city is set, the current city is returned, which itself defaults to an
        // empty string.
        return (String) SpUtils.get("city2", getCity());
    }


    public static void setLongitude(double lng) {
        // Coordinates are stored as decimal strings and parsed back. A stored non-numeric value
        // makes the getter throw NumberFormatException.
        SpUtils.put("longitude", lng + "");
    }

    public static double getLongitude() {
        String lng = (String) SpUtils.get("longitude", "");
        if (lng == null || lng.isEmpty()) {
            return 116.403963;  // beijing
        }

        return Double.parseDouble(lng);
    }

    public static void setLatitude(double lat) {
        SpUtils.put("latitude", lat + "");
    }

    public static double getLatitude() {
        String lat = (String) SpUtils.get("latitude", "");
        if (lat == null || lat.isEmpty()) {
            // Default latitude, paired with the longitude default above.
            return 39.915119;
        }

        return Double.parseDouble(lat);
    }


    public static void addSearchHistory(String keyword) {
        // getSearchHistory returns null when nothing is stored, which is why a fresh list is
        // created here.
        LinkedList<String> history = getSearchHistory();
        if (history == null) {
            history = new LinkedList<>();
        }
        // Removing an existing match before addFirst moves it to the front. Adding "bank" to
        // [cafe, bank, park] gives [bank, cafe, park].
        if (history.contains(keyword)) {
            history.remove(keyword);
        }
        history.addFirst(keyword);
        saveSearchHistory(history);
    }

    public static void removeSearchHistory(String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            return;
        }
        LinkedList<String> history = getSearchHistory();
        if (history == null) {
            return;
        }
        history.remove(keyword);
        saveSearchHistory(history);
    }

    public static void saveSearchHistory(LinkedList<String> history) {
        // A null or empty list is saved as an empty string, which getSearchHistory reads back as
        // null rather than an empty list.
        if (history == null || history.isEmpty()) {
            SpUtils.put("search_history", "");
            return;
        }
        // Trims the oldest entries from the tail, so 23 items become the newest 20. The caller's
        // list is modified in place.
        while (history.size() > 20) {
            history.removeLast();
        }
        SpUtils.put("search_history", StringUtils.join(history, "<#>"));
    }

    public static LinkedList<String> getSearchHistory() {
        String searchHistoryStr = (String) SpUtils.get("search_history", "");

        // Callers must handle null both for an unset key and for a cleared history.
        if (TextUtils.isEmpty(searchHistoryStr)) {
            return null;
        }

        String[] data = StringUtils.split(searchHistoryStr, "<#>");
        if (data.length <= 0) {
            return null;
        }

        LinkedList<String> ret = new LinkedList<>();
        Collections.addAll(ret, data);
        return ret;
    }


    /**
     * Throws JSONException when the stored history cannot be parsed, before anything is written.
     */
    public static void addRouteHistory(RouteHistoryBean route) throws JSONException {
        LinkedList<RouteHistoryBean> history = getRouteHistory();
        if (history == null) {
            history = new LinkedList<RouteHistoryBean>();
        }

        // contains and remove compare with RouteHistoryBean.equals, so deduplication is only as
        // exact as that method.
        if (history.contains(route)) {
            boolean removed = history.remove(route);
            Log.e("remove","remove = "+removed);
        }
        history.addFirst(route);
        saveRouteHistory(history);
    }

    public static void removeRouteHistory(RouteHistoryBean route) throws JSONException {
        if (route == null) {
            return;
        }
        LinkedList<RouteHistoryBean> history = getRouteHistory();
        if (history == null) {
            return;
        }

        history.remove(route);
        saveRouteHistory(history);
    }

    /**
     * Throws JSONException if any item fails to serialise. The stored value stays unchanged
     * because the put happens last.
     */
    public static void saveRouteHistory(LinkedList<RouteHistoryBean> history) throws JSONException {
        if (history == null || history.isEmpty()) {
            SpUtils.put("route_history", "");
            return;
        }

        while (history.size() > 20) {
            history.removeLast();
        }

        final List<String> jsonItems = new ArrayList<String>();
        for (int i = 0; i < history.size(); ++i) {
            jsonItems.add(history.get(i).toJSON().toString());
        }

        SpUtils.put("route_history", StringUtils.join(jsonItems, "<#>"));
    }

    public static LinkedList<RouteHistoryBean> getRouteHistory() throws JSONException {
        String historyStr = (String) SpUtils.get("route_history", "");
        if (TextUtils.isEmpty(historyStr)) {
            return null;
        }

        String[] data = StringUtils.split(historyStr, "<#>");
        if (data.length <= 0) {
            return null;
        }

        LinkedList<RouteHistoryBean> ret = new LinkedList<>();
        for (String s : data) {
            final RouteHistoryBean route = new RouteHistoryBean();
            // One malformed item makes the whole read throw JSONException. No partial list is
            // returned.
            route.fromJSON(new JSONObject(s));
            ret.add(route);
        }

        return ret;
    }

    public static void addNavigationHistory(PoiBean route) throws JSONException {
        LinkedList<PoiBean> history = getNavigationHistory();
        if (history == null) {
            history = new LinkedList<PoiBean>();
        }

        // Same move-to-front rule as route history, using PoiBean.equals.
        if (history.contains(route)) {
            boolean removed = history.remove(route);
            Log.e("remove","remove = "+removed);
        }
        history.addFirst(route);
        saveNavigationHistory(history);
    }

    public static void removeNavigationHistory(PoiBean route) throws JSONException {
        if (route == null) {
            return;
        }
        LinkedList<PoiBean> history = getNavigationHistory();
        if (history == null) {
            return;
        }

        history.remove(route);
        saveNavigationHistory(history);
    }

    public static void saveNavigationHistory(LinkedList<PoiBean> history) throws JSONException {
        // Cleared and capped at 20 items like the other histories.
        if (history == null || history.isEmpty()) {
            SpUtils.put("navigation_history", "");
            return;
        }

        while (history.size() > 20) {
            history.removeLast();
        }

        final List<String> jsonItems = new ArrayList<String>();
        for (int i = 0; i < history.size(); ++i) {
            jsonItems.add(history.get(i).toJSON().toString());
        }

        SpUtils.put("navigation_history", StringUtils.join(jsonItems, "<#>"));
    }

    public static LinkedList<PoiBean> getNavigationHistory() throws JSONException {
        String historyStr = (String) SpUtils.get("navigation_history", "");
        if (TextUtils.isEmpty(historyStr)) {
            return null;
        }

        String[] data = StringUtils.split(historyStr, "<#>");
        if (data.length <= 0) {
            return null;
        }

        LinkedList<PoiBean> ret = new LinkedList<>();
        for (String s : data) {
            final PoiBean poi = new PoiBean();
            poi.fromJSON(new JSONObject(s));
            ret.add(poi);
        }

        return ret;
    }

    public static void setHomePoi(PoiBean homePoi) {
        String homeStr = "";
        // A null home POI clears the stored value by writing an empty string.
        if (homePoi == null) {
            SpUtils.put("", homeStr);
        } else {
            try {
                homeStr = homePoi.toJSON().toString();
                SpUtils.put("", homeStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static PoiBean getHomePoi() {
        String homeStr = "";
        try {
            homeStr = (String) SpUtils.get("", homeStr);

            // An empty stored string means no home is set and returns null. A JSON error is logged
            // and also returns null.
            if (!TextUtils.isEmpty(homeStr)) {
                PoiBean homePoi = new PoiBean();
                homePoi.fromJSON(new JSONObject(homeStr));

                return homePoi;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void setCompanyPoi(PoiBean companyPoi) {
        String companyStr = "";
        // Same as the home POI: null clears the value, and a serialisation failure leaves the old
        // value in place.
        if (companyPoi == null) {
            SpUtils.put("company_poi", companyStr);
        } else {
            try {
                companyStr = companyPoi.toJSON().toString();
                SpUtils.put("company_poi", companyStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static PoiBean getCompanyPoi() {
        String companyStr = "";
        try {
            companyStr = (String) SpUtils.get("company_poi", companyStr);

            if (!TextUtils.isEmpty(companyStr)) {
                PoiBean companyPoi = new PoiBean();
                companyPoi.fromJSON(new JSONObject(companyStr));

                return companyPoi;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Unlike the histories, favourites are not capped at 20 items.
     */
    public static void saveRouteFavorites(List<PoiBean> favorites) throws JSONException {
        if (favorites == null || favorites.isEmpty()) {
            SpUtils.put("route_favorite", "");
            return;
        }

        final List<String> jsonItems = new ArrayList<>();
        for (int i = 0; i < favorites.size(); ++i) {
            jsonItems.add(favorites.get(i).toJSON().toString());
        }

        SpUtils.put("route_favorite", StringUtils.join(jsonItems, "<#>"));
    }

    public static List<PoiBean> getRouteFavorites() throws JSONException {
        // Starts as an empty list, so callers get an empty list rather than null when nothing is
        // stored. A malformed item still throws.
        List<PoiBean> favorites = new ArrayList<>();
        String favoriteStr = (String) SpUtils.get("route_favorite", "");

        if (!TextUtils.isEmpty(favoriteStr)) {
            String[] data = StringUtils.split(favoriteStr, "<#>");
            if (data.length > 0) {
                favorites = new ArrayList<>();
                for (String s : data) {
                    final PoiBean poi = new PoiBean();
                    poi.fromJSON(new JSONObject(s));
                    favorites.add(poi);
                }
            }
        }

        return favorites;
    }
}
