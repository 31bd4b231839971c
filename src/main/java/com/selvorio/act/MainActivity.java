/*
 * Runs the home screen: a map fragment, a search card, a place card, a result list and a side
 * drawer around it. The shared MyApplication.currentPoi is seeded from PrefStore, then updated by
 * each location fix, which also moves the map and starts a reverse geocode that fills in the city.
 * Results from the search pages come back through onActivityResult. They go either to the place
 * card (one place) or to the result list (several), and clearSearch returns both to the empty
 * state. The map fragment is committed before the search setup and before location starts, because
 * both call into it at once.
 */
package com.selvorio.act;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.selvorio.MyApplication;
import com.selvorio.R;
import com.selvorio.adapter.BusPathHelper;
import com.selvorio.adapter.SearchMainResultAdapter;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.MapMainBinding;
import com.selvorio.binding.MenuBindingImpl;
import com.selvorio.data.FavoriteRouteManager;
import com.selvorio.data.PrefStore;
import com.selvorio.dialog.LoginDialog;
import com.selvorio.frag.MapMainFragment;
import com.selvorio.model.PoiBean;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.model.SearchType;

import java.util.ArrayList;
import java.util.List;
import com.selvorio.utils.SpUtils;
import com.selvorio.startup.DonationPrompt;

/**
 * 首页: 地图、搜索卡片、地点卡片和侧边栏
 */
