/*
 * Shows one item's web page in an AgentWeb view, together with a share button. newInstance stores
 * the item bean in the arguments, and onCreate reads it back. initView wires the share button, and
 * lazyLoad creates the web view and opens the item's URL. canGoBack and goBack give callers
 * in-page back navigation, and onDestroy releases the web view.
 */
package com.selvorio.frag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jjdtddhgn.ad.policy.AdPolicy;
import com.jjdtddhgn.ad.bean.ZiXunListItemBean;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.selvorio.R;
import com.selvorio.base.LazyBaseFragment;
import com.selvorio.binding.ShareButtonBinding;

public class ZiXunItemFragment extends LazyBaseFragment<ShareButtonBinding>{

    private AgentWeb agentWeb;
    Context context;
    /**
     * This default is replaced by the argument value, which may be null, so loadBeanUrl checks for
     * null.
     */
    private ZiXunListItemBean listBean = new ZiXunListItemBean();
    public static ZiXunItemFragment newInstance(ZiXunListItemBean zixunBean) {
        Bundle args = new Bundle();
        args.putParcelable("zixunBean", zixunBean);
        ZiXunItemFragment fragment = new ZiXunItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getActivity();
        if (getArguments() != null) {
            listBean = getArguments().getParcelable("zixunBean");

        }
    }

    @Override
    public int layoutId() {
        return R.layout.cpuwebfrag;
    }
    @Override
    public void initView() {
        // isPrepared is inherited from LazyBaseFragment and is set here, once the bound views
        // exist.
        isPrepared = true;
        dataBinding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // agentWeb is created only in loadUrl, so tapping share before a page has loaded
                // does nothing.
                if(agentWeb != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setType("text/plain");
                    // The promotional text is used only when the config, its share info and the
                    // policy switch are all present and enabled. Otherwise a plain message carries
                    // the current page URL.
                    if(AdPolicy.appConfig != null && AdPolicy.appConfig.fenxiangInfo != null && AdPolicy.isEnabled()) {
                        intent.putExtra(Intent.EXTRA_TEXT,AdPolicy.appConfig.fenxiangInfo+"\r\n在这里我们发现一款好棒的节目:【"+agentWeb.getWebCreator().getWebView().getUrl()+"】推荐给您");
                    }else {
                        intent.putExtra(Intent.EXTRA_TEXT, "推荐给您一个有趣的网页:"+agentWeb.getWebCreator().getWebView().getUrl());
                    }
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        loadBeanUrl();
    }

    private void loadBeanUrl() {
        // A null bean or an empty URL skips loading, which leaves agentWeb null and the share and
        // back actions inactive.
        if (listBean != null && !TextUtils.isEmpty(listBean.getUrl()))
            loadUrl(listBean.getUrl());
    }

    private void loadUrl(String url) {
        // Each call builds a new AgentWeb inside webLayout, filling it, with a progress bar and a
        // custom error page for main-frame failures.
        agentWeb = AgentWeb.with(this)//传入Activity或Fragment
                .setAgentWebParent( dataBinding.webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator(-1,3)// 设置进度条颜色与高度，-1为默认值，高度单位为dp。
                .setMainFrameErrorView(R.layout.agentweb_error_page,-1)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(url);

    }

    WebViewClient webViewClient = new WebViewClient(){

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = null;
            // Below API 21 the URL stays null, so the method returns false and the WebView handles
            // the request itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                url = request.getUrl().toString();
            }
            if (url == null) return false;
            if (!url.startsWith("http:")&&!url.startsWith("https:")) return true;
            return  false;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isUseADControl();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }


    };
    /**
     * Returns a boxed Boolean, false when no page was loaded or there is no history.
     */
    public Boolean canGoBack() {
        if (agentWeb != null) {
            if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                return true;
            }
        }
        return false;
    }

    public void goBack() {
        if (agentWeb != null) {
            // The canGoBack check makes this a no-op at the start of the history.
            if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                agentWeb.back();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (agentWeb != null) {
            // Releases the web view. It is skipped when no URL was ever loaded.
            agentWeb.destroy();
        }
    }

}
