// Stand-in support for AMap search's RouteSearch: paths along a street grid between two points, transit via the stations of the POI data file.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class RoutePlanner {
    /** Speeds in metres per second. */
    static final float DRIVE_SPEED = 8.3f;
    static final float WALK_SPEED = 1.2f;
    static final float RIDE_SPEED = 4.2f;
    private static final float SUBWAY_SPEED = 9.7f;
    private static final float BUS_SPEED = 4.5f;
    /** Rails and bus lines wind: their length is the straight line times this. */
    private static final float LINE_FACTOR = 1.2f;
    /** How far one walks to a station. */
    private static final float STATION_RADIUS = 3000;

    private RoutePlanner() {
    }

    /** One straight stretch: the east-west leg first, then the north-south one. */
    static final class Leg {
        final String instruction;
        final float distance;
        final long duration;
        final List<LatLonPoint> points;

        Leg(String instruction, float distance, long duration, List<LatLonPoint> points) {
            this.instruction = instruction;
            this.distance = distance;
            this.duration = duration;
            this.points = points;
        }
    }

    /**
     * Every route here is at most two straight legs, east-west then north-south, each timed at one
     * fixed speed; AMap's drive, walk and ride searches follow the real road network.
     */
    static List<Leg> legs(LatLonPoint from, LatLonPoint to, String verb, float speed) {
        LatLonPoint corner = new LatLonPoint(from.getLatitude(), to.getLongitude());
        List<LatLonPoint[]> parts = new ArrayList<>();
        if (PoiStore.distance(from, corner) >= 1) {
            parts.add(new LatLonPoint[]{from, corner});
        }
        if (PoiStore.distance(corner, to) >= 1) {
            parts.add(new LatLonPoint[]{corner, to});
        }
        List<Leg> legs = new ArrayList<>();
        if (parts.isEmpty()) {
            legs.add(new Leg("到达终点", 0, 0, Arrays.asList(from, to)));
            return legs;
        }
        int lastHeading = -1;
        for (int i = 0; i < parts.size(); i++) {
            LatLonPoint a = parts.get(i)[0];
            LatLonPoint b = parts.get(i)[1];
            int heading = heading(a, b);
            float d = PoiStore.distance(a, b);
            String text = (lastHeading < 0 ? "" : ((heading - lastHeading + 360) % 360 == 90 ? "右转，" : "左转，"))
                    + "向" + direction(heading) + verb + lengthText(d) + (i == parts.size() - 1 ? "到达终点" : "");
            legs.add(new Leg(text, d, Math.round(d / speed), Arrays.asList(a, b)));
            lastHeading = heading;
        }
        return legs;
    }

    private static int heading(LatLonPoint a, LatLonPoint b) {
        if (a.getLatitude() == b.getLatitude()) {
            return b.getLongitude() > a.getLongitude() ? 90 : 270;
        }
        return b.getLatitude() > a.getLatitude() ? 0 : 180;
    }

    private static String direction(int heading) {
        return heading == 0 ? "北" : heading == 90 ? "东" : heading == 180 ? "南" : "西";
    }

    static String lengthText(float metres) {
        return metres < 1000 ? Math.round(metres) + "米" : String.format("%.1f公里", metres / 1000);
    }

    static float distance(List<Leg> legs) {
        float sum = 0;
        for (Leg leg : legs) {
            sum += leg.distance;
        }
        return sum;
    }

    static long duration(List<Leg> legs) {
        long sum = 0;
        for (Leg leg : legs) {
            sum += leg.duration;
        }
        return sum;
    }

    static List<LatLonPoint> polyline(List<Leg> legs) {
        List<LatLonPoint> line = new ArrayList<>();
        for (Leg leg : legs) {
            for (LatLonPoint p : leg.points) {
                if (line.isEmpty() || line.get(line.size() - 1) != p) {
                    line.add(p);
                }
            }
        }
        return line;
    }

    static RouteBusWalkItem walk(LatLonPoint from, LatLonPoint to) {
        List<Leg> legs = legs(from, to, "步行", WALK_SPEED);
        List<WalkStep> steps = new ArrayList<>();
        for (Leg leg : legs) {
            steps.add(new WalkStep(leg.instruction, leg.distance, leg.duration, leg.points));
        }
        return new RouteBusWalkItem(distance(legs), duration(legs), polyline(legs), steps);
    }

    /**
     * Transit plans: walk to one of the two stations nearest the start, ride (changing once if no
     * line serves both ends) to one of the two stations nearest the end, walk on. Fastest first.
     * None when the two ends share their nearest station or lie in different cities.
     */
    static List<BusPath> busPaths(LatLonPoint from, LatLonPoint to) {
        // Transit plans here use only local stations within 3000 metres of each end, with at most
        // one change and no trains; AMap plans transit from its own line data.
        List<PoiItem> starts = stations(from);
        List<PoiItem> ends = stations(to);
        List<BusPath> paths = new ArrayList<>();
        if (!starts.isEmpty() && !ends.isEmpty() && starts.get(0) == ends.get(0)) {
            return paths;
        }
        Set<String> seen = new LinkedHashSet<>();
        for (PoiItem a : starts) {
            for (PoiItem b : ends) {
                if (a == b || !PoiStore.sameCity(a.getCityName(), b.getCityName())) {
                    continue;
                }
                List<PoiItem> stops = new ArrayList<>();
                List<String> rides = new ArrayList<>();
                String common = commonLine(a, b);
                if (common != null) {
                    stops.add(a);
                    rides.add(common);
                } else {
                    PoiItem change = transfer(a, b);
                    if (change == null) {
                        continue;
                    }
                    stops.add(a);
                    rides.add(commonLine(a, change));
                    stops.add(change);
                    rides.add(commonLine(change, b));
                }
                stops.add(b);
                if (seen.add(rides.toString())) {
                    paths.add(busPath(from, to, stops, rides));
                }
            }
        }
        Collections.sort(paths, (p, q) -> Long.compare(p.getDuration(), q.getDuration()));
        return paths;
    }

    private static BusPath busPath(LatLonPoint from, LatLonPoint to, List<PoiItem> stops, List<String> rides) {
        List<BusStep> steps = new ArrayList<>();
        List<LatLonPoint> line = new ArrayList<>();
        RouteBusWalkItem firstWalk = walk(from, stops.get(0).getLatLonPoint());
        RouteBusWalkItem lastWalk = walk(stops.get(stops.size() - 1).getLatLonPoint(), to);
        line.addAll(firstWalk.getPolyline());
        float rideDistance = 0;
        float subwayDistance = 0;
        long duration = firstWalk.getDuration() + lastWalk.getDuration();
        int busRides = 0;
        for (int i = 0; i < rides.size(); i++) {
            String name = rides.get(i);
            boolean subway = stops.get(i).getTypeDes().contains("地铁站");
            float d = PoiStore.distance(stops.get(i).getLatLonPoint(), stops.get(i + 1).getLatLonPoint()) * LINE_FACTOR;
            rideDistance += d;
            if (subway) {
                subwayDistance += d;
            } else {
                busRides++;
            }
            duration += Math.round(d / (subway ? SUBWAY_SPEED : BUS_SPEED));
            steps.add(new BusStep(new RouteBusLineItem(name, subway ? "地铁线路" : "普通公交")));
            line.add(stops.get(i + 1).getLatLonPoint());
        }
        steps.add(new BusStep(null));
        line.addAll(lastWalk.getPolyline());
        float walkDistance = firstWalk.getDistance() + lastWalk.getDistance();
        // The fare is a flat 2 yuan per bus ride plus a subway fare by total subway length, e.g. 2
        // bus rides and 14 km of subway give 2*2+5 = 9 yuan; AMap returns the fare with each plan.
        float cost = busRides * 2 + (subwayDistance > 0 ? subwayFare(subwayDistance) : 0);
        return new BusPath(walkDistance + rideDistance, duration, line, steps, cost, walkDistance);
    }

    /** Distance fare in yuan: 3 up to 6 km, 4 to 12, 5 to 22, 6 to 32, then 1 more per 20 km. */
    private static float subwayFare(float metres) {
        float km = metres / 1000;
        if (km <= 6) {
            return 3;
        } else if (km <= 12) {
            return 4;
        } else if (km <= 22) {
            return 5;
        } else if (km <= 32) {
            return 6;
        }
        return 6 + (float) Math.ceil((km - 32) / 20);
    }

    private static List<PoiItem> stations(LatLonPoint point) {
        List<PoiItem> list = new ArrayList<>();
        for (PoiItem poi : PoiStore.around(point, STATION_RADIUS)) {
            if (isStation(poi) && list.size() < 2) {
                list.add(poi);
            }
        }
        return list;
    }

    private static boolean isStation(PoiItem poi) {
        return poi.getTypeDes().contains("地铁站") || poi.getTypeDes().contains("公交车站");
    }

    /** A station's address lists its lines, split by ';'. */
    private static String commonLine(PoiItem a, PoiItem b) {
        List<String> lines = Arrays.asList(b.getSnippet().split(";"));
        for (String line : a.getSnippet().split(";")) {
            if (lines.contains(line)) {
                return line;
            }
        }
        return null;
    }

    /** The station of the same city, sharing a line with each end, with the shortest detour. */
    private static PoiItem transfer(PoiItem a, PoiItem b) {
        PoiItem best = null;
        float bestLength = Float.MAX_VALUE;
        for (PoiItem t : PoiStore.all()) {
            if (t == a || t == b || !isStation(t) || !PoiStore.sameCity(t.getCityName(), a.getCityName())
                    || commonLine(a, t) == null || commonLine(t, b) == null) {
                continue;
            }
            float length = PoiStore.distance(a.getLatLonPoint(), t.getLatLonPoint())
                    + PoiStore.distance(t.getLatLonPoint(), b.getLatLonPoint());
            if (length < bestLength) {
                bestLength = length;
                best = t;
            }
        }
        return best;
    }
}
