/*
 * Drives the donation screen UI4DaShangActivity and its ranking screen UI4DaShangRankingActivity
 * under Robolectric, after a guest login made by PayTests.login. Each test stores the screen's
 * ActivityController in controller so that tearDown can destroy it. tearDown then unregisters the
 * event collector and calls PayTests.realServer to drop any fakeServer proxy. Server answers
 * arrive asynchronously, so the tests wait with PayTests.await, which idles the main looper
 * between checks.
 */
package com.selvorio.pay;

import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvorio.R;
import com.selvorio.act.UI4DaShangActivity;
import com.selvorio.act.UI4DaShangRankingActivity;
import com.selvorio.cache.NickCache;
import com.selvorio.event.PayEvent;
import com.selvorio.net.TestServer;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.net.api.HttpUtils;
import com.selvorio.net.api.common.CommonApiService;
import com.selvorio.net.api.common.dto.OrderStatusDto;
import com.selvorio.net.api.common.vo.DashangVO;
import com.selvorio.net.api.common.vo.LoginVO;
import com.selvorio.net.api.common.vo.ProductVO;
import com.selvorio.net.api.constants.PayStatusEnum;
import com.selvorio.utils.FileUtils;
import com.selvorio.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DaShangTest {
    private TestServer.Events events;
    /**
     * Every test must assign this, because tearDown calls destroy on it without a null check.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        events = PayTests.login();
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        events.unregister();
        PayTests.realServer();
    }

    /**
     * Builds a Menu from a PopupMenu anchored on the decor view and lets the activity inflate its
     * options into it, so items can be found and triggered without an action bar.
     */
    private Menu menu(android.app.Activity activity) {
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void donationAmountsCustomAmountNickAndWechatRefusedWithoutTheApp() throws Exception {
        // a config that offers WeChat: the real SDK refuses, as no WeChat app is installed
        CacheUtils.setLoginData(new Gson().fromJson("{\"token\":\"" + CacheUtils.getLoginData().getToken()
                + "\",\"config\":{\"wxappId\":\"wx0001\"}}", LoginVO.class));
        // setup takes the activity through create, start and resume before the grid is inspected.
        controller = Robolectric.buildActivity(UI4DaShangActivity.class).setup();
        UI4DaShangActivity activity = (UI4DaShangActivity) controller.get();
        RecyclerView grid = activity.viewBinding.recyclerView;
        // The grid fills only after the server answers; six cells are expected, the first showing
        // 2 and the sixth set to INVISIBLE.
        PayTests.await(() -> grid.getAdapter() != null && grid.getChildCount() == 6);
        assertEquals("2", ((TextView) grid.getChildAt(0).findViewById(R.id.tvDashang)).getText().toString());
        assertEquals(View.INVISIBLE, grid.getChildAt(5).getVisibility());
        // the product list (an ArrayList) is not this screen's
        ArrayList<ProductVO> products = new ArrayList<>(Collections.singletonList(new ProductVO()));
        EventBus.getDefault().post(products);
        assertEquals(6, grid.getAdapter().getItemCount());

        // The field is clicked first, and then 12.345 is typed; it reads back as 12.34, so at most
        // two decimals are kept.
        activity.viewBinding.etOtherPrice.performClick();
        activity.viewBinding.etOtherPrice.setText("12.345");
        assertEquals("12.34", activity.viewBinding.etOtherPrice.getText().toString());
        activity.viewBinding.etOtherPrice.setText("");
        // With the amount field empty, btAliyPay shows the missing-amount toast.
        activity.viewBinding.btAliyPay.performClick();
        assertEquals("亲，您还没输入赏钱呢！", ShadowToast.getTextOfLatestToast());

        activity.viewBinding.etOtherPrice.setText("3");
        activity.viewBinding.etNickName.setText("小明");
        // With amount 3 and a nickname, WeChat pay creates an order, the SDK call fails, and a
        // failed PayEvent carries the message and that order id.
        activity.viewBinding.btWechatPay.performClick();
        PayEvent refused = events.next(PayEvent.class);
        assertFalse(refused.isSuccess());
        assertEquals("无法调起微信支付", refused.getMessage());
        // The server still reports the refused order as PENDING, and the nickname has been written
        // to the NickCache file.
        assertEquals(PayStatusEnum.PENDING, HttpUtils.getService(CommonApiService.class)
                .orderStatus(new OrderStatusDto(refused.getOrderId())).getData().getPayStatus());
        assertEquals("小明", FileUtils.readFile(new File(NickCache.nickFilePath)).trim());

        Menu menu = menu(activity);
        // The ranking item starts UI4DaShangRankingActivity, which the shadow records as the next
        // started activity.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_ranking));
        assertEquals(UI4DaShangRankingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a paid donation mutes the donation prompt for good
        EventBus.getDefault().post(new PayEvent().setSuccess(true));
        // await fails after 15 s if the dashang preference never turns true.
        PayTests.await(() -> new PreferenceHelper(activity).getBoolean("dashang", false));
    }

    @Test
    public void rankingPagesSortsAndDropsCursedRemarks() throws Exception {
        controller = Robolectric.buildActivity(UI4DaShangRankingActivity.class).setup();
        UI4DaShangRankingActivity activity = (UI4DaShangRankingActivity) controller.get();
        ListView list = activity.viewBinding.listView;
        PayTests.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("自驾族", ((DashangVO) list.getAdapter().getItem(0)).getNickName());

        // onScroll with first visible 0, 9 visible and 9 in total reports the end of the list,
        // which loads the next page and grows the list to 12 rows.
        activity.viewBinding.listView.onScroll(list, 0, 9, 9);
        PayTests.await(() -> list.getAdapter().getCount() == 12);

        Menu menu = menu(activity);
        // Choosing the money order reloads the list: 10 rows, with a different nickname first.
        menu.performIdentifierAction(R.id.action_money, 0);
        PayTests.await(() -> list.getAdapter().getCount() == 10);
        assertEquals("旅行者", ((DashangVO) list.getAdapter().getItem(0)).getNickName());
        menu.performIdentifierAction(R.id.action_time, 0);
        // The time and money items are checked exclusively, so checking time clears money.
        assertTrue(menu.findItem(R.id.action_time).isChecked());
        assertFalse(menu.findItem(R.id.action_money).isChecked());
    }

    @Test
    public void failedRankingRequestShowsTheEmptyView() throws Exception {
        // Only dashangList is answered by the proxy, with code 1; every other call still reaches
        // the real server.
        PayTests.fakeServer(Collections.singletonMap("dashangList", "{\"code\":1,\"message\":\"down\"}"));
        controller = Robolectric.buildActivity(UI4DaShangRankingActivity.class).setup();
        UI4DaShangRankingActivity activity = (UI4DaShangRankingActivity) controller.get();
        // A failed ranking request makes the empty view visible.
        PayTests.await(() -> activity.viewBinding.emptyView.getVisibility() == View.VISIBLE);
    }
}
