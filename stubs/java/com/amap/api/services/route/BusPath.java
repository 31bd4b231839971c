// Stand-in for AMap search's BusPath: one transit plan with its steps, fare and walking length.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class BusPath extends Path {
    private final List<BusStep> steps;
    private final float cost;
    private final float walkDistance;

    BusPath(float distance, long duration, List<LatLonPoint> polyline, List<BusStep> steps, float cost, float walkDistance) {
        super(distance, duration, polyline);
        this.steps = steps;
        this.cost = cost;
        this.walkDistance = walkDistance;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    /** Fare in yuan. */
    public float getCost() {
        return cost;
    }

    public float getWalkDistance() {
        return walkDistance;
    }
}
