/*
 * Checks the WeChat pay callback activities. Each of the three WXPayEntryActivity classes, given a
 * PayResp, must finish and post a PayEvent that reflects errCode and carries extData as the order
 * id. The test also checks that the app's component com.selvorio.wxapi.WXPayEntryActivity resolves
 * to an exported alias of the first class.
 */
package com.selvorio.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import com.selvorio.event.PayEvent;
import com.selvorio.net.TestServer;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryTest {
    private TestServer.Events events;

    @Before
    public void setUp() throws Exception {
        events = TestServer.setUp();
    }

    @After
    public void tearDown() {
        events.unregister();
    }

    /**
     * Builds a new instance, hands it a response for order-9 and returns the next PayEvent;
     * respond is called once per code, so events are read in call order.
     */
    private PayEvent respond(Class<? extends Activity> type, int errCode) throws Exception {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = "order-9";
        ((IWXAPIEventHandler) activity).onResp(resp);
        assertTrue(activity.isFinishing());
        return events.next(PayEvent.class);
    }

    @Test
    public void eachCallbackPostsThePayResult() throws Exception {
        for (Class<? extends Activity> type : new Class[]{com.bravaria.daohang.wxapi.WXPayEntryActivity.class,
                com.dralevex.daohang.wxapi.WXPayEntryActivity.class, com.ralsania.daohang.wxapi.WXPayEntryActivity.class}) {
            // errCode 0 succeeds with the order id taken from extData, -2 gives the cancelled
            // message and -1 the failure message.
            PayEvent paid = respond(type, 0);
            assertTrue(paid.isSuccess());
            assertEquals("order-9", paid.getOrderId());
            PayEvent cancelled = respond(type, -2);
            assertFalse(cancelled.isSuccess());
            assertEquals("已取消", cancelled.getMessage());
            assertEquals("支付失败", respond(type, -1).getMessage());
        }
        // WeChat answers <app package>.wxapi.WXPayEntryActivity
        ActivityInfo answer = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName("com.selvorio", "com.selvorio.wxapi.WXPayEntryActivity"), 0);
        // The alias is exported so that another app can start it, and its targetActivity is the
        // first of the three classes.
        assertTrue(answer.exported);
        assertEquals(com.bravaria.daohang.wxapi.WXPayEntryActivity.class.getName(), answer.targetActivity);
    }
}
