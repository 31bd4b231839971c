/*
 * Stores the user's options in SpUtils under fixed string keys. Each getter passes its default and
 * casts the stored value back to that default's type. MapMainFragment reads the map flags on every
 * resume, so a setter's change shows the next time that page resumes.
 */
package com.selvorio.data;

import android.content.Context;
import android.support.v7.app.AppCompatDelegate;

import com.selvorio.MyApplication;
import com.selvorio.utils.SpUtils;

import java.io.File;

/**
 * The settings page's options, kept in SpUtils' store.
 */
public class AppSettings {

    /**
     * AppCompatDelegate.MODE_NIGHT_NO (1, day) or MODE_NIGHT_YES (2, night).
     */
    public static int getNightMode() {
        return (int) SpUtils.get("nightMode", AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static void setNightMode(int mode) {
        // Getter and setter must use the same key string, or reads keep returning the default.
        SpUtils.put("nightMode", mode);
    }

    /**
     * The directory for map data; by default the app's external files directory.
     */
    public static String getStoragePath() {
        // defaultStoragePath is evaluated on every call, even when a path is already stored.
        return (String) SpUtils.get("storagePath", defaultStoragePath());
    }

    public static void setStoragePath(String path) {
        SpUtils.put("storagePath", path);
    }

    private static String defaultStoragePath() {
        Context context = MyApplication.getContext();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files directory is used instead.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static boolean isKeepScreenOn() {
        return (boolean) SpUtils.get("keepScreenOn", false);
    }

    public static void setKeepScreenOn(boolean on) {
        SpUtils.put("keepScreenOn", on);
    }

    public static boolean isTraffic() {
        // Traffic is off by default, while zoom, rotate, overlook, scale and place labels default
        // to on.
        return (boolean) SpUtils.get("mapTraffic", false);
    }

    public static void setTraffic(boolean on) {
        SpUtils.put("mapTraffic", on);
    }

    public static boolean isZoom() {
        return (boolean) SpUtils.get("mapZoom", true);
    }

    public static void setZoom(boolean on) {
        SpUtils.put("mapZoom", on);
    }

    public static boolean isRotate() {
        return (boolean) SpUtils.get("mapRotate", true);
    }

    public static void setRotate(boolean on) {
        SpUtils.put("mapRotate", on);
    }

    public static boolean isOverlook() {
        return (boolean) SpUtils.get("mapOverlook", true);
    }

    public static void setOverlook(boolean on) {
        SpUtils.put("mapOverlook", on);
    }

    public static boolean isScale() {
        return (boolean) SpUtils.get("mapScale", true);
    }

    public static void setScale(boolean on) {
        SpUtils.put("mapScale", on);
    }

    public static boolean isPoi() {
        return (boolean) SpUtils.get("mapPoi", true);
    }

    public static void setPoi(boolean on) {
        SpUtils.put("mapPoi", on);
    }

    /**
     * Whether the zoom buttons sit on the left of the map (default: right).
     */
    public static boolean isZoomLeft() {
        return (boolean) SpUtils.get("mapZoomLeft", false);
    }

    public static void setZoomLeft(boolean left) {
        SpUtils.put("mapZoomLeft", left);
    }
}
