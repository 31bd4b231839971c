/*
 * One feature granted by a product, as sent by the server. Gson fills the fields and the class
 * exposes getters only.
 */
package com.selvorio.net.api.common.vo;

import com.selvorio.net.api.constants.ExpireUnitEnum;
import com.selvorio.net.api.constants.FeatureEnum;

public class ProductFeatureVO {
    /**
     * Gson reads this by enum constant name. A name missing from FeatureEnum leaves the field
     * null.
     */
    private FeatureEnum feature;
    private boolean limitAmount;
    private String amountDesc;
    private boolean limitExpireTime;
    private int expireLength;
    /**
     * Gson reads this by enum constant name. A name missing from ExpireUnitEnum leaves the field
     * null.
     */
    private ExpireUnitEnum expireUnit;

    public FeatureEnum getFeature() {
        return feature;
    }

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public int getExpireLength() {
        return expireLength;
    }

    public ExpireUnitEnum getExpireUnit() {
        return expireUnit;
    }
}
