// Stand-in for AMap navi's route page: a plain page holding the top bar the app decorates (the real page is the vendor's engine UI).
package com.amap.api.navi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

public class AmapRouteActivity extends Activity {
    protected String[] needPermissions;
    protected String[] needPermissionsForQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout top = new RelativeLayout(this);
        top.setId(R.id.navi_sdk_route_select_top);
        setContentView(top);
    }
}
