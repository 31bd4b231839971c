// Stand-in for AMap navi's route page: a plain page holding the top bar the app decorates (the real page is the vendor's engine UI).
// It takes the two points the app passes ("startLatLng", "endLatLng"), has the engine calculate a drive route and names it in plain text.
package com.amap.api.navi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;

public class AmapRouteActivity extends Activity {
    protected String[] needPermissions;
    protected String[] needPermissionsForQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NaviLatLng from = getIntent().getParcelableExtra("startLatLng");
        NaviLatLng to = getIntent().getParcelableExtra("endLatLng");
        TextView route = new TextView(this);
        route.setText(AMapNavi.getInstance(this).calculateDriveRoute(from, to)
                ? "驾车导航: " + text(from) + " → " + text(to) : "未找到路线");
        RelativeLayout top = new RelativeLayout(this);
        top.setId(R.id.navi_sdk_route_select_top);
        top.addView(route);
        setContentView(top);
    }

    private static String text(NaviLatLng point) {
        return String.format("%.6f,%.6f", point.getLatitude(), point.getLongitude());
    }
}
