package com.selvorio.net.api.common.dto;

import com.selvorio.net.api.common.BaseDto;
import com.selvorio.net.api.constants.PayTypeEnum;

import java.math.BigDecimal;

public class ConfirmOrderDto extends BaseDto {
    private final String sku;
    private final PayTypeEnum payType;
    /** The contact phone of a VIP order, "" for a donation. */
    private final String tag;
    private final String payAppsInfo;
    private final BigDecimal price;
    /** A donation's DashangDto as JSON, "" otherwise. */
    private final String remark;

    public ConfirmOrderDto(String sku, PayTypeEnum payType, String tag, String payAppsInfo, BigDecimal price, String remark) {
        this.sku = sku;
        this.payType = payType;
        this.tag = tag;
        this.payAppsInfo = payAppsInfo;
        this.price = price;
        this.remark = remark;
    }
}
