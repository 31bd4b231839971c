/*
 * Lists the app's server endpoints for Retrofit. Each method returns DataResponse directly rather
 * than a Call, so DataResponseCallAdapter runs the request immediately and reports network and
 * HTTP failures as failed responses instead of exceptions. Every request also carries the token
 * header added by HttpUtils.
 */
package com.selvorio.net.api.common;

import com.selvorio.model.CityBean;
import com.selvorio.model.CityCodeBean;
import com.selvorio.net.api.DataResponse;
import com.selvorio.net.api.PagedList;
import com.selvorio.net.api.common.dto.ConfirmOrderDto;
import com.selvorio.net.api.common.dto.DashangListDto;
import com.selvorio.net.api.common.dto.LoginDto;
import com.selvorio.net.api.common.dto.OrderStatusDto;
import com.selvorio.net.api.common.dto.ProductListDto;
import com.selvorio.net.api.common.vo.ConfirmOrderVO;
import com.selvorio.net.api.common.vo.DashangVO;
import com.selvorio.net.api.common.vo.LoginVO;
import com.selvorio.net.api.common.vo.OrderVO;
import com.selvorio.net.api.common.vo.ProductVO;
import com.selvorio.net.api.common.vo.UserFeatureVO;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app's server. Every call is synchronous: run it off the main thread.
 */
public interface CommonApiService {
    /**
     * Returns the products offered for one feature. The enum is sent by its constant name.
     */
    @POST("api/product/list")
    DataResponse<List<ProductVO>> productList(@Body ProductListDto dto);

    /**
     * Sends an empty body. Which products come back depends on the server side only.
     */
    @POST("api/product/rewards")
    DataResponse<List<ProductVO>> listRewards(@Body BaseDto dto);

    /**
     * Creates an order and returns the data PayManager hands to WeChat or Alipay, together with
     * the order id.
     */
    @POST("api/order/confirm")
    DataResponse<ConfirmOrderVO> confirmOrder(@Body ConfirmOrderDto dto);

    /**
     * Queries an order by id. The reply's payStatus is one of the PayStatusEnum constants.
     */
    @POST("api/order/status")
    DataResponse<OrderVO> orderStatus(@Body OrderStatusDto dto);

    /**
     * Returns one page of the donation list. The page index and sort order come from the
     * DashangListDto.
     */
    @POST("api/dashang/list")
    DataResponse<PagedList<DashangVO>> dashangList(@Body DashangListDto dto);

    /**
     * Sends an empty body, so the user is identified only by the token header.
     */
    @POST("api/user/features")
    DataResponse<List<UserFeatureVO>> userFeatures(@Body BaseDto dto);

    /**
     * Needs no credentials and returns the same LoginVO shape as login.
     */
    @POST("api/account/guest")
    DataResponse<LoginVO> guestLogin(@Body BaseDto dto);

    @POST("api/account/login")
    DataResponse<LoginVO> login(@Body LoginDto dto);

    /**
     * Takes the same body as login and returns a LoginVO as well.
     */
    @POST("api/account/register")
    DataResponse<LoginVO> register(@Body LoginDto dto);

    /**
     * The reply carries no typed payload, so callers check only success() and the message.
     */
    @POST("api/account/unregister")
    DataResponse<Object> unregister(@Body LoginDto dto);

    /**
     * Returns a fresh LoginVO for the user identified by the token header.
     */
    @POST("api/account/info")
    DataResponse<LoginVO> userInfo(@Body BaseDto dto);

    /** Restores a paid order's features to the signed-in user. */
    @POST("api/account/submitOrder")
    DataResponse<Object> submitOrder(@Body OrderStatusDto dto);

    /**
     * A GET with no body or parameters. The reply is parsed straight into CityBean.
     */
    @GET("api/city/bus")
    DataResponse<CityBean> busCityList();

    @GET("api/city/subway")
    DataResponse<CityCodeBean> subwayCityList();
}
