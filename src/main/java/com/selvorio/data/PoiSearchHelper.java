/*
 * Turns AMap place searches into PoiBean lists for a PoiSearchView. The two keyword searches share
 * one private method, which sets the page size, page number and city restriction and then starts
 * an asynchronous PoiSearch. The point lookup uses a reverse geocode instead. Every outcome ends
 * either in onNoData, or in setSearchResult followed by onShowData, each tagged "search".
 */
package com.selvorio.data;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selvorio.model.PoiBean;
import com.selvorio.search.PoiSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Place search through AMap: by keyword in a city, by keyword around a place, and the places
 * around a point. Results come to the PoiSearchView on the UI thread, 20 per page, pages from 1.
 */
public class PoiSearchHelper {
    private static final int PAGE_SIZE = 20;
    /**
     * The radius in metres of searchNearby's circle around the centre.
     */
    private static final int NEARBY_RADIUS = 5000;
    /**
     * The status code AMap's callbacks report on success; any other code is treated as no data.
     */
    private static final int SUCCESS = 1000;

    private final Context context;

    public PoiSearchHelper(Context context) {
        this.context = context;
    }

    public void searchInCity(String keyword, String city, int page, PoiSearchView view) {
        // cityLimit true keeps results inside the given city.
        search(new PoiSearch.Query(keyword, "", city), true, page, null, view);
    }

    public void searchNearby(PoiBean centre, String keyword, int page, PoiSearchView view) {
        LatLonPoint point = new LatLonPoint(centre.getLatitude(), centre.getLongitude());
        // cityLimit is false here, so the 5000 m bound limits the area. The centre's city is still
        // passed as the query city.
        search(new PoiSearch.Query(keyword, "", centre.getCity()), false, page,
                new PoiSearch.SearchBound(point, NEARBY_RADIUS), view);
    }

    /**
     * The places within radius metres of the point, nearest first.
     */
    public void searchLatLng(double lat, double lng, int radius, final PoiSearchView view) {
        // A new GeocodeSearch is made for each call, so each listener answers only its own query.
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                if (code == SUCCESS && result != null && result.getRegeocodeAddress() != null) {
                    // Only the nearby places of the address are used; the address text itself is
                    // dropped.
                    deliver(result.getRegeocodeAddress().getPois(), view);
                } else {
                    view.onNoData("search");
                }
            }
        });
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(lat, lng), radius, GeocodeSearch.AMAP));
    }

    private void search(PoiSearch.Query query, boolean cityLimit, int page, PoiSearch.SearchBound bound,
                        final PoiSearchView view) {
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(page);
        query.setCityLimit(cityLimit);
        PoiSearch poiSearch = new PoiSearch(context, query);
        if (bound != null) {
            poiSearch.setBound(bound);
        }
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                if (code != SUCCESS || result == null) {
                    view.onNoData("search");
                    return;
                }
                List<SuggestionCity> cities = result.getSearchSuggestionCitys();
                // When the keyword matches nothing here but AMap suggests other cities, the view
                // gets that list. deliver then still calls onNoData for the empty page.
                if (result.getPois().isEmpty() && cities != null && !cities.isEmpty()) {
                    view.setSuggestCityList(cities);
                }
                deliver(result.getPois(), view);
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Copies each item's title, snippet, city name, area code and coordinates into a PoiBean. The
     * whole list is set on the view before onShowData is called.
     */
    private static void deliver(List<PoiItem> items, PoiSearchView view) {
        if (items == null || items.isEmpty()) {
            view.onNoData("search");
            return;
        }
        ArrayList<PoiBean> list = new ArrayList<>();
        for (PoiItem item : items) {
            PoiBean poi = new PoiBean();
            poi.setName(item.getTitle());
            poi.setAddress(item.getSnippet());
            poi.setCity(item.getCityName());
            poi.setAdcode(item.getAdCode());
            poi.setLatitude(item.getLatLonPoint().getLatitude());
            poi.setLongitude(item.getLatLonPoint().getLongitude());
            list.add(poi);
        }
        view.setSearchResult(list);
        view.onShowData("search");
    }
}
