// Stand-in for AMap search's RouteSearch: drive, walk, ride and transit routes computed from the two points.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Each route is built on the calling thread before the callback is posted, with code 1000, or 1901
 * when a point is null; AMap computes routes on its servers and can report other failure codes.
 */
public class RouteSearch {
    private static final int SUCCESS = 1000;
    /** The answer when a point is missing. */
    private static final int INVALID_PARAMS = 1901;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final OnRouteSearchListener target = listener;
        final FromAndTo ft = query.fromAndTo;
        final DriveRouteResult result = ft.isValid() ? new DriveRouteResult(single(drivePath(ft))) : null;
        handler.post(() -> {
            if (target != null) {
                target.onDriveRouteSearched(result, result == null ? INVALID_PARAMS : SUCCESS);
            }
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final OnRouteSearchListener target = listener;
        final FromAndTo ft = query.fromAndTo;
        final WalkRouteResult result = ft.isValid()
                ? new WalkRouteResult(single((WalkPath) RoutePlanner.walk(ft.from, ft.to))) : null;
        handler.post(() -> {
            if (target != null) {
                target.onWalkRouteSearched(result, result == null ? INVALID_PARAMS : SUCCESS);
            }
        });
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        final OnRouteSearchListener target = listener;
        final FromAndTo ft = query.fromAndTo;
        final RideRouteResult result = ft.isValid() ? new RideRouteResult(single(ridePath(ft))) : null;
        handler.post(() -> {
            if (target != null) {
                target.onRideRouteSearched(result, result == null ? INVALID_PARAMS : SUCCESS);
            }
        });
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        final OnRouteSearchListener target = listener;
        final FromAndTo ft = query.fromAndTo;
        final BusRouteResult result = ft.isValid() ? new BusRouteResult(RoutePlanner.busPaths(ft.from, ft.to)) : null;
        handler.post(() -> {
            if (target != null) {
                target.onBusRouteSearched(result, result == null ? INVALID_PARAMS : SUCCESS);
            }
        });
    }

    private static DrivePath drivePath(FromAndTo ft) {
        List<RoutePlanner.Leg> legs = RoutePlanner.legs(ft.from, ft.to, "行驶", RoutePlanner.DRIVE_SPEED);
        List<DriveStep> steps = new ArrayList<>();
        for (RoutePlanner.Leg leg : legs) {
            steps.add(new DriveStep(leg.instruction, leg.distance, leg.duration, leg.points));
        }
        return new DrivePath(RoutePlanner.distance(legs), RoutePlanner.duration(legs), RoutePlanner.polyline(legs), steps);
    }

    private static RidePath ridePath(FromAndTo ft) {
        List<RoutePlanner.Leg> legs = RoutePlanner.legs(ft.from, ft.to, "骑行", RoutePlanner.RIDE_SPEED);
        List<RideStep> steps = new ArrayList<>();
        for (RoutePlanner.Leg leg : legs) {
            steps.add(new RideStep(leg.instruction, leg.distance, leg.duration, leg.points));
        }
        return new RidePath(RoutePlanner.distance(legs), RoutePlanner.duration(legs), RoutePlanner.polyline(legs), steps);
    }

    private static <T> List<T> single(T path) {
        List<T> list = new ArrayList<>();
        list.add(path);
        return list;
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        boolean isValid() {
            return from != null && to != null;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        /** The mode, the points to pass, the areas and the road to avoid are not used by the stand-in. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;

        /** The mode, city and night flag are not used: the stations near the two points decide. */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }
}
