// Stand-in for AMap search's WalkStep: one turn-free stretch of a walk route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkStep extends RouteStep {
    WalkStep(String instruction, float distance, long duration, List<LatLonPoint> polyline) {
        super(instruction, distance, duration, polyline);
    }
}
