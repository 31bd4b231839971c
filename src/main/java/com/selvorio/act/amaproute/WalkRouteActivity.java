/*
 * Opens a walking navigation screen between two points and runs it through two callbacks. When the
 * navigation engine reports it is ready, a walking route from startLatLng to endLatLng is
 * requested. When that route has been calculated, GPS navigation starts. So route calculation
 * waits on initialization, and navigation waits on the route. mapNavi, viewBinding and both points
 * are inherited.
 */
package com.selvorio.act.amaproute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviLatLng;
import com.selvorio.base.MapBaseActivity;
import com.selvorio.binding.NaviBinding;

public class WalkRouteActivity extends MapBaseActivity {

    /**
     * Starts this screen from the caller, passing both points as intent extras.
     */
    public static void startIntent(Activity activity
            , NaviLatLng startPoint, NaviLatLng endPoint) {

        Intent intent = new Intent(activity, WalkRouteActivity.class);
        // The extra keys "startLatLng" and "endLatLng" must match what the base activity reads
        // back into startLatLng and endLatLng.
        intent.putExtra("startLatLng", startPoint);
        intent.putExtra("endLatLng", endPoint);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, so viewBinding is available before the navigation view is
        // touched below.
        super.onCreate(savedInstanceState);

        ((NaviBinding) viewBinding).naviView.onCreate(savedInstanceState);
        ((NaviBinding) viewBinding).naviView.setAMapNaviViewListener(this);
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();

        // The walking route is requested here rather than in onCreate, so it is tied to the
        // engine's ready signal.
        mapNavi.calculateWalkRoute(startLatLng, endLatLng);
    }


    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);

        // NaviType.GPS follows the device's real position along the calculated route.
        mapNavi.startNavi(NaviType.GPS);
    }

}
