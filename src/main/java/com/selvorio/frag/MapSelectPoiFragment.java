/*
 * Lets the user pick a place by panning a map. Whenever the camera stops, places within RADIUS of
 * the map centre are searched and handed to the host UI4SelectPoiActivity. initView centres the
 * map on MyApplication.currentPoi at zoom 16 and runs the first search. While the camera moves,
 * the host's view is hidden. A move that the host starts with setPoiSelected(true) and then
 * moveToPoi neither hides that view nor triggers a search. The fragment forwards its own lifecycle
 * calls to the MapView.
 */
package com.selvorio.frag;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.SuggestionCity;
import com.selvorio.MyApplication;
import com.selvorio.R;
import com.selvorio.act.UI4SelectPoiActivity;
import com.selvorio.base.BaseFragment;
import com.selvorio.binding.SearchBindingImpl;
import com.selvorio.data.PoiSearchHelper;
import com.selvorio.model.PoiBean;
import com.selvorio.search.PoiSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点: 地图中心停下时列出附近的地点, 交给 UI4SelectPoiActivity
 */
public class MapSelectPoiFragment extends BaseFragment<SearchBindingImpl> implements AMap.OnCameraChangeListener, PoiSearchView {
    /**
     * Search radius, passed unchanged to PoiSearchHelper.searchLatLng for every search.
     */
    private static final int RADIUS = 1000;

    private AMap map;
    private PoiSearchHelper searchHelper;
    private boolean poiSelected;

    public static MapSelectPoiFragment newInstance() {
        return new MapSelectPoiFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_poi_selecte;
    }

    @Override
    protected void initView() {
        // No saved state is handed to the MapView, so the map starts fresh each time the view is
        // created.
        dataBinding.mapView.onCreate(null);
        map = dataBinding.mapView.getMap();
        map.setOnCameraChangeListener(this);
        searchHelper = new PoiSearchHelper(getActivity());
        PoiBean me = MyApplication.currentPoi;
        LatLng centre = new LatLng(me.getLatitude(), me.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(centre, 16));
        searchAround(centre);
    }

    private void searchAround(LatLng centre) {
        // Progress is shown before the asynchronous search, whose answer arrives later through
        // setSearchResult or onNoData.
        setLoading(true);
        searchHelper.searchLatLng(centre.latitude, centre.longitude, RADIUS, this);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            showProgress(true);
        } else {
            hideProgress();
        }
    }

    public void moveToPoi(PoiBean poi) {
        map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(poi.getLatitude(), poi.getLongitude())));
    }

    /**
     * A place picked from the list moves the map; that move keeps the list instead of searching.
     */
    public void setPoiSelected(boolean selected) {
        poiSelected = selected;
    }

    private UI4SelectPoiActivity host() {
        // Returns null when the fragment is detached or hosted by another activity, since
        // instanceof is false for null; every caller checks before use.
        return getActivity() instanceof UI4SelectPoiActivity ? (UI4SelectPoiActivity) getActivity() : null;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        // Called repeatedly during a move, so the view is hidden at the first frame of a user pan
        // but stays visible during a move started by a list pick.
        if (!poiSelected && host() != null) {
            host().showView(false);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // The flag covers a single stop. Clearing it here means the next pan by the user searches
        // again.
        if (poiSelected) {
            poiSelected = false;
            return;
        }
        searchAround(position.target);
    }

    @Override
    public void setSearchResult(List<PoiBean> poiItems) {
        if (host() != null) {
            // Every result from this fragment goes to slot 0 of the host's setPoiList.
            host().setPoiList(0, poiItems);
        }
    }

    @Override
    public void setSuggestCityList(List<SuggestionCity> cityInfoList) {
    }

    @Override
    public void onNoData(String msg) {
        super.onNoData(msg);
        // Sends an empty list, so the host still gets a result when a search finds nothing.
        setSearchResult(new ArrayList<>());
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so destruction does not touch the map view when no binding exists.
        if (dataBinding != null) {
            dataBinding.mapView.onDestroy();
        }
    }
}
