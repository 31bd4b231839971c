// Stand-in for AMap navi's AMapNavi: the navigation engine (needs GPS and the vendor's engine), reduced to reporting success.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    /** The answer when a point is missing. */
    private static final int INVALID_POINTS = 2;
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private int routeId;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /** The engine is ready at once: the new listener hears onInitNaviSuccess on the main looper. */
    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            handler.post(() -> {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            });
        }
    }

    public boolean calculateDriveRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to);
    }

    private boolean calculate(NaviLatLng from, NaviLatLng to) {
        final boolean valid = from != null && to != null;
        final int id = valid ? ++routeId : 0;
        handler.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                if (valid) {
                    listener.onCalculateRouteSuccess(new int[]{id});
                } else {
                    listener.onCalculateRouteFailure(INVALID_POINTS);
                }
            }
        });
        return valid;
    }

    /** Guidance has no engine here: it starts once a route was calculated, and shows nothing. */
    public boolean startNavi(int naviType) {
        return routeId > 0;
    }

    public void stopNavi() {
    }

    public void destroy() {
        listeners.clear();
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }
}
