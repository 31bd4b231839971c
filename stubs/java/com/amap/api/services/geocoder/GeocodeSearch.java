// Stand-in for AMap search's GeocodeSearch: reverse geocode from the POI data file (core/pois.tsv).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;

import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers from local POI data on the calling thread, always with code 1000; AMap queries its
     * servers and can return error codes.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        // A radius of 0 or less means the default of 1000 metres.
        List<PoiItem> pois = PoiStore.around(query.point, query.radius > 0 ? query.radius : 1000);
        PoiItem nearest = PoiStore.nearest(query.point);
        final RegeocodeResult result = new RegeocodeResult(nearest == null
                ? new RegeocodeAddress("", "", pois)
                : new RegeocodeAddress(nearest.getCityName(), nearest.getAdCode(), pois));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onRegeocodeSearched(result, 1000);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);
    }
}
