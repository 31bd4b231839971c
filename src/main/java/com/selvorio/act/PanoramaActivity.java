/*
 * Opens a street-view panorama for the place passed in the "poi" extra, or shows a message when
 * there is none.
 */
package com.selvorio.act;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.PanoramaPageBinding;
import com.selvorio.model.PoiBean;

/**
 * Street view: the panorama view at the place passed as "poi".
 */
public class PanoramaActivity extends BaseActivity<PanoramaPageBinding> {

    /**
     * Puts the place under the "poi" key that initView reads back.
     */
    public static void startIntent(Context context, PoiBean poi) {
        Intent intent = new Intent(context, PanoramaActivity.class);
        intent.putExtra("poi", poi);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_panorama;
    }

    @Override
    protected void initView() {
        viewBinding.closeButton.setOnClickListener(v -> finish());
        PoiBean poi = getIntent().getParcelableExtra("poi");
        // The loading text stays visible and shows this message instead of a panorama.
        if (poi == null) {
            viewBinding.loadingText.setText("没有街景位置");
            return;
        }
        // setPanorama takes longitude first, then latitude.
        viewBinding.panoramaView.setPanorama(poi.getLongitude(), poi.getLatitude());
        viewBinding.loadingText.setVisibility(View.GONE);
    }
}