public class MainActivity extends BaseActivity<MapMainBinding> implements LocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Added with commitNow, so it is attached before clearSearch and onLocationChanged call
     * showPoi and updateMyLocation on it.
     */
    private MapMainFragment mapFragment;
    /**
     * Drawer header binding; showUserName writes into it, so it must be bound before the first
     * onResume refresh.
     */
    private MenuBindingImpl headerBinding;
    /**
     * Stays null when location permission is missing, which is why onDestroy checks it before
     * removing updates.
     */
    private LocationManager locationManager;
    /**
     * Created in startLocation before the permission check, so it exists whenever
     * onLocationChanged runs.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Request code shared by the search page and the nearby page, so both results go through
     * onSearchResult.
     */
    private static final int REQUEST_SEARCH = 999;
    private SearchMainResultAdapter searchResultAdapter;
    /**
     * The place shown on the place card; null after clearSearch, and the street view and favorite
     * buttons do nothing then.
     */
    private PoiBean searchPoi;
    /**
     * The search text's initial layout text, read before any setText, and put back by clearSearch.
     */
    private CharSequence searchHint;

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getTransitionType() {
        return NOT_TRANS;
    }

    @Override
    protected void initView() {
        // Runs first so currentPoi holds the last saved position and city before the map, the
        // adapter or any listener reads it.
        initMyLocation();

        // 地图容器没有 id, 先给一个再放地图
        viewBinding.mapContainer.setId(View.generateViewId());
        // The container got its id just above, because a fragment transaction needs a view id to
        // add into.
        mapFragment = MapMainFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(viewBinding.mapContainer.getId(), mapFragment).commitNow();

        viewBinding.toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        viewBinding.toolbar.setNavigationOnClickListener(v -> viewBinding.drawerLayout.openDrawer(GravityCompat.START));
        // Binds the header view the NavigationView already inflated, rather than inflating a new
        // one.
        headerBinding = DataBindingUtil.bind(viewBinding.navigationView.getHeaderView(0));
        // The dialog calls showUserName when it reports back, so the header shows the new name
        // without waiting for onResume.
        headerBinding.getRoot().setOnClickListener(v -> new LoginDialog(this).setListener(this::showUserName).show());
        // The drawer is closed for every item, including ones onDrawerItem does not handle.
        viewBinding.navigationView.setNavigationItemSelectedListener(item -> {
            viewBinding.drawerLayout.closeDrawers();
            return onDrawerItem(item);
        });

        initSearch();
        viewBinding.streetText.setOnClickListener(v -> {
            if (searchPoi != null) {
                PanoramaActivity.startIntent(this, searchPoi);
            }
        });

        // Comes after initSearch and the map setup, because a last known fix is delivered at once
        // and calls into the map fragment.
        startLocation();
        initPoiRoute();
        DonationPrompt.showDonationPrompt(this);
    }

    /**
     * 地点卡片: 路线 / 导航到卡片上的地点
     */
    private void initPoiRoute() {
        // The travel mode is the int that SettingsActivity saves under "routeType"; 0 is used when
        // nothing has been saved yet.
        viewBinding.routeText.setOnClickListener(v -> RouteActivity2.startIntent(this, MyApplication.currentPoi, searchPoi,
                RouteActivity2.toNavigationType((int) SpUtils.get("routeType", 0))));
        viewBinding.navigationText.setOnClickListener(v -> routeLine(MyApplication.currentPoi, searchPoi));
    }

    /**
     * 搜索卡片: 打开搜索页; 选中的地点显示在地点卡片和地图上, 一组结果显示在列表里
     */
    private void initSearch() {
        // Must run before clearSearch at the end of this method, which overwrites the text with
        // this value.
        searchHint = viewBinding.searchText.getText();
        View.OnClickListener openSearch = v -> startActivityForResult(new Intent(this, UI4SearchActivity.class), REQUEST_SEARCH);
        viewBinding.titleCard.setOnClickListener(openSearch);
        viewBinding.searchLayout.setOnClickListener(openSearch);
        viewBinding.searchText.setOnClickListener(openSearch);
        viewBinding.titleBackButton.setOnClickListener(v -> clearSearch());
        viewBinding.titleDeleteButton.setOnClickListener(v -> clearSearch());
        viewBinding.collectionText.setOnClickListener(v -> {
            // Shows the message only when addFavorite returns a positive count.
            if (searchPoi != null && new FavoriteRouteManager(this).addFavorite(searchPoi) > 0) {
                onMessage("已收藏");
            }
        });
        viewBinding.nearbyText.setOnClickListener(v -> {
            Intent intent = new Intent(this, UI4HomeCompanyActivity.class);
            intent.putExtra("type", SearchType.NEARBY);
            startActivityForResult(intent, REQUEST_SEARCH);
        });
        // The adapter is given the shared currentPoi object, which later location fixes update in
        // place.
        searchResultAdapter = new SearchMainResultAdapter(this, new ArrayList<>(), MyApplication.currentPoi);
        searchResultAdapter.setOnSelectSearchResultListener(new SearchMainResultAdapter.OnSearchResultListener() {
            @Override
            public void onClickPoi(int position, PoiBean poi) {
                showSearchPoi(poi);
            }

            @Override
            public void onClickNavigation(PoiBean poi) {
                RouteActivity.startIntent(MainActivity.this, MyApplication.currentPoi, poi);
            }
        });
        viewBinding.searchResultList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.searchResultList.setAdapter(searchResultAdapter);
        // Starts in the empty state: no place, no list, hint text, back and delete buttons hidden,
        // and no marker on the map.
        clearSearch();
    }

    /**
     * 地点卡片: 名称, 与我的距离, 地址
     */
    private void showSearchPoi(PoiBean poi) {
        // Stored for the street view, favorite, route and navigation buttons on the card.
        searchPoi = poi;
        PoiBean me = MyApplication.currentPoi;
        // Straight-line distance in metres between the current position and the place, not a route
        // length.
        double distance = DistanceUtil.getDistance(new LatLng(me.getLatitude(), me.getLongitude()),
                new LatLng(poi.getLatitude(), poi.getLongitude()));
        viewBinding.poiNameText.setText(poi.getName());
        // BusPathHelper.length rounds below 1 km and uses one decimal above. For example, 850.4
        // becomes "850米" and 12345 becomes "12.3公里".
        viewBinding.poiDistanceText.setText(BusPathHelper.length((float) distance));
        viewBinding.poiAddressText.setText(poi.getAddress());
        // The place card and the result list are never shown together; this shows the card and
        // hides the list.
        viewBinding.poiContainer.setVisibility(View.VISIBLE);
        viewBinding.searchResultContainer.setVisibility(View.GONE);
        // The search text shows the chosen name until clearSearch puts the hint back.
        viewBinding.searchText.setText(poi.getName());
        setSearchButtons(true);
        mapFragment.showPoi(poi);
    }

    /**
     * Shows the list in place of the place card; tapping a row goes through onClickPoi into
     * showSearchPoi.
     */
    private void showSearchResults(List<PoiBean> poiList) {
        searchResultAdapter.setPoiList(poiList);
        // setPoiList only swaps the data, so the RecyclerView is told to redraw here.
        searchResultAdapter.notifyDataSetChanged();
        viewBinding.searchResultContainer.setVisibility(View.VISIBLE);
        viewBinding.poiContainer.setVisibility(View.GONE);
        setSearchButtons(true);
    }

    private void clearSearch() {
        searchPoi = null;
        searchResultAdapter.setPoiList(null);
        searchResultAdapter.notifyDataSetChanged();
        viewBinding.poiContainer.setVisibility(View.GONE);
        viewBinding.searchResultContainer.setVisibility(View.GONE);
        viewBinding.searchText.setText(searchHint);
        setSearchButtons(false);
        // Passing null tells the map fragment to drop the place it was showing.
        mapFragment.showPoi(null);
    }

    /**
     * The back and delete buttons appear only while a place or a list is shown, and both run
     * clearSearch.
     */
    private void setSearchButtons(boolean searching) {
        viewBinding.titleBackButton.setVisibility(searching ? View.VISIBLE : View.GONE);
        viewBinding.titleDeleteButton.setVisibility(searching ? View.VISIBLE : View.GONE);
    }

    /**
     * 搜索页返回 "poi" (一个地点) 或 "poiAll" (一组结果), resultCode 999
     */
    private void onSearchResult(int requestCode, int resultCode, Intent data) {
        // Results of other requests, such as the pay page's code 100, and cancelled searches fall
        // through here unchanged.
        if (REQUEST_SEARCH != requestCode || 999 != resultCode || data == null) {
            return;
        }
        PoiBean poi = data.getParcelableExtra("poi");
        List<PoiBean> poiAll = data.getParcelableArrayListExtra("poiAll");
        // A single place wins if both extras are present. An empty or missing list leaves the
        // current screen as it was.
        if (poi != null) {
            showSearchPoi(poi);
        } else if (poiAll != null && !poiAll.isEmpty()) {
            showSearchResults(poiAll);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super first, so fragments still get their results, then checks whether this is a
        // search result.
        super.onActivityResult(requestCode, resultCode, data);
        onSearchResult(requestCode, resultCode, data);
    }

    /**
     * 侧边栏入口
     */
    private boolean onDrawerItem(MenuItem item) {
        // Returns true for each entry it opens, and false for unknown ids so the item is not
        // treated as handled.
        switch (item.getItemId()) {
            case R.id.nav_safe_help:
                startActivity(new Intent(this, UI4SafeHelpActivity.class));
                return true;
            case R.id.nav_bus:
                SubwayBusWebViewActivity.startIntent(this, SubwayBusWebViewActivity.TYPE_BUS);
                return true;
            case R.id.nav_subway:
                SubwayBusWebViewActivity.startIntent(this, SubwayBusWebViewActivity.TYPE_SUBWAY);
                return true;
            case R.id.nav_offline_map:
                startActivity(new Intent(this, UI4OfflineMapActivity2.class));
                return true;
            case R.id.nav_news:
                startActivity(new Intent(this, ZiXunActivity.class));
                return true;
            case R.id.nav_share:
                startActivity(new Intent(this, UI4ShareActivity.class));
                return true;
            case R.id.nav_feedback:
                startActivity(new Intent(this, UI4FeedbackActivity.class));
                return true;
            case R.id.nav_setting:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            case R.id.nav_pay:
                // Started for a result with code 100, which onSearchResult ignores.
                startActivityForResult(new Intent(this, PayActivity.class), 100);
                return true;
            case R.id.nav_dashang:
                UI4DaShangActivity.startIntent(this, false);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the header on every return, for example after logging in on another page.
        showUserName();
    }

    private void showUserName() {
        String userName = CacheUtils.getUserPassword().getUserName();
        // An empty or missing name shows the login prompt instead.
        headerBinding.userNameText.setText(TextUtils.isEmpty(userName) ? "点击登录" : userName);
    }

    /**
     * 从上次保存的位置开始
     */
    private void initMyLocation() {
        // Changes the shared object in place, so every holder of currentPoi sees the saved
        // position.
        PoiBean me = MyApplication.currentPoi;
        me.setName("我的位置");
        me.setLatitude(PrefStore.getLatitude());
        me.setLongitude(PrefStore.getLongitude());
        me.setCity(PrefStore.getCity());
    }

    private void startLocation() {
        // Set up before the permission check so onLocationChanged can always start a reverse
        // geocode.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Without fine location permission it only returns; the map stays at the saved position
        // and no updates are asked for.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Listens on every enabled provider, each at most every 5000 ms and only after 10 m of
        // movement.
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            // A cached fix is delivered at once, so the map moves before the first live update
            // arrives.
            if (last != null) {
                onLocationChanged(last);
            }
            locationManager.requestLocationUpdates(provider, 5000, 10, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix updates the shared position and saves it, so the next launch's initMyLocation
        // starts here.
        PoiBean me = MyApplication.currentPoi;
        me.setLatitude(location.getLatitude());
        me.setLongitude(location.getLongitude());
        PrefStore.setLatitude(location.getLatitude());
        PrefStore.setLongitude(location.getLongitude());
        // The city is not known yet at this point; the reverse geocode below fills it in
        // asynchronously.
        mapFragment.updateMyLocation();
        // 城市由逆地理编码得到
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // Anything other than code 1000 with an address is ignored, and the last known city stays.
        if (code != 1000 || result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress address = result.getRegeocodeAddress();
        // City and adcode change together, and only when a non-empty city comes back; only the
        // city is saved.
        if (address.getCity() != null && !address.getCity().isEmpty()) {
            MyApplication.currentPoi.setCity(address.getCity());
            MyApplication.currentPoi.setAdcode(address.getAdCode());
            PrefStore.setCity(address.getCity());
        }
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes it; a second back leaves the screen.
        if (viewBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            viewBinding.drawerLayout.closeDrawers();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            // Removes this listener from all the providers that startLocation registered it with.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }
}
