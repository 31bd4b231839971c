package com.selvorio.data;

import com.selvorio.model.CityBean;
import com.selvorio.model.CityCodeBean;
import com.selvorio.net.api.AppExecutors;
import com.selvorio.net.api.DataResponse;
import com.selvorio.net.api.HttpUtils;
import com.selvorio.net.api.common.CommonApiService;

import de.greenrobot.event.EventBus;

/**
 * Fetches the subway and bus city lists from the app's server and posts them on the bus.
 */
public class ActionLogger {

    public static void requestSubwayCityList() {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<CityCodeBean> resp = HttpUtils.getService(CommonApiService.class).subwayCityList();
            if (resp.success() && resp.getData() != null) {
                EventBus.getDefault().post(resp.getData());
            }
        });
    }

    /** On failure a CityBean without data is posted, so the page can offer a retry. */
    public static void requestBusCityList() {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<CityBean> resp = HttpUtils.getService(CommonApiService.class).busCityList();
            EventBus.getDefault().post(resp.success() && resp.getData() != null ? resp.getData() : new CityBean());
        });
    }
}
