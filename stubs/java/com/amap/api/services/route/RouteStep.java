// Stand-in support for AMap search's route steps: what Drive/Walk/RideStep share.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Steps here hold only these four values; AMap's steps also give road, orientation and action.
 */
public abstract class RouteStep {
    private final String instruction;
    private final float distance;
    private final long duration;
    private final List<LatLonPoint> polyline;

    RouteStep(String instruction, float distance, long duration, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.distance = distance;
        this.duration = duration;
        this.polyline = polyline;
    }

    public String getInstruction() {
        return instruction;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
