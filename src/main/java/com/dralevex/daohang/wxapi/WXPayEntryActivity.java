/*
 * Receives WeChat SDK payment results and republishes them as PayEvents. onCreate builds an IWXAPI
 * from the cached wxappId config and passes it the launching intent, and onNewIntent feeds later
 * intents to the same api, so the SDK calls onReq or onResp on this activity. onResp posts on the
 * default EventBus, then finishes.
 */
package com.dralevex.daohang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvorio.R;
import com.selvorio.event.PayEvent;
import com.selvorio.net.api.CacheUtils;

import de.greenrobot.event.EventBus;

/**
 * 介绍:wx回调
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set once in onCreate; onNewIntent uses it without a null check, so it depends on onCreate
     * having run.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        String wxappId = CacheUtils.getLoginData().getConfig("wxappId", "");
        api = WXAPIFactory.createWXAPI(this, wxappId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d("WXPayEntryActivity", "onPayReq, errCode = " + req.getType());

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode + resp.errStr + resp.openId + "transaction=" + resp.transaction);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Code 0 means success and carries the PayResp extData; -2 becomes a "已取消" failure;
            // every other code becomes "支付失败".
            if (resp.errCode == 0) {
                EventBus.getDefault().post(new PayEvent().setSuccess(true).setExtData(((PayResp) resp).extData));
            } else if (resp.errCode == -2) {
                EventBus.getDefault().post(new PayEvent().setSuccess(false).setMessage("已取消"));
            } else {
                EventBus.getDefault().post(new PayEvent().setSuccess(false).setMessage("支付失败"));
            }

        }
        // Reached for all responses, so anything other than a payment response just closes the
        // activity with no event.
        WXPayEntryActivity.this.finish();
    }
}
