/*
 * Wraps the account endpoints of CommonApiService. Every public method ends up queueing work
 * through AppExecutors.runNetworkIO, where the request returns its DataResponse directly. On
 * success the LoginVO is cached through CacheUtils, and most calls then post an outcome event on
 * the default EventBus. Login and registration also cache the user name and password, which
 * relogin and unregister read back later. Unregister and order submission run their follow-up
 * calls on the same background task, so those steps finish in order.
 */
package com.selvorio.data;

import android.text.TextUtils;

import com.selvorio.event.InitEvent;
import com.selvorio.event.LoginEvent;
import com.selvorio.event.MergeEvent;
import com.selvorio.event.UnregisterEvent;
import com.selvorio.net.api.AppExecutors;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.net.api.DataResponse;
import com.selvorio.net.api.HttpUtils;
import com.selvorio.net.api.common.BaseDto;
import com.selvorio.net.api.common.CommonApiService;
import com.selvorio.net.api.common.dto.LoginDto;
import com.selvorio.net.api.common.dto.OrderStatusDto;
import com.selvorio.net.api.common.vo.LoginVO;
import com.selvorio.net.api.common.vo.UserPassword;

import de.greenrobot.event.EventBus;

/**
 * Account calls to the app's server. Each runs in the background and reports by an event.
 */
public class AccountApi {

    /**
     * Every call goes through HttpUtils.getService; no field here keeps the service.
     */
    private static CommonApiService api() {
        return HttpUtils.getService(CommonApiService.class);
    }

    /** Builds the service ahead of the first login. */
    public static void init() {
        AppExecutors.runNetworkIO(AccountApi::api);
    }

    public static void guestLogin() {
        AppExecutors.runNetworkIO(AccountApi::doGuestLogin);
    }

    /**
     * Runs on the caller's thread; guestLogin and unregister call it from a network task.
     * InitEvent is posted whether or not the call succeeded.
     */
    private static void doGuestLogin() {
        DataResponse<LoginVO> resp = api().guestLogin(new BaseDto());
        if (resp.success()) {
            CacheUtils.setLoginData(resp.getData());
        }
        EventBus.getDefault().post(new InitEvent(resp.success()));
    }

    public static void login(String userName, String password) {
        // Two events are posted: InitEvent, because relogin can route here at start-up, and then
        // LoginEvent with the server's message.
        AppExecutors.runNetworkIO(() -> {
            DataResponse<LoginVO> resp = api().login(new LoginDto(userName, password));
            if (resp.success()) {
                CacheUtils.setLoginData(resp.getData());
                CacheUtils.setUserNamePassword(userName, password);
            }
            EventBus.getDefault().post(new InitEvent(resp.success()));
            EventBus.getDefault().post(new LoginEvent(resp.success(), resp.getMessage()));
        });
    }

    public static void register(String userName, String password) {
        // Unlike login, only LoginEvent is posted, so start-up listeners hear nothing from a
        // registration.
        AppExecutors.runNetworkIO(() -> {
            DataResponse<LoginVO> resp = api().register(new LoginDto(userName, password));
            if (resp.success()) {
                CacheUtils.setLoginData(resp.getData());
                CacheUtils.setUserNamePassword(userName, password);
            }
            EventBus.getDefault().post(new LoginEvent(resp.success(), resp.getMessage()));
        });
    }

    /** On success the cached account is cleared and a guest login follows. */
    public static void unregister(String password) {
        AppExecutors.runNetworkIO(() -> {
            // The user name comes from the cache, so this needs a stored account; the password is
            // the one just typed.
            String userName = CacheUtils.getUserPassword().getUserName();
            DataResponse<Object> resp = api().unregister(new LoginDto(userName, password));
            if (resp.success()) {
                CacheUtils.setUserNamePassword("", "");
                CacheUtils.setLoginData(new LoginVO());
            }
            EventBus.getDefault().post(new UnregisterEvent(resp.success(), resp.getMessage()));
            // The guest login runs after UnregisterEvent is posted, on the same background task,
            // and it posts its own InitEvent.
            if (resp.success()) {
                doGuestLogin();
            }
        });
    }

    /** Restores the features of a paid order to this user. */
    public static void submitOrder(String orderNo) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<Object> resp = api().submitOrder(new OrderStatusDto(orderNo));
            if (resp.success()) {
                // fetchUserInfo runs synchronously here, so the cache already holds the refreshed
                // user when MergeEvent is posted.
                fetchUserInfo();
            }
            EventBus.getDefault().post(new MergeEvent(resp.success(), resp.getMessage()));
        });
    }

    /** Logs in again with the cached account, or as a guest when there is none. */
    public static void relogin() {
        // Reads the cache on the caller's thread; only the login itself moves to the background.
        UserPassword userPassword = CacheUtils.getUserPassword();
        if (TextUtils.isEmpty(userPassword.getUserName())) {
            guestLogin();
        } else {
            login(userPassword.getUserName(), userPassword.getPassword());
        }
    }

    public static void refreshUserInfo() {
        AppExecutors.runNetworkIO(AccountApi::fetchUserInfo);
    }

    /**
     * Failures are silent: the cache keeps its old data and no event is posted.
     */
    private static void fetchUserInfo() {
        DataResponse<LoginVO> resp = api().userInfo(new BaseDto());
        if (resp.success()) {
            CacheUtils.setLoginData(resp.getData());
        }
    }
}
