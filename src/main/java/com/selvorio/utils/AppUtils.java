/*
 * Reads the app's own label, manifest meta-data and package info through the application Context.
 * It also checks whether another package is installed, starts a phone call, and reads asset text.
 * Lookups that fail return "", null or false instead of throwing.
 */
package com.selvorio.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.selvorio.MyApplication;

public class AppUtils {

    public static String getAppName() {
        Context context = MyApplication.getContext();
        // loadLabel resolves the label resource, so the name follows the device language.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * A value of the manifest's application meta-data, or "" when it is absent.
     */
    public static String getMetaData(String key) {
        Context context = MyApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The value's presence is checked, not its type, and String.valueOf also turns integer
            // or boolean meta-data into text. For example, an integer 5 gives "5".
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * This app's package info, or null.
     */
    public static PackageInfo getPackageInfo() {
        Context context = MyApplication.getContext();
        try {
            // Flags 0 fetch only the basic info, such as the version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            // The flags don't matter here. Only whether the lookup throws NameNotFoundException
            // decides the answer.
            MyApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Calls the number at once; the caller has obtained CALL_PHONE.
     */
    public static void dialPhone(Context context, String phone) {
        // ACTION_CALL places the call without the dialer confirming first, and it throws
        // SecurityException if CALL_PHONE is not granted.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    public static String readAssetText(Context context, String fileName) {
        // Returns "" when the asset cannot be read.
        return FileUtils.readAsset(context, fileName);
    }
}
