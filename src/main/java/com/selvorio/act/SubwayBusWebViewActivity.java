/*
 * Shows a bus or subway transit page in an embedded AgentWeb view, choosing the mode from the
 * launch intent's "type" extra. On start it asks ActionLogger for the matching city list. The
 * reply arrives later as an EventBus event (CityBean for buses, CityCodeBean for subways) and is
 * stored in a field; for buses it is also used to pick a city and build the page URL. Subway mode
 * loads a bundled asset page and passes it a city code, a position and a centering flag through a
 * JavaScript object named "Android". One agentWeb instance is built on the first load and reused
 * by every later load; it and the EventBus registration from initView are released in onDestroy.
 */
package com.selvorio.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.selvorio.MyApplication;
import com.selvorio.R;
import com.selvorio.data.ActionLogger;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.WebViewBinding;
import com.selvorio.dialog.CityCodeDialog;
import com.selvorio.model.CityBean;
import com.selvorio.model.CityCodeBean;
import com.selvorio.model.PoiBean;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 公交、地铁页面
 */
public class SubwayBusWebViewActivity extends BaseActivity<WebViewBinding> {
    /**
     * 公交URL
     */
    public static final String BUS_URL = "http://web.chelaile.net.cn/ch5/index.html?utm_source=webapp_meizu_map&src=webapp_meizu_map&utm_medium=menu&hideFooter=1&gpstype=gcj&cityName=%s&cityId=%s&supportSubway=1&cityVersion=%s&lat=%s&lng=%s";
    /**
     * Values for the "type" extra. Anything other than TYPE_SUBWAY is handled as bus mode, and
     * TYPE_BUS is also the default when the extra is absent.
     */
    public static final int TYPE_BUS = 1;
    public static final int TYPE_SUBWAY = 2;
    /**
     * Read once in initView. It decides which city list is requested, which page loads, whether
     * the page's own title is shown and whether the refresh item is visible.
     */
    private int type = TYPE_BUS;

    /**
     * Null until the first load. Both load methods create it when null and otherwise reuse its
     * loader, so the clients set on it stay in place for the life of the activity.
     */
    private AgentWeb agentWeb;
    /**
     * Last subway city list received. While it is null, the change-city item requests the list
     * again instead of opening the dialog.
     */
    private CityCodeBean cityCodeBean;
    /**
     * Last bus city list received, with the three inserted cities. It is kept so the change-city
     * dialog indexes into the same list that was searched for the located city.
     */
    private CityBean cityBean;
    /**
     * City the bus URL is built from, set by the located-city match or by a dialog pick. While it
     * is null, loadBusAgentWeb does nothing.
     */
    private CityBean.DataBean.AllRealtimeCityBean busCity;

