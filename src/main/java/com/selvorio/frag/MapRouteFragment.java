/*
 * Plans a route between two PoiBeans by walking, riding, bus or car, draws it on the map, and
 * fills a bottom sheet with length, duration and one line per step. Arguments come from
 * getArguments, updateArguments or updateRoute, and each sends one asynchronous AMap query. The
 * callback takes the first path and goes through showPath or the bus handler to showRoute or
 * onRouteFailed. startNavigation opens a navigation page for the stored points. The MapView is
 * destroyed only through release, which the host calls.
 */
package com.selvorio.frag;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteStep;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.selvorio.R;
import com.selvorio.act.MyRouteActivity;
import com.selvorio.act.amaproute.RideRouteActivity;
import com.selvorio.act.amaproute.WalkRouteActivity;
import com.selvorio.adapter.BusPathHelper;
import com.selvorio.adapter.RouteDetailsAdapter;
import com.selvorio.base.BaseFragment;
import com.selvorio.binding.RouteDetailBinding;
import com.selvorio.binding.RouteSearchBindingImpl;
import com.selvorio.model.BusRouteModel;
import com.selvorio.model.NavigationType;
import com.selvorio.model.PoiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线规划: 地图上画出路线, 底部显示距离、时间和分步说明, 可开始导航
 */
public class MapRouteFragment extends BaseFragment<RouteSearchBindingImpl> implements RouteSearch.OnRouteSearchListener {

    /**
     * AMap's success code; first treats every other code as meaning no path.
     */
    private static final int SUCCESS = 1000;

    /**
     * Binds the bottom sheet view inside the main layout: the info texts, the step list and the
     * navigation button.
     */
    private RouteDetailBinding detailBinding;
    private RouteDetailsAdapter detailsAdapter;
    /**
     * Shared with detailsAdapter and refilled in place by showRoute and onRouteFailed.
     */
    private final List<String> steps = new ArrayList<>();
    private RouteSearch routeSearch;
    private PoiBean startPoi;
    private PoiBean endPoi;
    /**
     * A null type falls through to driving in both updateRoute and startNavigation.
     */
    private NavigationType type;
    /**
     * Arguments that arrived while the fragment was not added. onViewCreated applies them and then
     * clears them.
     */
    private Bundle pendingArgs;

    public static MapRouteFragment newInstance() {
        return new MapRouteFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_map_route;
    }

    @Override
    protected void initView() {
        dataBinding.mapView.onCreate(null);
        // The sheet has its own layout, so it gets a separate binding over the view the main
        // binding already holds.
        detailBinding = DataBindingUtil.bind(dataBinding.bottomSheet);
        detailBinding.recyclerDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        detailsAdapter = new RouteDetailsAdapter(getContext(), steps);
        detailBinding.recyclerDetails.setAdapter(detailsAdapter);
        detailBinding.btNavigation.setOnClickListener(v -> startNavigation());
        routeSearch = new RouteSearch(getContext());
        // Set before updateRoute, so the first query's answer reaches these callbacks.
        routeSearch.setRouteSearchListener(this);
        updateRoute(getArguments());
    }

