// Stand-in for AMap search's RouteRailwayItem: an intercity train of a bus plan (the stand-in plans none).
package com.amap.api.services.route;

public class RouteRailwayItem {
    private final String name;

    RouteRailwayItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
