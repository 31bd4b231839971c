/*
 * Checks the news screen. ZiXunActivity hosts a ZiXunFragment with one tab per channel from
 * AdManager.getZiXunChannels. Each tab is a ZiXunItemFragment whose WebView loads the channel
 * page, keeps non-web schemes out of the view, shares the page link and handles back through the
 * page history. The second test swaps in an AdManager that records destroy(). This shows that a
 * page's ads survive its view being dropped and rebuilt, are destroyed only with the activity, and
 * that restoring saved state does not add a second news fragment.
 */
package com.selvorio.screens;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jjdtddhgn.ad.AdManager;
import com.selvorio.act.ZiXunActivity;
import com.selvorio.frag.ZiXunFragment;
import com.selvorio.frag.ZiXunItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Builds a main-frame GET request that has a user gesture and no headers; returns true when
     * the client does not override it, which means the WebView loads the URL itself.
     */
    private static boolean opens(WebViewClient client, WebView web, String url) {
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        return !client.shouldOverrideUrlLoading(web, request);
    }

    @Test
    public void channelsLoadInTabsAndShareAndGoBack() {
        ZiXunActivity activity = Robolectric.buildActivity(ZiXunActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // The news fragment is the first fragment in the activity's manager, and the pager adapter
        // exposes the page currently shown.
        ZiXunFragment news = (ZiXunFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(AdManager.getZiXunChannels().size(), news.dataBinding.tabLayout.getTabCount());
        assertEquals("推荐", news.dataBinding.tabLayout.getTabAt(0).getText().toString());

        ZiXunItemFragment page = (ZiXunItemFragment) news.getAdapter().getCurrentFragment();
        // The WebView is the first child of the first child of webLayout.
        WebView web = (WebView) ((android.view.ViewGroup) page.dataBinding.webLayout.getChildAt(0)).getChildAt(0);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals("https://m.163.com/", shadowWeb.getLastLoadedUrl());

        WebViewClient client = shadowWeb.getWebViewClient();
        // A non-http scheme is intercepted, while an ordinary web link stays in the WebView.
        assertFalse(opens(client, web, "weixin://dl/business"));
        assertTrue(opens(client, web, "https://m.163.com/news"));
        // Once the page has finished there must be no loading dialog showing; either none was ever
        // created or it has been hidden.
        client.onPageFinished(web, "https://m.163.com/");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());

        page.dataBinding.shareButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://m.163.com/"));

        // Two history entries let the first back call goBack once and keep the activity open; the
        // second back finishes it.
        shadowWeb.pushEntryToHistory("https://m.163.com/");
        shadowWeb.pushEntryToHistory("https://m.163.com/news");
        activity.onBackPressed();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagesKeepTheirAdsAndRestoreAddsNoSecondNewsList() {
        ActivityController<ZiXunActivity> controller = Robolectric.buildActivity(ZiXunActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        ZiXunFragment news = (ZiXunFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        ZiXunItemFragment page = (ZiXunItemFragment) news.getAdapter().getCurrentFragment();
        // A one-element array lets the anonymous AdManager record the call from inside destroy().
        boolean[] destroyed = {false};
        page.adControl = new AdManager() {
            @Override
            public void destroy() {
                destroyed[0] = true;
            }
        };
        // far pages drop the first page's view; coming back reuses it with its ads
        news.dataBinding.pager.setCurrentItem(3, false);
        news.dataBinding.pager.setCurrentItem(0, false);
        shadowOf(getMainLooper()).idle();
        // Moving three pages away and back must reuse the page's ads, not destroy them.
        assertFalse(destroyed[0]);

        Bundle state = new Bundle();
        // Pausing, saving, stopping and destroying the activity destroys the page's ads.
        controller.pause().saveInstanceState(state).stop().destroy();
        assertTrue(destroyed[0]);
        // Restoring from the saved bundle must reuse the restored news fragment, so the manager
        // holds exactly one.
        ZiXunActivity restored = Robolectric.buildActivity(ZiXunActivity.class).setup(state).get();
        assertEquals(1, restored.getSupportFragmentManager().getFragments().size());
    }
}
