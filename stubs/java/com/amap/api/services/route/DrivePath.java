// Stand-in for AMap search's DrivePath: a drive route and its steps.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DrivePath extends Path {
    private final List<DriveStep> steps;

    DrivePath(float distance, long duration, List<LatLonPoint> polyline, List<DriveStep> steps) {
        super(distance, duration, polyline);
        this.steps = steps;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
