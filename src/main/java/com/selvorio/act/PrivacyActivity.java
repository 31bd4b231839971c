/*
 * Shows one of three agreement pages in a WebView, chosen by the int extra "type". Two pages are
 * bundled assets and the third is a remote page. Only in the combined mode does the screen act as
 * a consent gate: ticking the checkbox enables OK, and OK stores "isReadPrivacy" through SpUtils,
 * opens MainActivity and closes this screen. Page script can read the app name, company name and
 * KEFU_QQ meta-data through AppInfoBridge, which is registered before any page loads.
 */
package com.selvorio.act;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.ProtocolDialogBinding;
import com.selvorio.utils.AppUtils;
import com.selvorio.utils.SpUtils;
import com.selvorio.view.LollipopFixedWebView;

public class PrivacyActivity extends BaseActivity<ProtocolDialogBinding> {

    /**
     * Values for the "type" extra; initView uses them to pick the page, the title and whether the
     * consent controls appear.
     */
    public static final int USER_AGREEMENT = 1;
    public static final int PROTOCOL = 2;
    public static final int USER_AGREEMENT_AND_PROTOCOL = 3;
    /**
     * Stays USER_AGREEMENT when there is no intent or the extra is absent.
     */
    private int type = USER_AGREEMENT;

    /**
     * Callers pass one of the three constants; it travels under the key "type", which initView
     * reads back.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        setTitle("");
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", USER_AGREEMENT);
        }
        //判断是否显示
        viewBinding.btnCancel.setVisibility(type == USER_AGREEMENT_AND_PROTOCOL ? View.VISIBLE : View.GONE);
        // The buttons and the bottom bar appear only for exactly USER_AGREEMENT_AND_PROTOCOL; with
        // any other type the page is read-only.
        viewBinding.btnOk.setVisibility(type == USER_AGREEMENT_AND_PROTOCOL ? View.VISIBLE : View.GONE);

        viewBinding.bottomLayout.setVisibility(type == USER_AGREEMENT_AND_PROTOCOL ? View.VISIBLE : View.GONE);

        //设置响应
        viewBinding.protocolCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // OK follows the checkbox, so OK can only be pressed while the box is ticked; its
            // state before the first toggle comes from the layout.
            viewBinding.btnOk.setEnabled(isChecked);
        });

        viewBinding.btnOk.setOnClickListener((v) -> {
            // Finishing after starting MainActivity removes this screen from the back stack, so
            // Back does not return to the consent page.
            startActivity(new Intent(PrivacyActivity.this, MainActivity.class));
            SpUtils.put("isReadPrivacy", true);
            finish();
        });

        viewBinding.btnCancel.setOnClickListener((v) -> {
            finish();
        });

        LollipopFixedWebView webView = this.findViewById(R.id.webView);
        // Registered before loadUrl so the page's script can call the bridge's getters as soon as
        // it runs; the values come from the app name and manifest meta-data.
        webView.addJavascriptInterface(
                new AppInfoBridge(this, AppUtils.getAppName(), AppUtils.getMetaData("COMPANY_NAME"), AppUtils.getMetaData("KEFU_QQ")),
                "DuanZiObject"
        );
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Unregisters these interface names in case the WebView added them by itself, leaving the
        // bridge above as the page's named Java object.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        if (type == USER_AGREEMENT) {
            setCenterTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        } else if (type == PROTOCOL) {
            setCenterTitle("隐私政策");
            // The remote page gets the app name, company name and KEFU_QQ value as the n, gs and
            // qq query parameters.
            webView.loadUrl("https://privacy.example/navigation.html?n=" + AppUtils.getAppName() + "&gs=" + AppUtils.getMetaData("COMPANY_NAME") + "&qq=" + AppUtils.getMetaData("KEFU_QQ"));
        } else {
            // Reached for USER_AGREEMENT_AND_PROTOCOL and for any type other than 1 or 2.
            setCenterTitle("用户协议和隐私政策");
            webView.loadUrl("file:///android_asset/user_agreement_and_privacy.html");
        }
    }

    public static class AppInfoBridge {

        private Context context;
        private String appName;
        private String kefuQQ;
        private String companyName;

        public AppInfoBridge(Context context, String appName, String companyName, String kefuQQ) {
            this.context = context;
            this.appName = appName;
            this.kefuQQ = kefuQQ;
            this.companyName = companyName;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getKefuQQ() {
            return kefuQQ;
        }

        @JavascriptInterface
        public String getCompanyName() {
            return companyName;
        }
    }
}
