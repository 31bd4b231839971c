/*
 * Purchasable features, each with a Chinese label. Constant names are what Gson sends and reads.
 */
package com.selvorio.net.api.constants;

public enum FeatureEnum {
    BEIDOU("北斗导航");

    private final String desc;

    FeatureEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
