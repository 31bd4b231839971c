/*
 * Shares a fixed recommendation text through the system share chooser, optionally followed by the
 * download URL taken from the cached login config.
 */
package com.selvorio.utils;

import android.app.Activity;
import android.content.Intent;

import com.selvorio.net.api.CacheUtils;

public class ShareHelper {

    public static void shareAppText(Activity activity) {
        share(activity, appText());
    }

    /**
     * Shares the app with its download link, the login config "app_download_url".
     */
    public static void shareDownloadLink(Activity activity) {
        // If the config has no URL, the text ends right after the "下载地址：" label.
        String url = CacheUtils.getLoginData().getConfig("app_download_url", "");
        share(activity, appText() + "下载地址：" + url);
    }

    private static String appText() {
        return "我正在使用「" + AppUtils.getAppName() + "」查路线、导航，推荐给你！";
    }

    private static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser makes the system always show the target list rather than reusing a default
        // app.
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