    /**
     * The value travels under the "type" key and is read back in initView.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, SubwayBusWebViewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", TYPE_BUS);
        }
        setCenterTitle("");
        // Registration has to come before the list requests below, because the replies are
        // delivered as events to this activity's @Subscribe methods.
        EventBus.getDefault().register(this);

        // Re-requests the list for the current mode; getCityList hides the button again once a
        // non-empty bus list arrives.
        viewBinding.retryButton.setOnClickListener(v -> {
            if (type == TYPE_SUBWAY) {
                ActionLogger.requestSubwayCityList();
            } else {
                ActionLogger.requestBusCityList();
            }
        });

        if (type == TYPE_SUBWAY) {
            ActionLogger.requestSubwayCityList();
        } else {
            ActionLogger.requestBusCityList();
        }
        final PoiBean currentPoi = MyApplication.currentPoi;
        if (type == TYPE_SUBWAY) {
            // Subway mode loads at once from the stored location, centered, with the position
            // written as "longitude,latitude". Bus mode has to wait for the city list event,
            // because its URL needs a city id.
            loadSubwayAgentWeb(currentPoi.getCity(), currentPoi.getAdcode(), currentPoi.getLongitude() + "," + currentPoi.getLatitude(), true);
        } else {
            // Placeholder title until loadBusAgentWeb sets one from the chosen city.
            setTitle("深圳公交");
        }
    }

    /**
     * Loads the bundled subway.html, whose script reads code, position and center through the
     * "Android" object. On the first call the object is attached while agentWeb is built. Later
     * calls add a new object under the same name before reloading, so the page sees the newly
     * chosen city. The title is the city name plus the subway suffix, or a generic subway title
     * when cityName is empty.
     */
    private void loadSubwayAgentWeb(String cityName, String code, String position, boolean center) {
        if (agentWeb == null) {
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(viewBinding.webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator(-1, 3)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .setWebViewClient(mWebViewClient)
                    .setWebChromeClient(mWebChromeClient)
                    .addJavascriptInterface("Android", new SubwayJsInterface(SubwayBusWebViewActivity.this, code, position, center))
                    .createAgentWeb()
                    .ready()
                    .go("file:///android_asset/subway.html");
        } else {
            agentWeb.getJsInterfaceHolder().addJavaObject("Android", new SubwayJsInterface(SubwayBusWebViewActivity.this, code, position, center));
            agentWeb.getUrlLoader().loadUrl("file:///android_asset/subway.html");
        }
        setTitle(TextUtils.isEmpty(cityName) ? "地铁路线" : cityName + "地铁路线");

    }

    /**
     * 城市代码
     * @param cityCodeBean
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getCityAdCodeList(CityCodeBean cityCodeBean) {
        // Only stores the list; it is used when the user opens the change-city dialog.
        this.cityCodeBean = cityCodeBean;
    }

    /**
     * 公交城市列表
     * @param cityBean
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getCityList(CityBean cityBean) {
        // Runs on the main thread for each CityBean event. The event is stored even when it
        // carries no usable list, so the dialog later uses whatever arrived last.
        this.cityBean = cityBean;
        boolean hasCityList = false;
        if (cityBean != null && cityBean.getData() != null) {
            List<CityBean.DataBean.AllRealtimeCityBean> allRealtimeCity = cityBean.getData().getAllRealtimeCity();
            if (allRealtimeCity != null && !allRealtimeCity.isEmpty()) {
                hasCityList = true;
                // The three fixed cities go in at indexes 1 to 3, so an empty list counts as no list
                // (add(1, …) would throw); each new list event inserts them again into whatever
                // list the event carries.
                allRealtimeCity.add(1, new CityBean.DataBean.AllRealtimeCityBean().setCityName("广州").setCityId("040").setCityVersion(0));
                allRealtimeCity.add(2, new CityBean.DataBean.AllRealtimeCityBean().setCityName("深圳").setCityId("014").setCityVersion(0));
                allRealtimeCity.add(3, new CityBean.DataBean.AllRealtimeCityBean().setCityName("天津").setCityId("006").setCityVersion(0));
                for (CityBean.DataBean.AllRealtimeCityBean realtimeCityBean : allRealtimeCity) {
                    // The first entry whose name is contained in the located city wins, so a short
                    // name can match before a longer one; with no match, busCity keeps
                    // its earlier value and loadBusAgentWeb does nothing.
                    if (MyApplication.currentPoi != null && !TextUtils.isEmpty(MyApplication.currentPoi.getCity()) && MyApplication.currentPoi.getCity().contains(realtimeCityBean.getCityName())) {
                        busCity = realtimeCityBean;
                        break;
                    }
                }
            }
        }
        // Only a non-empty list hides the retry button and loads the page. A null bean, null data
        // or an empty list shows the retry button and a failure toast, and any page already shown
        // stays.
        if (hasCityList) {
            viewBinding.retryButton.setVisibility(View.GONE);
            loadBusAgentWeb();
        } else {
            viewBinding.retryButton.setVisibility(View.VISIBLE);
            Toast.makeText(this, "获取数据失败，请重试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载公交定位
     */
    private void loadBusAgentWeb() {
        // With no chosen city, nothing changes, not even the title.
        if (busCity != null) {
            // Fills the five placeholders of BUS_URL in order: city name, city id, city version,
            // then latitude before longitude. That is the reverse of the order in the subway
            // position string.
            String url = String.format(BUS_URL, busCity.getCityName(), busCity.getCityId(), busCity.getCityVersion()
                    , MyApplication.currentPoi.getLatitude(), MyApplication.currentPoi.getLongitude());
            // When agentWeb already exists, as after a city change, only the URL is replaced.
            if (agentWeb == null) {
                agentWeb = AgentWeb.with(this)
                        .setAgentWebParent(viewBinding.webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator(-1, 3)
                        .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                        .setWebViewClient(mWebViewClient)
                        .setWebChromeClient(mWebChromeClient)
                        .createAgentWeb()
                        .ready()
                        .go(url);
            } else {
                agentWeb.getUrlLoader().loadUrl(url);
            }
            viewBinding.retryButton.setVisibility(View.GONE);
            setTitle(busCity.getCityName() + "公交");
        }
    }

    /**
     * In subway mode the page's own title replaces the toolbar title set by loadSubwayAgentWeb;
     * bus mode keeps the city title.
     */
    WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (type == TYPE_SUBWAY) {
                setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Any value below 100 keeps the bar visible and updates it, and exactly 100 hides it.
            // So repeated callbacks during one load keep it shown.
            if (100 != newProgress) {
                if (View.GONE == viewBinding.progressBar.getVisibility()) {
                    viewBinding.progressBar.setVisibility(View.VISIBLE);
                }
                viewBinding.progressBar.setProgress(newProgress);
            } else {
                viewBinding.progressBar.setVisibility(View.GONE);
            }
        }
    };

    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request URL is only read on Lollipop and later. On older versions url stays
            // null, and returning false lets the WebView load the link itself.
            String url = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            }

            if (url == null) return false;

