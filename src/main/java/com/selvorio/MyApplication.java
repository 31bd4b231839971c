/*
 * Sets up process-wide state when the app starts: a static handle to itself, a shared PoiBean,
 * logging, preferences, cache, ad policy, theme and Fresco. Umeng pre-initialisation runs here
 * only when the privacy flag is already stored. Otherwise WelcomeActivity runs it after the user
 * agrees. The map SDKs are not started in onCreate but by initMap, which WelcomeActivity.initAll
 * calls.
 */
package com.selvorio;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;

import com.amap.api.maps.MapsInitializer;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jjdtddhgn.ad.policy.AdPolicy;
import com.umeng.commonsdk.UMConfigure;
import com.selvorio.data.AppSettings;
import com.selvorio.model.PoiBean;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.utils.AppUtils;
import com.selvorio.utils.LogUtils;
import com.selvorio.utils.SpUtils;

import java.io.File;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so getContext returns null if it is called before the application has
     * been created.
     */
    private static MyApplication instance;

    public static MyApplication getContext() {
        return instance;
    }

    /**
     * Shared, mutable point of interest, reset to an empty PoiBean on every process start. Any
     * class may read or replace it.
     */
    public static PoiBean currentPoi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        //map bean
        currentPoi = new PoiBean();

        LogUtils.setDebugEnabled(FeatureFlags.enabled);
        // SpUtils is initialised before the isReadPrivacy lookup below, because that lookup
        // depends on it.
        SpUtils.init(this);

        //init CacheUtils
        CacheUtils.init(this);
        if ((Boolean) SpUtils.get("isReadPrivacy", false)) {
            //预初始化友盟
            UMConfigure.preInit(this, AppUtils.getMetaData("UMENG_APPKEY"), AppUtils.getMetaData("UMENG_CHANNEL"));
        }
        //update policy
        AdPolicy.init(this);

        applyDayNightMode();

        initFresco();

        //ignore for android N
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }


    private void initFresco() {
        Fresco.initialize(this);
    }

    public void applyDayNightMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Any stored mode other than MODE_NIGHT_YES results in day mode. Below API 21 the
            // default night mode is left untouched.
            if (AppSettings.getNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }

    }

    public void initMap() {
        String sdcardPath = AppSettings.getStoragePath();
        //初始化百度地图
        try {
            // If initialising with the application context throws, the call is retried once with
            // this Application. A second failure propagates.
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            SDKInitializer.initialize(this);
        }
        //百度地图使用国测局坐标GCJ02
        SDKInitializer.setCoordType(CoordType.GCJ02);
        //初始化高德地图
        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Amap's storage folder is the configured storage path plus an Amap subfolder. For a path
        // P it becomes P/Amap.
        MapsInitializer.sdcardDir = sdcardPath + File.separator + "Amap";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext so that classes in secondary dex files load
        // before onCreate runs.
        MultiDex.install(this);
    }
}
