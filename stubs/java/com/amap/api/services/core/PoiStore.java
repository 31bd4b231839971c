// Stand-in support for AMap search: the POI data file (pois.tsv beside this class) and distances.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PoiStore {
    private static List<PoiItem> pois;

    private PoiStore() {
    }

    /** All places of the data file, in file order. */
    public static synchronized List<PoiItem> all() {
        if (pois == null) {
            List<PoiItem> list = new ArrayList<>();
            try (InputStream in = PoiStore.class.getResourceAsStream("pois.tsv")) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    // name, type, address, city, adcode, lat, lng
                    String[] f = line.split("\t");
                    if (f.length < 7 || line.startsWith("#")) {
                        continue;
                    }
                    list.add(new PoiItem(f[0], f[1], f[2], f[3], f[4],
                            new LatLonPoint(Double.parseDouble(f[5]), Double.parseDouble(f[6]))));
                }
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("pois.tsv unreadable", e);
            }
            pois = Collections.unmodifiableList(list);
        }
        return pois;
    }

    /** Great-circle distance in metres. */
    public static float distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /** "北京市" and "北京" name the same city. */
    public static boolean sameCity(String a, String b) {
        return a != null && b != null && !a.isEmpty() && strip(a).equals(strip(b));
    }

    private static String strip(String city) {
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** The place nearest to the point, or null when there is none. */
    public static PoiItem nearest(LatLonPoint point) {
        PoiItem best = null;
        float bestDistance = Float.MAX_VALUE;
        for (PoiItem poi : all()) {
            float d = distance(point, poi.getLatLonPoint());
            if (d < bestDistance) {
                bestDistance = d;
                best = poi;
            }
        }
        return best;
    }

    /** The places within radius metres of the point, nearest first. */
    public static List<PoiItem> around(LatLonPoint point, float radius) {
        List<PoiItem> list = new ArrayList<>();
        for (PoiItem poi : all()) {
            if (distance(point, poi.getLatLonPoint()) <= radius) {
                list.add(poi);
            }
        }
        Collections.sort(list, (p, q) -> Float.compare(distance(point, p.getLatLonPoint()), distance(point, q.getLatLonPoint())));
        return list;
    }
}
