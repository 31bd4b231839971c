package com.selvorio.data;

import android.app.Application;

import com.selvorio.model.CityBean;
import com.selvorio.model.CityCodeBean;
import com.selvorio.net.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionLoggerTest {
    private TestServer.Events events;

    @Before
    public void setUp() throws Exception {
        events = TestServer.setUp();
    }

    @After
    public void tearDown() {
        events.unregister();
    }

    @Test
    public void cityListsComeFromTheServer() throws Exception {
        ActionLogger.requestBusCityList();
        CityBean.DataBean.AllRealtimeCityBean bus = events.next(CityBean.class).getData().getAllRealtimeCity().get(0);
        assertEquals("北京", bus.getCityName());

        ActionLogger.requestSubwayCityList();
        CityCodeBean.CitylistBean subway = events.next(CityCodeBean.class).getCitylist().get(0);
        assertEquals("1100", subway.getAdcode());
    }
}
