/*
 * Base for AMap navigation screens. It binds the navigation layout, reads the start and end points
 * from the "startLatLng" and "endLatLng" extras, and registers itself with the shared AMapNavi
 * instance. It forwards resume, pause and destroy to the navigation view, and finishes when
 * navigation is cancelled. Subclasses override the empty callbacks.
 */
package com.selvorio.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.NaviLatLng;
import com.selvorio.R;
import com.selvorio.binding.NaviBinding;

/**
 * 高德导航页的基类: 绑定导航视图, 读取起终点, 转发生命周期
 */
public class MapBaseActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {

    protected ViewDataBinding viewBinding;
    protected AMapNavi mapNavi;
    protected NaviLatLng startLatLng;
    protected NaviLatLng endLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the navigation layout, whose binding the lifecycle methods cast to NaviBinding
        // to reach naviView.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_basic_navi);
        startLatLng = getIntent().getParcelableExtra("startLatLng");
        endLatLng = getIntent().getParcelableExtra("endLatLng");
        // Uses the application context for the shared navigation instance rather than this
        // activity.
        mapNavi = AMapNavi.getInstance(getApplicationContext());
        mapNavi.addAMapNaviListener(this);
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
    }

    @Override
    public void onNaviCancel() {
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        // Returning false leaves the back click to the navigation view's own handling.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((NaviBinding) viewBinding).naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((NaviBinding) viewBinding).naviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((NaviBinding) viewBinding).naviView.onDestroy();
        // Stops navigation before destroying the shared instance.
        mapNavi.stopNavi();
        mapNavi.destroy();
    }
}
