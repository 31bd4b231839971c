/*
 * Checks that service calls built with CommonCallAdapterFactory return a DataResponse directly on
 * the calling thread. A token the server does not accept yields the TOKEN_EXPIRED code and a
 * posted TokenExpiredEvent, while calls that need no token keep working. A connection failure
 * yields a failed response rather than null or a thrown exception. The first test uses HttpUtils'
 * shared service; the second builds its own Retrofit instance.
 */
package com.selvorio.net;

import android.app.Application;

import com.google.gson.Gson;
import com.selvorio.event.TokenExpiredEvent;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.net.api.CommonCallAdapterFactory;
import com.selvorio.net.api.DataResponse;
import com.selvorio.net.api.HttpUtils;
import com.selvorio.net.api.common.BaseDto;
import com.selvorio.net.api.common.CommonApiService;
import com.selvorio.net.api.common.dto.ProductListDto;
import com.selvorio.net.api.common.vo.LoginVO;
import com.selvorio.net.api.common.vo.ProductVO;
import com.selvorio.net.api.constants.FeatureEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataResponseCallAdapterTest {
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
    public void unknownTokenPostsTokenExpired() throws Exception {
        // Gson fills only the token field, so the cached login data holds nothing but this token
        // value.
        CacheUtils.setLoginData(new Gson().fromJson("{\"token\":\"from-before-a-restart\"}", LoginVO.class));
        CommonApiService service = HttpUtils.getService(CommonApiService.class);

        DataResponse<?> response = service.userFeatures(new BaseDto());

        // The adapter maps the server's answer to the TOKEN_EXPIRED code and still returns a
        // response object, whose success() is false.
        assertEquals(DataResponse.TOKEN_EXPIRED, response.getCode());
        assertFalse(response.success());
        // next waits up to 15 s for the event and fails the test with an AssertionError if it is
        // never posted.
        assertNotNull(events.next(TokenExpiredEvent.class));
        // the catalogue needs no token
        List<ProductVO> products = service.productList(new ProductListDto(FeatureEnum.BEIDOU)).getData();
        assertEquals(FeatureEnum.BEIDOU, products.get(0).getProductFeatures().get(0).getFeature());
    }

    @Test
    public void networkErrorGivesFailedResponseNotNull() {
        // Nothing is expected to accept connections on localhost port 1, so the call fails before
        // any answer arrives and the adapter's network-error path runs.
        CommonApiService unreachable = new Retrofit.Builder().baseUrl("http://localhost:1/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CommonCallAdapterFactory())
                .build().create(CommonApiService.class);

        DataResponse<List<ProductVO>> response = unreachable.productList(new ProductListDto(FeatureEnum.BEIDOU));

        assertNotNull(response);
        assertFalse(response.success());
        // 100 is the code this adapter gives a network failure, together with null data and a
        // message starting with the network-error prefix.
        assertEquals(100, response.getCode());
        assertNull(response.getData());
        assertTrue(response.getMessage().startsWith("网络错误"));
    }
}
