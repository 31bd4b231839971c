// Stand-in for AMap search's RideStep: one turn-free stretch of a ride route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RideStep extends RouteStep {
    RideStep(String instruction, float distance, long duration, List<LatLonPoint> polyline) {
        super(instruction, distance, duration, polyline);
    }
}
