/*
 * Drives the purchase screen PayActivity after a guest login, mostly against the local API server.
 * Tests that need answers the server cannot give call PayTests.fakeServer. It swaps HttpUtils'
 * CommonApiService for a proxy that returns fixed JSON for the named methods and counts those
 * calls, and tearDown calls PayTests.realServer to undo it. start() builds the screen and waits
 * for the product list, because products load asynchronously.
 */
package com.selvorio.pay;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvorio.R;
import com.selvorio.act.PayActivity;
import com.selvorio.adapter.ProductAdapter;
import com.selvorio.dialog.CommonDialog;
import com.selvorio.dialog.MergeFeatureDialog;
import com.selvorio.event.PayEvent;
import com.selvorio.net.TestServer;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.net.api.HttpUtils;
import com.selvorio.net.api.common.CommonApiService;
import com.selvorio.net.api.common.dto.ConfirmOrderDto;
import com.selvorio.net.api.common.dto.OrderStatusDto;
import com.selvorio.net.api.constants.FeatureEnum;
import com.selvorio.net.api.constants.PayStatusEnum;
import com.selvorio.net.api.constants.PayTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private TestServer.Events events;
    /**
     * Null when a test has already destroyed its screen, which tearDown checks before destroying.
     */
    private ActivityController<PayActivity> controller;

    @Before
    public void setUp() throws Exception {
        events = PayTests.login();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.destroy();
        }
        events.unregister();
        PayTests.realServer();
    }

    private PayActivity start() throws Exception {
        controller = Robolectric.buildActivity(PayActivity.class).setup();
        PayActivity activity = controller.get();
        PayTests.await(() -> activity.viewBinding.recyclerView.getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Toasts for server answers appear asynchronously, so this waits until the latest toast has
     * the given text instead of reading it once.
     */
    private void toast(String text) throws Exception {
        PayTests.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void productsPhoneCheckAndAlipayOrderThatStaysUnpaid() throws Exception {
        PayActivity activity = start();
        ProductAdapter adapter = (ProductAdapter) activity.viewBinding.recyclerView.getAdapter();
        // Three products, with vip_month selected and checked by default; the WeChat button stays
        // GONE and no VIP warning dialog is shown.
        assertEquals(3, adapter.getItemCount());
        assertEquals("vip_month", adapter.getSelectedProduct().getSku());
        assertTrue(adapter.getSelectedProduct().isChecked());
        assertEquals("开通会员，畅享北斗导航全部功能", activity.viewBinding.description.getText().toString());
        assertEquals(View.GONE, activity.viewBinding.btnWechatPay.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonDialog);

        RecyclerView list = activity.viewBinding.recyclerView;
        // Clicking the second row selects vip_year; measure and layout run a layout pass so the
        // rows' selected state is current when read.
        list.getChildAt(1).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("vip_year", adapter.getSelectedProduct().getSku());
        assertTrue(list.getChildAt(1).isSelected());
        assertFalse(list.getChildAt(0).isSelected());

        // The phone is checked before any order: an empty field gives one toast, and 2381234567
        // (ten digits, starting with 2) gives the invalid-number toast.
        activity.viewBinding.btnAliPay.performClick();
        assertEquals("请输入联系手机", ShadowToast.getTextOfLatestToast());
        activity.viewBinding.phoneInput.setText("2381234567");
        activity.viewBinding.btnAliPay.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        activity.viewBinding.phoneInput.setText("13812345678");
        // A valid number creates an order through btnAliPay that ends unpaid: the PayEvent fails,
        // the cancelled toast appears, the order stays PENDING on the server and BEIDOU stays
        // locked.
        activity.viewBinding.btnAliPay.performClick();
        PayEvent pay = events.next(PayEvent.class);
        assertFalse(pay.isSuccess());
        toast("已取消");
        assertEquals(PayStatusEnum.PENDING, HttpUtils.getService(CommonApiService.class)
                .orderStatus(new OrderStatusDto(pay.getOrderId())).getData().getPayStatus());
        assertFalse(CacheUtils.canUse(FeatureEnum.BEIDOU));

        // With no active network, the click shows the connect-to-network toast.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.viewBinding.btnAliPay.performClick();
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidOrderFromTheTestFakeUnlocksAndWarnsNextTime() throws Exception {
        Map<String, String> answers = new HashMap<>();
        // The proxy answers orderStatus with PAID and userFeatures with BEIDOU, so the unlock path
        // can run.
        answers.put("orderStatus", "{\"code\":0,\"data\":{\"payStatus\":\"PAID\"}}");
        answers.put("userFeatures", "{\"code\":0,\"data\":[{\"feature\":\"BEIDOU\"}]}");
        PayTests.fakeServer(answers);
        PayActivity activity = start();

        // A successful PayEvent with order-1 as extData makes the screen check the order, show the
        // success alert and refresh features, after which BEIDOU is usable.
        EventBus.getDefault().post(new PayEvent().setSuccess(true).setExtData("order-1"));
        PayTests.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "支付成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertTrue(CacheUtils.canUse(FeatureEnum.BEIDOU));

        // A second screen opened while BEIDOU is usable shows the CommonDialog warning about
        // already being VIP.
        controller.destroy();
        controller = Robolectric.buildActivity(PayActivity.class).setup();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof CommonDialog);
        assertEquals("当前已是VIP，请谨慎购买。", ((android.widget.TextView) warning.findViewById(R.id.text1)).getText().toString());
    }

    @Test
    public void pollingWaitsAfterAFailedAnswerAndEndsWithTheScreen() throws Exception {
        // orderStatus always answers code 1 here, so polling never ends on its own.
        PayTests.fakeServer(Collections.singletonMap("orderStatus", "{\"code\":1,\"message\":\"busy\"}"));
        start();
        EventBus.getDefault().post(new PayEvent().setSuccess(true).setExtData("order-2"));
        PayTests.await(() -> PayTests.calls.containsKey("orderStatus"));
        // For 1 s after the first call no second call arrives, so a failed answer is not retried
        // at once.
        Thread.sleep(1000);
        assertEquals(1, PayTests.calls.get("orderStatus").get());
        // Destroying the screen stops polling, and 3.5 s later the count is still 1; controller is
        // set to null so tearDown does not destroy it twice.
        controller.destroy();
        controller = null;
        Thread.sleep(3500);
        assertEquals(1, PayTests.calls.get("orderStatus").get());
    }

    @Test
    public void failedLoadThenRetryEnablesThePayButtons() throws Exception {
        PayTests.fakeServer(Collections.singletonMap("productList", "{\"code\":1,\"message\":\"down\"}"));
        controller = Robolectric.buildActivity(PayActivity.class).setup();
        PayActivity activity = controller.get();
        // The failed productList answer brings up an alert dialog and leaves the pay button
        // unclickable.
        PayTests.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(activity.viewBinding.btnAliPay.isClickable());

        // The real service is restored before retry is pressed, so the reload gets the three
        // products and the pay button becomes clickable.
        PayTests.realServer();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        PayTests.await(() -> activity.viewBinding.recyclerView.getAdapter().getItemCount() == 3);
        assertTrue(activity.viewBinding.btnAliPay.isClickable());
    }

    @Test
    public void restoreMembershipByOrderNumber() throws Exception {
        PayActivity activity = start();
        // An empty order number in the restore dialog is refused with a toast.
        activity.viewBinding.btnMergeFeature.performClick();
        MergeFeatureDialog dialog = (MergeFeatureDialog) ShadowDialog.getLatestDialog();
        android.widget.EditText number = dialog.findViewById(R.id.etName);
        dialog.findViewById(R.id.tvLogin).performClick();
        assertEquals("单号不能为空", ShadowToast.getTextOfLatestToast());

        number.setText("no-such-order");
        dialog.findViewById(R.id.tvLogin).performClick();
        // An unknown number gets the server's order-not-found message.
        toast("订单不存在");

        // A fresh vip_month order at 9.90 is created directly through the service and never paid,
        // so restoring with its id is refused and the dialog stays open.
        String unpaid = HttpUtils.getService(CommonApiService.class).confirmOrder(new ConfirmOrderDto("vip_month",
                PayTypeEnum.ALIPAY_APP, "13812345678", "", new BigDecimal("9.90"), "")).getData().getOrderId();
        assertNotNull(unpaid);
        number.setText(unpaid);
        dialog.findViewById(R.id.tvLogin).performClick();
        toast("订单未支付");
        assertTrue(dialog.isShowing());
    }
}
