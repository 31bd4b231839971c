// Stand-in for AMap search's RouteBusLineItem: the subway or bus line ridden in a step.
package com.amap.api.services.route;

public class RouteBusLineItem {
    private final String busLineName;
    private final String busLineType;

    RouteBusLineItem(String busLineName, String busLineType) {
        this.busLineName = busLineName;
        this.busLineType = busLineType;
    }

    public String getBusLineName() {
        return busLineName;
    }

    /** "地铁线路" or "普通公交". */
    public String getBusLineType() {
        return busLineType;
    }
}
