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
import android.view.MenuItem;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selvorio.MyApplication;
import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.MapMainBinding;
import com.selvorio.binding.MenuBindingImpl;
import com.selvorio.data.PrefStore;
import com.selvorio.frag.MapMainFragment;
import com.selvorio.model.PoiBean;
import com.selvorio.startup.DonationPrompt;

/**
 * 首页: 地图、搜索卡片、地点卡片和侧边栏
 */
public class MainActivity extends BaseActivity<MapMainBinding> implements LocationListener, GeocodeSearch.OnGeocodeSearchListener {

    private MapMainFragment mapFragment;
    private MenuBindingImpl headerBinding;
    private LocationManager locationManager;
    private GeocodeSearch geocodeSearch;

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int setTransitionType() {
        return NOT_TRANS;
    }

    @Override
    protected void initView() {
        initMyLocation();

        // 地图容器没有 id, 先给一个再放地图
        viewBinding.mapContainer.setId(View.generateViewId());
        mapFragment = MapMainFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(viewBinding.mapContainer.getId(), mapFragment).commitNow();

        viewBinding.toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        viewBinding.toolbar.setNavigationOnClickListener(v -> viewBinding.drawerLayout.openDrawer(GravityCompat.START));
        headerBinding = DataBindingUtil.bind(viewBinding.navigationView.getHeaderView(0));
        viewBinding.navigationView.setNavigationItemSelectedListener(item -> {
            viewBinding.drawerLayout.closeDrawers();
            return onDrawerItem(item);
        });

        startLocation();
        DonationPrompt.showDonationPrompt(this);
    }

    /**
     * 侧边栏入口
     */
    private boolean onDrawerItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_pay:
                startActivityForResult(new Intent(this, PayActivity.class), 100);
                return true;
            case R.id.nav_dashang:
                UI4DaShangActivity.startIntent(this, false);
                return true;
            default:
                return false;
        }
    }

    /**
     * 从上次保存的位置开始
     */
    private void initMyLocation() {
        PoiBean me = MyApplication.currentPoi;
        me.setName("我的位置");
        me.setLatitude(PrefStore.getLatitude());
        me.setLongitude(PrefStore.getLongitude());
        me.setCity(PrefStore.getCity());
    }

    private void startLocation() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                onLocationChanged(last);
            }
            locationManager.requestLocationUpdates(provider, 5000, 10, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        PoiBean me = MyApplication.currentPoi;
        me.setLatitude(location.getLatitude());
        me.setLongitude(location.getLongitude());
        PrefStore.setLatitude(location.getLatitude());
        PrefStore.setLongitude(location.getLongitude());
        mapFragment.updateMyLocation();
        // 城市由逆地理编码得到
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        if (code != 1000 || result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress address = result.getRegeocodeAddress();
        if (address.getCity() != null && !address.getCity().isEmpty()) {
            MyApplication.currentPoi.setCity(address.getCity());
            MyApplication.currentPoi.setAdcode(address.getAdCode());
            PrefStore.setCity(address.getCity());
        }
    }

    @Override
    public void onBackPressed() {
        if (viewBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            viewBinding.drawerLayout.closeDrawers();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }
}