    /**
     * 新的起终点: 显示中的页面立即规划, 已移除的页面先保存, 视图再次创建时规划
     */
    public void updateArguments(Bundle args) {
        if (isAdded()) {
            updateRoute(args);
        } else {
            // Only the latest pending set is kept; an earlier one is overwritten.
            pendingArgs = args;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // updateRoute still needs routeSearch; without it, only the places and type are stored.
        if (pendingArgs != null) {
            updateRoute(pendingArgs);
            pendingArgs = null;
        }
    }

    /**
     * 按参数 start, end, type 重新规划
     */
    public void updateRoute(Bundle args) {
        if (args == null) {
            return;
        }
        startPoi = args.getParcelable("start");
        endPoi = args.getParcelable("end");
        type = (NavigationType) args.getSerializable("type");
        if (routeSearch == null || startPoi == null || endPoi == null) {
            return;
        }
        showProgress(true);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(toPoint(startPoi), toPoint(endPoi));
        // WALK, BIKE and BUS each get their own query. DRIVE, any other type and null take the
        // drive branch.
        if (type == NavigationType.WALK) {
            routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo));
        } else if (type == NavigationType.BIKE) {
            routeSearch.calculateRideRouteAsyn(new RouteSearch.RideRouteQuery(fromAndTo));
        } else if (type == NavigationType.BUS) {
            // The start's city is the bus query's city.
            routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, 0, startPoi.getCity(), 0));
        } else {
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, ""));
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {
        // The path list is read only when result exists. first then handles a bad code, a null
        // list and an empty list alike.
        DrivePath path = first(code, result == null ? null : result.getPaths());
        showPath(path, path == null ? null : path.getSteps());
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int code) {
        WalkPath path = first(code, result == null ? null : result.getPaths());
        showPath(path, path == null ? null : path.getSteps());
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int code) {
        RidePath path = first(code, result == null ? null : result.getPaths());
        showPath(path, path == null ? null : path.getSteps());
    }

    /**
     * 公交显示第一个方案: 概要和乘车线路, 不能导航
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int code) {
        BusPath path = first(code, result == null ? null : result.getPaths());
        if (path == null) {
            onRouteFailed("未找到公交方案");
            return;
        }
        List<String> list = new ArrayList<>();
        // Each route model adds its line name as one entry, and the duration text stays empty for
        // buses.
        for (BusRouteModel model : BusPathHelper.getRouteModels(path)) {
            list.add(model.getRouteName());
        }
        showRoute(BusPathHelper.getSummary(path), "", list, path.getPolyline());
        // This must come after showRoute, which enables the button for every route it shows.
        detailBinding.btNavigation.setEnabled(false);
    }

    private static <T> T first(int code, List<T> paths) {
        // Code 1000 with paths [p1, p2] gives p1. Code 1000 with an empty list, or any other code,
        // gives null.
        return code == SUCCESS && paths != null && !paths.isEmpty() ? paths.get(0) : null;
    }

    private void showPath(Path path, List<? extends RouteStep> pathSteps) {
        if (path == null) {
            onRouteFailed("未找到路线");
            return;
        }
        List<String> list = new ArrayList<>();
        // pathSteps is read only once path is known to be non-null; the callers take both from the
        // same path.
        for (RouteStep step : pathSteps) {
            list.add(step.getInstruction());
        }
        long duration = path.getDuration();
        // Durations are in seconds. 3725 gives 1 hour and 125 % 3600 / 60 = 2, so "1小时2分钟"; 600
        // gives "10分钟"; 30 gives 0 minutes, raised to "1分钟".
        String time = duration >= 3600 ? duration / 3600 + "小时" + duration % 3600 / 60 + "分钟" : Math.max(1, duration / 60) + "分钟";
        showRoute(BusPathHelper.length(path.getDistance()), time, list, path.getPolyline());
    }

    /**
     * Resets the sheet texts and the step list and disables navigation.
     */
    private void onRouteFailed(String text) {
        hideProgress();
        detailBinding.textInfo.setText(text);
        detailBinding.textDuration.setText("");
        steps.clear();
        detailsAdapter.notifyDataSetChanged();
        detailBinding.btNavigation.setEnabled(false);
    }

    /**
     * Updates the sheet first, then redraws the map. map.clear drops the previous line and
     * markers, so a new plan replaces the old drawing.
     */
    private void showRoute(CharSequence info, CharSequence duration, List<String> list, List<LatLonPoint> polyline) {
        hideProgress();
        detailBinding.textInfo.setText(info);
        detailBinding.textDuration.setText(duration);
        steps.clear();
        steps.addAll(list);
        detailsAdapter.notifyDataSetChanged();
        detailBinding.btNavigation.setEnabled(true);

        AMap map = dataBinding.mapView.getMap();
        map.clear();
        PolylineOptions line = new PolylineOptions().width(12).color(getResources().getColor(R.color.colorPrimary));
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        // Each point goes into both the line and the bounds, so the camera can fit the whole
        // route.
        for (LatLonPoint point : polyline) {
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            line.add(latLng);
            bounds.include(latLng);
        }
        map.addPolyline(line);
        map.addMarker(new MarkerOptions().position(new LatLng(startPoi.getLatitude(), startPoi.getLongitude())).title(startPoi.getName()));
        map.addMarker(new MarkerOptions().position(new LatLng(endPoi.getLatitude(), endPoi.getLongitude())).title(endPoi.getName()));
        // 80 is the padding in pixels kept around the fitted bounds.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 80));
    }

    /**
     * 步行、骑行用各自的导航页, 驾车用高德路线页
     */
    private void startNavigation() {
        // Built from the places stored by the last updateRoute call.
        NaviLatLng start = new NaviLatLng(startPoi.getLatitude(), startPoi.getLongitude());
        NaviLatLng end = new NaviLatLng(endPoi.getLatitude(), endPoi.getLongitude());
        if (type == NavigationType.WALK) {
            WalkRouteActivity.startIntent(getActivity(), start, end);
        } else if (type == NavigationType.BIKE) {
            RideRouteActivity.startIntent(getActivity(), start, end);
        } else {
            Intent intent = new Intent(getActivity(), MyRouteActivity.class);
            intent.putExtra("startLatLng", start);
            intent.putExtra("endLatLng", end);
            startActivity(intent);
        }
    }

    private static LatLonPoint toPoint(PoiBean poi) {
        return new LatLonPoint(poi.getLatitude(), poi.getLongitude());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs these lifecycle calls forwarded to it.
        dataBinding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        dataBinding.mapView.onPause();
    }

    /**
     * 释放地图
     */
    public void release() {
        // No lifecycle callback in this fragment destroys the MapView; that is left to whoever
        // calls release.
        if (dataBinding != null) {
            dataBinding.mapView.onDestroy();
        }
    }
}
