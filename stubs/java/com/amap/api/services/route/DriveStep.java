// Stand-in for AMap search's DriveStep: one turn-free stretch of a drive route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep extends RouteStep {
    DriveStep(String instruction, float distance, long duration, List<LatLonPoint> polyline) {
        super(instruction, distance, duration, polyline);
    }
}
