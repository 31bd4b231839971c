/*
 * Holds the reply to confirmOrder, filled by Gson. PayManager copies its WeChat fields one by one
 * into a PayReq, passes alipayOrder to PayTask, and tags the resulting PayEvent with orderId.
 */
package com.selvorio.net.api.common.vo;

/**
 * A created order: its id, the Alipay order string and the fields of a WeChat PayReq.
 */
public class ConfirmOrderVO {
    /**
     * The order id travels with the payment as extData, so a payment result can be matched back to
     * this order.
     */
    private String orderId;
    /**
     * Passed as is to PayTask.payV2.
     */
    private String alipayOrder;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String sign;

    public String getOrderId() {
        return orderId;
    }

    public String getAlipayOrder() {
        return alipayOrder;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
