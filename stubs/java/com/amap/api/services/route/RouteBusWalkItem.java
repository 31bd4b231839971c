// Stand-in for AMap search's RouteBusWalkItem: the walk of a bus plan's step.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteBusWalkItem extends WalkPath {
    RouteBusWalkItem(float distance, long duration, List<LatLonPoint> polyline, List<WalkStep> steps) {
        super(distance, duration, polyline, steps);
    }
}
