/*
 * Shows the home map with a marker for the user's place, taken from MyApplication.currentPoi, and
 * an optional marker for a chosen place. The host moves these markers through updateMyLocation and
 * showPoi. The fragment forwards its lifecycle to the MapView and applies the AppSettings map
 * flags again on each resume.
 */
package com.selvorio.frag;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.selvorio.MyApplication;
import com.selvorio.R;
import com.selvorio.base.BaseFragment;
import com.selvorio.binding.MapMainBindingImpl;
import com.selvorio.data.AppSettings;
import com.selvorio.model.PoiBean;

/**
 * 首页地图: 显示我的位置和选中的地点, 按设置显示路况和控件
 */
public class MapMainFragment extends BaseFragment<MapMainBindingImpl> {

    private AMap map;
    private Marker myMarker;
    private Marker poiMarker;

    public static MapMainFragment newInstance() {
        return new MapMainFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_map;
    }

    @Override
    protected void initView() {
        // The MapView needs its own onCreate before getMap; no saved state is passed.
        dataBinding.mapView.onCreate(null);
        map = dataBinding.mapView.getMap();
        // currentPoi must be set before the view is built, since a null here fails at once.
        PoiBean me = MyApplication.currentPoi;
        LatLng latLng = new LatLng(me.getLatitude(), me.getLongitude());
        myMarker = map.addMarker(new MarkerOptions().position(latLng).title(me.getName()));
        // Centres on the user at zoom level 15.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    /**
     * 我的位置变化
     */
    public void updateMyLocation() {
        // Only the marker moves; the camera stays where it is. Before initView there is no marker,
        // and the call does nothing.
        if (myMarker != null) {
            myMarker.setPosition(new LatLng(MyApplication.currentPoi.getLatitude(), MyApplication.currentPoi.getLongitude()));
        }
    }

    /**
     * 在地图上标出地点并移到那里; null 清除
     */
    public void showPoi(PoiBean poi) {
        // The old marker is removed even when the map is not ready.
        if (poiMarker != null) {
            poiMarker.remove();
            poiMarker = null;
        }
        if (map == null || poi == null) {
            return;
        }
        LatLng latLng = new LatLng(poi.getLatitude(), poi.getLongitude());
        poiMarker = map.addMarker(new MarkerOptions().position(latLng).title(poi.getName()));
        // newLatLng keeps the current zoom, unlike the zoom-15 move in initView.
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public void onResume() {
        super.onResume();
        dataBinding.mapView.onResume();
        // Read on every resume, so options changed on the settings page show when the user
        // returns.
        map.setTrafficEnabled(AppSettings.isTraffic());
        map.showMapText(AppSettings.isPoi());
        map.getUiSettings().setZoomControlsEnabled(AppSettings.isZoom());
        map.getUiSettings().setRotateGesturesEnabled(AppSettings.isRotate());
        map.getUiSettings().setTiltGesturesEnabled(AppSettings.isOverlook());
        map.getUiSettings().setScaleControlsEnabled(AppSettings.isScale());
    }

    @Override
    public void onPause() {
        super.onPause();
        dataBinding.mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataBinding != null) {
            dataBinding.mapView.onDestroy();
        }
    }
}
