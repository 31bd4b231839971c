package com.selvorio.data;

import android.app.Application;

import com.google.gson.Gson;
import com.selvorio.event.InitEvent;
import com.selvorio.event.LoginEvent;
import com.selvorio.event.MergeEvent;
import com.selvorio.event.UnregisterEvent;
import com.selvorio.net.TestServer;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.net.api.common.vo.LoginVO;
import com.selvorio.net.api.constants.FeatureEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountApiTest {
    private TestServer.Events events;
    private final String phone = "139" + (10000000 + (int) (Math.random() * 89999999));

    @Before
    public void setUp() throws Exception {
        events = TestServer.setUp();
    }

    @After
    public void tearDown() {
        events.unregister();
    }

    @Test
    public void guestLoginThenRegisterLoginAndCachedRelogin() throws Exception {
        AccountApi.guestLogin();
        assertTrue(events.next(InitEvent.class).isSuccess());
        assertEquals("", CacheUtils.getUserPassword().getUserName());
        assertFalse(CacheUtils.getLoginData().getToken().isEmpty());
        assertEquals("感谢您的支持！您的每一份打赏都是我们持续改进的动力。", CacheUtils.getLoginData().getConfig("dashang_jiyu", ""));
        assertFalse(CacheUtils.canUse(FeatureEnum.BEIDOU));

        AccountApi.register(phone, "pw1");
        assertTrue(events.next(LoginEvent.class).isSuccess());
        assertEquals(phone, CacheUtils.getUserPassword().getUserName());

        AccountApi.login(phone, "wrong");
        assertFalse(events.next(InitEvent.class).isSuccess());
        LoginEvent failed = events.next(LoginEvent.class);
        assertFalse(failed.isSuccess());
        assertEquals("密码错误", failed.getMessage());
        assertEquals("pw1", CacheUtils.getUserPassword().getPassword());

        // relogin with a cached name logs that user in, not a guest
        CacheUtils.setLoginData(new LoginVO());
        AccountApi.relogin();
        assertTrue(events.next(InitEvent.class).isSuccess());
        assertTrue(events.next(LoginEvent.class).isSuccess());

        AccountApi.submitOrder("no-such-order");
        MergeEvent merge = events.next(MergeEvent.class);
        assertFalse(merge.isSuccess());
        assertEquals("订单不存在", merge.getMessage());
    }

    @Test
    public void unregisterChecksPasswordThenClearsAccountAndFallsBackToGuest() throws Exception {
        AccountApi.register(phone, "pw2");
        assertTrue(events.next(LoginEvent.class).isSuccess());
        String userToken = CacheUtils.getLoginData().getToken();

        AccountApi.unregister("wrong");
        UnregisterEvent refused = events.next(UnregisterEvent.class);
        assertFalse(refused.isSuccess());
        assertEquals("密码错误", refused.getMessage());
        assertEquals(phone, CacheUtils.getUserPassword().getUserName());

        AccountApi.unregister("pw2");
        assertTrue(events.next(UnregisterEvent.class).isSuccess());
        assertTrue(events.next(InitEvent.class).isSuccess());
        assertEquals("", CacheUtils.getUserPassword().getUserName());
        assertEquals("", CacheUtils.getUserPassword().getPassword());
        assertNotEquals(userToken, CacheUtils.getLoginData().getToken());

        AccountApi.login(phone, "pw2");
        assertEquals("用户不存在", events.next(LoginEvent.class).getMessage());
    }

    @Test
    public void canUseOnlyWithTheFeatureInTheCachedLogin() throws Exception {
        CacheUtils.setLoginData(new Gson().fromJson("{\"userFeatures\":[{\"feature\":\"BEIDOU\"}]}", LoginVO.class));
        assertTrue(CacheUtils.canUse(FeatureEnum.BEIDOU));
        CacheUtils.init(org.robolectric.RuntimeEnvironment.getApplication());
        assertTrue(CacheUtils.canUse(FeatureEnum.BEIDOU));
        CacheUtils.setLoginData(new LoginVO());
        assertFalse(CacheUtils.canUse(FeatureEnum.BEIDOU));
    }
}
