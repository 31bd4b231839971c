/*
 * Exercises AccountApi against the local API server: it registers a new phone account, relogs
 * after the cached login data is replaced, then submits an unknown order number, reading each
 * outcome as an event from the collector that TestServer.setUp registers.
 */
package com.selvorio.data;

import android.app.Application;

import com.selvorio.event.InitEvent;
import com.selvorio.event.LoginEvent;
import com.selvorio.event.MergeEvent;
import com.selvorio.net.TestServer;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.net.api.common.vo.LoginVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountApiTest {
    private TestServer.Events events;
    /**
     * Eleven digits starting with 139; the eight-digit tail runs from 10000000 to 99999998, so a
     * random of 0.5 gives 13954999999, and most runs register a different number.
     */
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
    public void reloginWithTheCachedAccountThenSubmitOrder() throws Exception {
        AccountApi.register(phone, "pw1");
        assertTrue(events.next(LoginEvent.class).isSuccess());

        // relogin with a cached name logs that user in, not a guest
        CacheUtils.setLoginData(new LoginVO());
        AccountApi.relogin();
        // InitEvent must be read before LoginEvent, because next discards events of other types
        // while it waits.
        assertTrue(events.next(InitEvent.class).isSuccess());
        assertTrue(events.next(LoginEvent.class).isSuccess());

        AccountApi.submitOrder("no-such-order");
        MergeEvent merge = events.next(MergeEvent.class);
        assertFalse(merge.isSuccess());
        assertEquals("订单不存在", merge.getMessage());
    }
}
