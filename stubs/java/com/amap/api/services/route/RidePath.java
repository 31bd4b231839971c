// Stand-in for AMap search's RidePath: a ride route and its steps.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RidePath extends Path {
    private final List<RideStep> steps;

    RidePath(float distance, long duration, List<LatLonPoint> polyline, List<RideStep> steps) {
        super(distance, duration, polyline);
        this.steps = steps;
    }

    public List<RideStep> getSteps() {
        return steps;
    }
}
