/*
 * A single shared instance that starts a payment for a confirmed order. setWxApi must come before
 * payByWechat, and setActivity before payByAlipay. A WeChat payment that cannot be started, and
 * every Alipay result, is posted as a PayEvent carrying the order id. A WeChat payment that does
 * start posts no event from here.
 */
package com.selvorio.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.selvorio.event.PayEvent;
import com.selvorio.net.api.common.vo.ConfirmOrderVO;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * Hands a created order to WeChat or Alipay; the result comes back as a PayEvent carrying the order id.
 */
public class PayManager {
    private static final PayManager instance = new PayManager();
    /**
     * The shared instance keeps the last Activity set here until it is replaced.
     */
    private Activity activity;
    private IWXAPI wxApi;

    public static PayManager getInstance() {
        return instance;
    }

    /**
     * Returns this so the two setters can be chained after getInstance().
     */
    public PayManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PayManager setWxApi(IWXAPI wxApi) {
        this.wxApi = wxApi;
        return this;
    }

    public void payByWechat(ConfirmOrderVO order) {
        PayReq req = new PayReq();
        req.appId = order.getAppId();
        req.partnerId = order.getPartnerId();
        req.prepayId = order.getPrepayId();
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        req.packageValue = order.getPackageValue();
        req.sign = order.getSign();
        // The SDK hands extData back with its pay response, so the result can be tied to this
        // order.
        req.extData = order.getOrderId();
        // The SDK refuses the request when WeChat is not installed
        if (wxApi == null || !wxApi.sendReq(req)) {
            // Both a missing API and a refused request end in the same failure event, so the
            // caller always learns of a payment that never started.
            EventBus.getDefault().post(new PayEvent().setSuccess(false).setMessage("无法调起微信支付").setExtData(order.getOrderId()));
        }
    }

    /** Runs on a worker thread: PayTask blocks until Alipay answers. */
    public void payByAlipay(ConfirmOrderVO order) {
        // The true argument lets the SDK show its own loading UI. The call returns only once the
        // user has finished in Alipay.
        Map<String, String> result = new PayTask(activity).payV2(order.getAlipayOrder(), true);
        String status = result.get("resultStatus");
        // Only "9000" counts as success. A success event carries no message.
        PayEvent event = new PayEvent().setSuccess("9000".equals(status)).setExtData(order.getOrderId());
        // "6001" is marked as a cancellation, and any other non-success status gets a generic
        // failure message. For example, "4000" gives success=false with "支付失败".
        if ("6001".equals(status)) {
            event.setMessage("已取消");
        } else if (!event.isSuccess()) {
            event.setMessage("支付失败");
        }
        EventBus.getDefault().post(event);
    }
}