            // Opens the dialer with the number filled in. If starting it fails, the exception is
            // printed and the link is still consumed by the true returned below.
            if (url.startsWith("tel:")) {//处理电话请求
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith("baidumap")) {
                //让系统自动处理
                return false;
            } else if ((url.startsWith("http")
                    || url.startsWith("https")
                    || url.startsWith("file")) && !url.startsWith("http://m.amap.com/index/index/")) {
                // Pages are loaded in this WebView instead of being handed to an outside browser;
                // the map site's index page is not loaded.
                view.loadUrl(url);
            }
            // Every URL that reaches here counts as handled, including ones no branch loaded, such
            // as other schemes or the excluded index page; those are not loaded at all.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Together with onPageFinished this shows the progress bar for each page load, and
            // onProgressChanged updates it in between.
            viewBinding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // 证书无效时不加载页面
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            viewBinding.progressBar.setVisibility(View.GONE);
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_subway, menu);
        // The refresh item calls loadBusAgentWeb, so it is hidden in subway mode.
        if (type == TYPE_SUBWAY) {
            menu.findItem(R.id.action_refresh_location).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean isUseADControl() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the banner in adLayout each time the activity resumes; isUseADControl above
        // returns true for this screen.
        adControl.showBanner(viewBinding.adLayout, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (android.R.id.home == id) {
            finish();
            return true;
        }

        if (R.id.action_change_city == id) {
            if (type == TYPE_SUBWAY) {
                if (cityCodeBean != null) {
                    // The dialog gets the subway list and null for the bus list, and the listener
                    // receives an index into that same subway list.
                    new CityCodeDialog(this, cityCodeBean.getCitylist(), null).setListener(pos -> {
                        CityCodeBean.CitylistBean citybean = cityCodeBean.getCitylist().get(pos);
                        if (citybean != null) {
                            // 选中的是当前所在城市时，以当前位置为中心
                            if (MyApplication.currentPoi != null && !TextUtils.isEmpty(MyApplication.currentPoi.getCity()) && MyApplication.currentPoi.getCity().contains(citybean.getCityname())) {
                                // Both branches pass the current location as the position; only
                                // the center flag differs.
                                loadSubwayAgentWeb(citybean.getCityname(), citybean.getAdcode(), MyApplication.currentPoi.getLongitude() + "," + MyApplication.currentPoi.getLatitude(), true);
                            } else {
                                loadSubwayAgentWeb(citybean.getCityname(), citybean.getAdcode(), MyApplication.currentPoi.getLongitude() + "," + MyApplication.currentPoi.getLatitude(), false);
                            }
                        }
                    }).show();
                } else {
                    // With no list yet, it asks again and tells the user; the dialog works once
                    // the event has arrived.
                    ActionLogger.requestSubwayCityList();
                    Toast.makeText(this, "获取数据失败，请检查网络连接！", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (cityBean != null && cityBean.getData() != null) {
                    new CityCodeDialog(this, null, cityBean.getData().getAllRealtimeCity()).setListener(pos -> {
                        // pos indexes the list shown in the dialog, which includes the three
                        // inserted cities.
                        busCity = cityBean.getData().getAllRealtimeCity().get(pos);
                        loadBusAgentWeb();
                    }).show();
                } else {
                    ActionLogger.requestBusCityList();
                    Toast.makeText(this, "获取数据失败，请检查网络连接！", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (R.id.action_refresh_location == id) {
            // Reloads the chosen bus city, with coordinates read from MyApplication.currentPoi at
            // the time of the call.
            loadBusAgentWeb();
        }
        // After any local action, the item still goes to the base class handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the WebView history first, and closes the screen only when there
            // is no history or no web view was ever built.
            if (agentWeb != null && agentWeb.getWebCreator().getWebView().canGoBack()) {
                agentWeb.back();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (agentWeb != null) {
            // Nulling the field after destroy means no later load method reuses the destroyed
            // instance.
            agentWeb.destroy();
            agentWeb = null;
        }
        //解除注册
        EventBus.getDefault().unregister(this);
    }

    public class SubwayJsInterface {

        private Context context;
        private String code;
        private String position;
        private boolean center;

        public SubwayJsInterface(Context context, String code, String position, boolean center) {
            this.context = context;
            this.code = code;
            this.position = position;
            this.center = center;
        }

        @JavascriptInterface
        public int getCode() {
            // A null or empty code returns the fixed default 1100. Otherwise the code is parsed as
            // a decimal int, so "123" gives 123, and a non-numeric code throws
            // NumberFormatException.
            if (TextUtils.isEmpty(code)) {
                return 1100;
            }
            return Integer.valueOf(code);
        }

        @JavascriptInterface
        public String getPosition() {
            // Formatted "longitude,latitude" by the callers of loadSubwayAgentWeb.
            return position;
        }

        @JavascriptInterface
        public boolean isCenter() {
            // True at startup and when the chosen city is contained in the located city's name;
            // false for any other city.
            return center;
        }

    }
}
