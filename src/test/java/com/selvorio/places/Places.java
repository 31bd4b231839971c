package com.selvorio.places;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvorio.MyApplication;
import com.selvorio.model.PoiBean;

/** Shared bits of the places tests: my location at Tiananmen, places, looper and list layout. */
final class Places {
    private Places() {
    }

    static PoiBean poi(String name, double lat, double lng) {
        PoiBean poi = new PoiBean();
        poi.setName(name);
        poi.setCity("北京市");
        poi.setLatitude(lat);
        poi.setLongitude(lng);
        return poi;
    }

    static void atTiananmen() {
        PoiBean me = MyApplication.currentPoi;
        me.setName("我的位置");
        me.setCity("北京市");
        me.setLatitude(39.903179);
        me.setLongitude(116.397755);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out so its rows exist, and returns row i. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(i);
    }
}
