// Stand-in for AMap search's PoiSearch: keyword and nearby search over the POI data file (core/pois.tsv).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * Matches are found on the calling thread from local POI data and always reported with code
     * 1000; AMap's search runs on its servers and can return error codes.
     */
    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        final PoiResult result = search();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onPoiSearched(result, 1000);
            }
        });
    }

    private PoiResult search() {
        List<PoiItem> matches = new ArrayList<>();
        List<PoiItem> source = bound == null ? PoiStore.all() : PoiStore.around(bound.center, bound.radius);
        for (PoiItem poi : source) {
            if (query.matches(poi)) {
                matches.add(poi);
            }
        }
        List<SuggestionCity> suggestions = new ArrayList<>();
        String city = query.city;
        if (bound == null && city != null && !city.isEmpty()) {
            List<PoiItem> inCity = new ArrayList<>();
            List<PoiItem> elsewhere = new ArrayList<>();
            for (PoiItem poi : matches) {
                (PoiStore.sameCity(city, poi.getCityName()) ? inCity : elsewhere).add(poi);
            }
            if (inCity.isEmpty()) {
                // Nothing in the asked city: name the cities where the keyword does match.
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (PoiItem poi : elsewhere) {
                    Integer n = counts.get(poi.getCityName());
                    counts.put(poi.getCityName(), n == null ? 1 : n + 1);
                }
                for (Map.Entry<String, Integer> e : counts.entrySet()) {
                    suggestions.add(new SuggestionCity(e.getKey(), e.getValue()));
                }
                matches = inCity;
            } else {
                matches = inCity;
                if (!query.cityLimit) {
                    matches.addAll(elsewhere);
                }
            }
        }
        int size = query.pageSize;
        int from = (Math.max(query.pageNum, 1) - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < matches.size() && i < from + size; i++) {
            page.add(matches.get(i));
        }
        return new PoiResult(page, suggestions);
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword.trim();
            this.type = type == null ? "" : type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        /**
         * A place matches by plain substring of the keyword in its title, type or address, and of
         * the type in its type text; in AMap, matching and order are decided by its servers.
         */
        boolean matches(PoiItem poi) {
            boolean keywordHit = keyword.isEmpty() || poi.getTitle().contains(keyword)
                    || poi.getTypeDes().contains(keyword) || poi.getSnippet().contains(keyword);
            return keywordHit && (type.isEmpty() || poi.getTypeDes().contains(type));
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /** A circle of radius metres; its places come nearest first. */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
