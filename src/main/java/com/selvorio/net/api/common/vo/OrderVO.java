/*
 * Holds the order status reply, filled by Gson. An unknown status name leaves payStatus null.
 */
package com.selvorio.net.api.common.vo;

import com.selvorio.net.api.constants.PayStatusEnum;

public class OrderVO {
    private PayStatusEnum payStatus;

    public PayStatusEnum getPayStatus() {
        return payStatus;
    }
}
