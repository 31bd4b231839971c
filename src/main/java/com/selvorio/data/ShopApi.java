/*
 * Makes the shop and payment network calls on AppExecutors' network thread and reports results
 * through the default EventBus instead of return values. Loading products posts an ArrayList of
 * ProductVO and rewards post a LinkedList. The dashang list posts a PagedList with banned-word
 * remarks removed. payOrder confirms the order with the server, then hands the returned
 * ConfirmOrderVO to PayManager for Alipay or WeChat, and posts a failed PayEvent on other errors.
 */
package com.selvorio.data;

import android.app.Activity;
import android.text.TextUtils;

import com.selvorio.cache.NickCache;
import com.selvorio.event.PayEvent;
import com.selvorio.net.api.AppExecutors;
import com.selvorio.net.api.DataResponse;
import com.selvorio.net.api.HttpUtils;
import com.selvorio.net.api.PagedList;
import com.selvorio.net.api.common.BaseDto;
import com.selvorio.net.api.common.CommonApiService;
import com.selvorio.net.api.common.dto.ConfirmOrderDto;
import com.selvorio.net.api.common.dto.DashangListDto;
import com.selvorio.net.api.common.dto.ProductListDto;
import com.selvorio.net.api.common.vo.ConfirmOrderVO;
import com.selvorio.net.api.common.vo.DashangVO;
import com.selvorio.net.api.common.vo.ProductVO;
import com.selvorio.net.api.constants.FeatureEnum;
import com.selvorio.net.api.constants.PayTypeEnum;
import com.selvorio.pay.PayManager;
import com.selvorio.utils.AppUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ShopApi {

    /**
     * Returns immediately. The list arrives later as an EventBus event posted from the network
     * thread.
     */
    public static void loadProducts() {
        AppExecutors.runNetworkIO(ShopApi::fetchProductList);
    }
    private static void fetchProductList() {
        DataResponse<List<ProductVO>> resp = HttpUtils.getService(CommonApiService.class).productList(new ProductListDto(FeatureEnum.BEIDOU));
        // Null data becomes an empty list, so subscribers receive an empty list rather than null.
        EventBus.getDefault().post(resp.getData() != null ? resp.getData() : new ArrayList<>());
    }



    public static void loadRewards() {
        AppExecutors.runNetworkIO(ShopApi::fetchRewards);
    }
    private static void fetchRewards() {
        DataResponse<List<ProductVO>> resp = HttpUtils.getService(CommonApiService.class).listRewards(new BaseDto());

        // Rewards go out as a LinkedList, products as an ArrayList: each reaches only its own subscriber.
        EventBus.getDefault().post(resp.getData() != null ? new LinkedList<>(resp.getData()) : new LinkedList<>());
    }

    /**
     * product must be non-null, because its SKU and price are read on the worker thread.
     */
    public static void payOrder(final Activity activity, ProductVO product, PayTypeEnum payType, String tag, String remark) {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                ConfirmOrderDto dto = new ConfirmOrderDto(product.getSku(), payType, tag, getPayAppsInfo(), product.getPrice(),remark);
                DataResponse<ConfirmOrderVO> resp = HttpUtils.getService(CommonApiService.class).confirmOrder(dto);
                // On success, only ALIPAY_APP and WXPAY_APP start a payment. Other pay types post
                // nothing.
                if (resp.success()) {
                    if (payType == PayTypeEnum.ALIPAY_APP) {
                        PayManager.getInstance().setActivity(activity).payByAlipay(resp.getData());
                    } else if (payType == PayTypeEnum.WXPAY_APP) {
                        PayManager.getInstance().setActivity(activity).payByWechat(resp.getData());
                    }
                } else if (resp.getCode() == 900) {

                } else {
                    EventBus.getDefault().post(new PayEvent().setSuccess(false).setMessage(resp.getMessage()));
                }
            }
        });
    }


    public static void loadDashangList(DashangListDto dto){
        AppExecutors.runNetworkIO(() -> ShopApi.fetchDashangList(dto));
    }

    private static void fetchDashangList(DashangListDto dto) {
        DataResponse<PagedList<DashangVO>> resp = HttpUtils.getService(CommonApiService.class).dashangList(dto);
        // A null page is replaced by an empty PagedList so that an event is still posted.
        PagedList<DashangVO> pagedList = resp.getData() != null ? resp.getData() : new PagedList<>();
        List<DashangVO> rows = pagedList.getContent();
        // Only a non-empty page is filtered. Each row whose remark contains any entry of
        // NickCache.bannedWords is dropped, so 3 rows with one matching remark leave 2.
        if (rows != null && !rows.isEmpty()) {
            List<DashangVO> list = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                DashangVO item = rows.get(i);
                String remark = item.getRemark();
                boolean isCurse = false;
                if (!TextUtils.isEmpty(remark)) {
                    for (String curse : NickCache.bannedWords) {
                        if (remark.contains(curse)){
                            isCurse = true;
                        }
                    }
                }
                if (!isCurse) {
                    list.add(item);
                }
            }
            // The filtered list replaces the page content in place, so the posted page can hold
            // fewer rows than the server returned.
            pagedList.setContent(list);
        }
        EventBus.getDefault().post(pagedList);
    }

    /**
     * Builds the payment-app string sent with the order by checking whether the Alipay and WeChat
     * packages are installed.
     */
    private static String getPayAppsInfo() {
        StringBuffer buffer = new StringBuffer();
        if (AppUtils.isPackageInstalled("com.eg.android.AlipayGphone")) {
            buffer.append("");
        } else {
            buffer.append("");
        }
        if (AppUtils.isPackageInstalled("com.tencent.mm")) {
            buffer.append("");
        } else {
            buffer.append("");
        }

        return buffer.toString();
    }

}
