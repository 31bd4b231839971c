/*
 * Lists the bus plans between two places. updateRoute reads start and end PoiBeans from a Bundle
 * and starts an asynchronous AMap bus query. onBusRouteSearched refills the list shared with
 * BusPathAdapter and writes the summary line. When no plan comes back, a button clicks the host
 * activity's text_end view.
 */
package com.selvorio.frag;

import android.os.Bundle;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.selvorio.R;
import com.selvorio.adapter.BusPathAdapter;
import com.selvorio.base.BaseFragment;
import com.selvorio.binding.BusRouteSelectBinding;
import com.selvorio.model.PoiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交路线方案列表
 */
public class MapBusFragment extends BaseFragment<BusRouteSelectBinding> implements RouteSearch.OnRouteSearchListener {

    /**
     * Shared with the adapter and refilled in place, so notifyDataSetChanged shows the new plans.
     */
    private final List<BusPath> paths = new ArrayList<>();
    private BusPathAdapter adapter;
    private RouteSearch routeSearch;
    private PoiBean startPoi;
    private PoiBean endPoi;

    public static MapBusFragment newInstance() {
        return new MapBusFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_bus;
    }

    @Override
    protected void initView() {
        adapter = new BusPathAdapter(getContext(), paths);
        dataBinding.listBusRoute.setAdapter(adapter);
        // 没有方案时换个终点
        dataBinding.btSelectEnd.setOnClickListener(v -> getActivity().findViewById(R.id.text_end).performClick());
        // The listener is set before updateRoute, so the first query's answer arrives here.
        routeSearch = new RouteSearch(getContext());
        routeSearch.setRouteSearchListener(this);
        updateRoute(getArguments());
    }

    /**
     * 按参数 start, end 重新查询公交
     */
    public void updateRoute(Bundle args) {
        if (args == null) {
            return;
        }
        startPoi = args.getParcelable("start");
        endPoi = args.getParcelable("end");
        // Before initView has run, routeSearch is null, so only the places are stored and no query
        // is sent.
        if (routeSearch == null || startPoi == null || endPoi == null) {
            return;
        }
        showProgress(true);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(startPoi.getLatitude(), startPoi.getLongitude()),
                new LatLonPoint(endPoi.getLatitude(), endPoi.getLongitude()));
        // The start's city is used as the query city.
        routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, 0, startPoi.getCity(), 0));
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int code) {
        hideProgress();
        paths.clear();
        // A code other than 1000, or a null result, leaves the list empty. That shows the
        // not-found text and the button.
        if (code == 1000 && result != null) {
            paths.addAll(result.getPaths());
        }
        adapter.notifyDataSetChanged();
        // With 3 plans from A to B, the text reads "A → B  共3个方案" and the button is hidden.
        dataBinding.textData.setText(paths.isEmpty() ? "未找到公交方案"
                : startPoi.getName() + " → " + endPoi.getName() + "  共" + paths.size() + "个方案");
        dataBinding.btSelectEnd.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only bus queries are sent, so the other route callbacks stay empty.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int code) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int code) {
    }
}
