// Stand-in for AMap search's PoiItem: one place of the POI data file.
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String typeDes;
    private final String snippet;
    private final String cityName;
    private final String adCode;
    private final LatLonPoint point;

    /**
     * This constructor is package-private here, so only PoiStore builds places; AMap's PoiItem is
     * built through a public constructor.
     */
    PoiItem(String title, String typeDes, String snippet, String cityName, String adCode, LatLonPoint point) {
        this.title = title;
        this.typeDes = typeDes;
        this.snippet = snippet;
        this.cityName = cityName;
        this.adCode = adCode;
        this.point = point;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdCode() {
        return adCode;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    @Override
    public String toString() {
        return title;
    }
}
