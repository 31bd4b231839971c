// Stand-in for AMap search's BusStep: the ride of one step of a bus plan (none for the last step).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusStep {
    private final List<RouteBusLineItem> busLines = new ArrayList<>();

    BusStep(RouteBusLineItem busLine) {
        if (busLine != null) {
            busLines.add(busLine);
        }
    }

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }

    public RouteRailwayItem getRailway() {
        return null;
    }
}
