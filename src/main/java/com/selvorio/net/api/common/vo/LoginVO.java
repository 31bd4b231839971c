/*
 * Holds the login reply, filled by Gson. Its config values are always read through getConfig so
 * that missing or empty values fall back to a default, and getUserFeatures never returns null.
 */
package com.selvorio.net.api.common.vo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The login answer: the session token, the user's paid features and the app config.
 */
public class LoginVO {
    private String token;
    private Map<String, String> config = new HashMap<>();
    private List<UserFeatureVO> userFeatures = new ArrayList<>();

    public String getToken() {
        return token;
    }

    /**
     * A null map, a missing key and an empty value all give the default. For example, a value of
     * "" for "app_download_url" returns the supplied default.
     */
    public String getConfig(String key, String defaultValue) {
        String value = config == null ? null : config.get(key);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    public boolean getConfigBoolean(String key, boolean defaultValue) {
        // Passing null as the default lets a missing value be told apart from a present one.
        String value = getConfig(key, null);
        // parseBoolean ignores case: "TRUE" gives true, "yes" gives false, and a missing value
        // gives defaultValue.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public List<UserFeatureVO> getUserFeatures() {
        // The JSON can set the list to null, so callers receive a new empty list in that case.
        // Adding to that list changes nothing stored.
        return userFeatures == null ? new ArrayList<UserFeatureVO>() : userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }
}
