/*
 * One feature the user owns, as listed in LoginVO and returned by userFeatures.
 */
package com.selvorio.net.api.common.vo;

import com.selvorio.net.api.constants.FeatureEnum;

public class UserFeatureVO {
    private FeatureEnum feature;

    public FeatureEnum getFeature() {
        return feature;
    }
}
