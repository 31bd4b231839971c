// Stand-in for AMap search's RegeocodeAddress: city, area code and nearby places of a point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final String city;
    private final String adCode;
    private final List<PoiItem> pois;

    RegeocodeAddress(String city, String adCode, List<PoiItem> pois) {
        this.city = city;
        this.adCode = adCode;
        this.pois = pois;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
