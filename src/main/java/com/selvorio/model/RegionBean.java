/*
 * fromJSON fills name and a fresh city list. Both getters return null until fromJSON has read an
 * object.
 */
package com.selvorio.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份及其城市, read from region.json entries of the form {"name": "...", "child": ["...", ...]}.
 */
public class RegionBean {
    private String name;
    private List<String> child;

    public void fromJSON(JSONObject json) throws JSONException {
        if (json == null) {
            // A null object leaves both fields as they were.
            return;
        }
        // name is required; getString throws if it is missing.
        name = json.getString("name");
        child = new ArrayList<>();
        // A missing "child" array leaves an empty list rather than null.
        JSONArray cities = json.optJSONArray("child");
        if (cities != null) {
            for (int i = 0; i < cities.length(); i++) {
                child.add(cities.getString(i));
            }
        }
    }

    public String getName() {
        return name;
    }

    public List<String> getChild() {
        return child;
    }
}
