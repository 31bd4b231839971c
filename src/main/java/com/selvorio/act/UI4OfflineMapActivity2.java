package com.selvorio.act;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

/**
 * Offline map screen from the AMap SDK, with a different set of permissions for it to check.
 */
public class UI4OfflineMapActivity2 extends OfflineMapActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Set after super.onCreate, so the new list applies only to checks made later than the
        // base onCreate.
        needPermissions = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE };
    }
}
