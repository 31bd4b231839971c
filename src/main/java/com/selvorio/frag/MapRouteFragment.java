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
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RideStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.selvorio.R;
import com.selvorio.act.MyRouteActivity;
import com.selvorio.act.amaproute.RideRouteActivity;
import com.selvorio.act.amaproute.WalkRouteActivity;
import com.selvorio.adapter.RouteDetailsAdapter;
import com.selvorio.base.BaseFragment;
import com.selvorio.binding.RouteDetailBinding;
import com.selvorio.binding.RouteSearchBindingImpl;
import com.selvorio.model.NavigationType;
import com.selvorio.model.PoiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线规划: 地图上画出路线, 底部显示距离、时间和分步说明, 可开始导航
 */
public class MapRouteFragment extends BaseFragment<RouteSearchBindingImpl> implements RouteSearch.OnRouteSearchListener {

    private static final int SUCCESS = 1000;

    private RouteDetailBinding detailBinding;
    private RouteDetailsAdapter detailsAdapter;
    private final List<String> steps = new ArrayList<>();
    private RouteSearch routeSearch;
    private PoiBean startPoi;
    private PoiBean endPoi;
    private NavigationType type;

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
        detailBinding = DataBindingUtil.bind(dataBinding.bottomSheet);
        detailBinding.recyclerDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        detailsAdapter = new RouteDetailsAdapter(getContext(), steps);
        detailBinding.recyclerDetails.setAdapter(detailsAdapter);
        detailBinding.btNavigation.setOnClickListener(v -> startNavigation());
        routeSearch = new RouteSearch(getContext());
        routeSearch.setRouteSearchListener(this);
        updateRoute(getArguments());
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
        if (type == NavigationType.WALK) {
            routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo));
        } else if (type == NavigationType.BIKE) {
            routeSearch.calculateRideRouteAsyn(new RouteSearch.RideRouteQuery(fromAndTo));
        } else {
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, ""));
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {
        if (code != SUCCESS || result == null || result.getPaths().isEmpty()) {
            onRouteFailed();
            return;
        }
        DrivePath path = result.getPaths().get(0);
        List<String> list = new ArrayList<>();
        for (DriveStep step : path.getSteps()) {
            list.add(step.getInstruction());
        }
        showRoute(path.getDistance(), path.getDuration(), list, path.getPolyline());
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int code) {
        if (code != SUCCESS || result == null || result.getPaths().isEmpty()) {
            onRouteFailed();
            return;
        }
        WalkPath path = result.getPaths().get(0);
        List<String> list = new ArrayList<>();
        for (WalkStep step : path.getSteps()) {
            list.add(step.getInstruction());
        }
        showRoute(path.getDistance(), path.getDuration(), list, path.getPolyline());
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int code) {
        if (code != SUCCESS || result == null || result.getPaths().isEmpty()) {
            onRouteFailed();
            return;
        }
        RidePath path = result.getPaths().get(0);
        List<String> list = new ArrayList<>();
        for (RideStep step : path.getSteps()) {
            list.add(step.getInstruction());
        }
        showRoute(path.getDistance(), path.getDuration(), list, path.getPolyline());
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int code) {
        // 公交由 MapBusFragment 显示
    }

    private void onRouteFailed() {
        hideProgress();
        detailBinding.textInfo.setText("未找到路线");
        detailBinding.textDuration.setText("");
        steps.clear();
        detailsAdapter.notifyDataSetChanged();
        detailBinding.btNavigation.setEnabled(false);
    }

    private void showRoute(float distance, long duration, List<String> list, List<LatLonPoint> polyline) {
        hideProgress();
        detailBinding.textInfo.setText(distance >= 1000 ? String.format("%.1f公里", distance / 1000) : (int) distance + "米");
        detailBinding.textDuration.setText(duration >= 3600 ? duration / 3600 + "小时" + duration % 3600 / 60 + "分钟" : Math.max(1, duration / 60) + "分钟");
        steps.clear();
        steps.addAll(list);
        detailsAdapter.notifyDataSetChanged();
        detailBinding.btNavigation.setEnabled(true);

        AMap map = dataBinding.mapView.getMap();
        map.clear();
        PolylineOptions line = new PolylineOptions().width(12).color(getResources().getColor(R.color.colorPrimary));
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLonPoint point : polyline) {
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            line.add(latLng);
            bounds.include(latLng);
        }
        map.addPolyline(line);
        map.addMarker(new MarkerOptions().position(new LatLng(startPoi.getLatitude(), startPoi.getLongitude())).title(startPoi.getName()));
        map.addMarker(new MarkerOptions().position(new LatLng(endPoi.getLatitude(), endPoi.getLongitude())).title(endPoi.getName()));
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 80));
    }

    /**
     * 步行、骑行用各自的导航页, 驾车用高德路线页
     */
    private void startNavigation() {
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
        if (dataBinding != null) {
            dataBinding.mapView.onDestroy();
        }
    }
}
