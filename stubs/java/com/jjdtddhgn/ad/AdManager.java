// Stand-in for the ad SDK's AdManager (com.jjdtddhgn.ad): shows no ads; the splash reports that no ad came.
package com.jjdtddhgn.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jjdtddhgn.ad.bean.ZiXunListItemBean;
import com.jjdtddhgn.ad.interfaceimpl.SplashAdListener;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    public static boolean isGivenGoodReview;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * No ad network: the listener hears on the main thread that no ad came.
     */
    public void showSplashAd(Activity activity, ViewGroup container, View skipView, final SplashAdListener listener) {
        handler.post(() -> listener.onAdFailed("no ad"));
    }

    public void showBanner(ViewGroup container, Activity activity) {
    }

    public void showAd(ViewGroup container, Activity activity) {
    }

    public void show(ViewGroup container, Activity activity) {
    }

    public void bindAd(View container, Activity activity) {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The channels of the news page.
     */
    public static List<ZiXunListItemBean> getZiXunChannels() {
        List<ZiXunListItemBean> channels = new ArrayList<>();
        channels.add(new ZiXunListItemBean("推荐", "https://m.163.com/"));
        channels.add(new ZiXunListItemBean("新闻", "https://news.sina.cn/"));
        channels.add(new ZiXunListItemBean("科技", "https://tech.sina.cn/"));
        channels.add(new ZiXunListItemBean("体育", "https://sports.sina.cn/"));
        return channels;
    }
}
