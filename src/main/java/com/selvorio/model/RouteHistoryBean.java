/*
 * Stores one trip as start and end names with coordinates, plus a timestamp, and converts it to
 * and from JSON. Because time is left out of equality, looking up a trip by equals matches the
 * same route recorded at another moment. A missing coordinate makes fromJSON throw, while missing
 * names and time fall back to null and 0.
 */
package com.selvorio.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路线历史: 起点和终点; equals/hashCode ignore the time.
 */
public class RouteHistoryBean {
    private String nameStart;
    private double latStart;
    private double lngStart;
    private String nameEnd;
    private double latEnd;
    private double lngEnd;
    /**
     * Set through setTime and written by toJSON; 0 when absent from stored JSON.
     */
    private long time;

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        // org.json drops null names from the JSON, and fromJSON's null fallback restores them.
        json.put("nameStart", nameStart);
        json.put("latStart", latStart);
        json.put("lngStart", lngStart);
        json.put("nameEnd", nameEnd);
        json.put("latEnd", latEnd);
        json.put("lngEnd", lngEnd);
        json.put("time", time);
        return json;
    }

    public void fromJSON(JSONObject json) throws JSONException {
        nameStart = json.optString("nameStart", null);
        // All four coordinates are required; any missing one throws JSONException.
        latStart = json.getDouble("latStart");
        lngStart = json.getDouble("lngStart");
        nameEnd = json.optString("nameEnd", null);
        latEnd = json.getDouble("latEnd");
        lngEnd = json.getDouble("lngEnd");
        // optLong returns 0 when "time" is missing or not a number.
        time = json.optLong("time");
    }

    public String getNameStart() {
        return nameStart;
    }

    public void setNameStart(String nameStart) {
        this.nameStart = nameStart;
    }

    public double getLatStart() {
        return latStart;
    }

    public void setLatStart(double latStart) {
        this.latStart = latStart;
    }

    public double getLngStart() {
        return lngStart;
    }

    public void setLngStart(double lngStart) {
        this.lngStart = lngStart;
    }

    public String getNameEnd() {
        return nameEnd;
    }

    public void setNameEnd(String nameEnd) {
        this.nameEnd = nameEnd;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public void setLatEnd(double latEnd) {
        this.latEnd = latEnd;
    }

    public double getLngEnd() {
        return lngEnd;
    }

    public void setLngEnd(double lngEnd) {
        this.lngEnd = lngEnd;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RouteHistoryBean)) return false;
        RouteHistoryBean other = (RouteHistoryBean) o;
        // Double.compare keeps equality consistent with the bit-based hash: NaN equals NaN, and
        // 0.0 differs from -0.0.
        return Double.compare(latStart, other.latStart) == 0
                && Double.compare(lngStart, other.lngStart) == 0
                && Double.compare(latEnd, other.latEnd) == 0
                && Double.compare(lngEnd, other.lngEnd) == 0
                && TextUtils.equals(nameStart, other.nameStart)
                && TextUtils.equals(nameEnd, other.nameEnd);
    }

    @Override
    public int hashCode() {
        int result = nameStart != null ? nameStart.hashCode() : 0;
        result = 31 * result + (nameEnd != null ? nameEnd.hashCode() : 0);
        // Coordinates are mixed in a fixed order, so swapping start and end values gives a
        // different hash.
        double[] values = {latStart, lngStart, latEnd, lngEnd};
        for (double v : values) {
            long bits = Double.doubleToLongBits(v);
            result = 31 * result + (int) (bits ^ (bits >>> 32));
        }
        return result;
    }
}
