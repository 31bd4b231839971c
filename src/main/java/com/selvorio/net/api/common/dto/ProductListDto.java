/*
 * Selects products by feature. Gson sends the enum as its constant name, for example "BEIDOU".
 */
package com.selvorio.net.api.common.dto;

import com.selvorio.net.api.common.BaseDto;
import com.selvorio.net.api.constants.FeatureEnum;

public class ProductListDto extends BaseDto {
    private final FeatureEnum feature;

    public ProductListDto(FeatureEnum feature) {
        this.feature = feature;
    }
}
