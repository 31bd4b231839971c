/*
 * Shows a donation screen that loads reward products through ShopApi, lists them in a grid, and
 * lets the user pick one or type a custom amount before placing an Alipay or WeChat order. Replies
 * come back as EventBus events: rewardListEvent receives the product list and payEvent receives
 * the payment outcome. The fields currentBean, isOtherPay and otherPrice decide which price and
 * SKU donate sends. EventBus registration in initView and unregistration in onDestroy bracket both
 * subscribers.
 */
package com.selvorio.act;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvorio.R;
import com.selvorio.data.ShopApi;
import com.selvorio.adapter.DashangAdapter2;
import com.selvorio.binding.EditRouteBinding;
import com.selvorio.cache.NickCache;
import com.selvorio.base.BaseActivity;
import com.selvorio.event.NavigationEvent;
import com.selvorio.event.PayEvent;
import com.selvorio.pay.PayManager;
import com.selvorio.utils.FileUtils;
import com.selvorio.utils.JsonUtils;
import com.selvorio.utils.NetworkUtils;
import com.selvorio.utils.NickUtils;
import com.selvorio.utils.PreferenceHelper;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.net.api.common.dto.DashangDto;
import com.selvorio.net.api.common.vo.ProductVO;
import com.selvorio.net.api.constants.PayTypeEnum;
import com.selvorio.net.api.constants.SysConfigEnum;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 打赏界面
 */
public class UI4DaShangActivity extends BaseActivity<EditRouteBinding> implements View.OnClickListener, IWXAPIEventHandler {

    /**
     * Reward products from the last non-empty rewardListEvent; the adapter shares this same list,
     * and donate uses its last entry's SKU for a custom amount.
     */
    private List<ProductVO> list;
    private IWXAPI api;
    private DashangAdapter2 dashangAdapter;
    private ProductVO currentBean;
    /**
     * When true, donate sends otherPrice instead of the selected product's price; touching the
     * custom-amount field sets it and tapping a grid item clears it.
     */
    private boolean isOtherPay = false;
    /**
     * Parsed custom amount; null whenever the field's text cannot be parsed by BigDecimal,
     * including an emptied field.
     */
    private BigDecimal otherPrice;
    /**
     * Taken from the launch extra; when true, onDestroy posts a NavigationEvent.
     */
    private boolean isStartNavigation;

    /**
     * Starts this screen, passing whether a NavigationEvent should be posted when it is destroyed.
     */
    public static void startIntent(Context context, boolean isStartNavigation) {
        Intent intent = new Intent(context, UI4DaShangActivity.class);
        intent.putExtra("isStartNavigation", isStartNavigation);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_dashang;
    }

    @Override
    protected void initView() {
        setTitle("");
        setCenterTitle("");
        setTitleBackground(R.color.yellow);

        viewBinding.etNickName.setHint("" + NickUtils.getNick());
        viewBinding.btWechatPay.setOnClickListener(this);
        viewBinding.btAliyPay.setOnClickListener(this);

        viewBinding.tvJiyu.setText(CacheUtils.getLoginData().getConfig("dashang_jiyu",
                "也许您平时愿意花几百元吃顿饭，但是如此优秀的软件，您就不能打赏几十块吗？\n" +
                        "客服QQ：" + CacheUtils.getConfig(SysConfigEnum.KEFU_QQ)));

        // The WeChat API is created and registered with the configured app id, and the launch
        // intent is handed to it with this activity as the event handler.
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""), true);
        api.handleIntent(getIntent(), this);
        api.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
        // Registered before loadRewards so the reward list event posted in reply can be delivered
        // here.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            isStartNavigation = getIntent().getBooleanExtra("isStartNavigation", false);
        }

        // The WeChat button is shown only when an app id is configured; Alipay is hidden when the
        // disableAlipay flag is set.
        boolean hideWxPay = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        viewBinding.btWechatPay.setVisibility(hideWxPay ? View.GONE : View.VISIBLE);

        boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        viewBinding.btAliyPay.setVisibility(disableAlipay ? View.GONE : View.VISIBLE);

        // Focusing the custom field switches to custom pricing and reparses its text, treating an
        // empty field as 0 so donate then rejects it with the "no amount" toast.
        viewBinding.etOtherPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                isOtherPay = true;
                String priceText = viewBinding.etOtherPrice.getText().toString().trim();
                if (TextUtils.isEmpty(priceText)) {
                    priceText = "0";
                }
                try {
                    otherPrice = new BigDecimal(priceText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewBinding.etOtherPrice.setOnClickListener(v -> isOtherPay = true);

        viewBinding.etOtherPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit; an empty string fails BigDecimal parsing, so otherPrice
                // becomes null.
                String priceText = s.toString().trim();
                if (TextUtils.isEmpty(priceText)) {
                    priceText = "";
                }
                try {
                    otherPrice = new BigDecimal(priceText);
                } catch (Exception e) {
                    otherPrice = null;
                    e.printStackTrace();
                }
                // Keeps at most two decimals: for "1.234" the dot is at index 1, decimals is 3,
                // and delete(4, 5) removes the "4"; that edit calls this method again with "1.23",
                // which passes.
                int index = priceText.indexOf(".");
                if (index < 0) return;  // 不包含“.” 不做处理
                int decimals = priceText.length() - index - 1;
                if (decimals > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        });

        loadRewards();
    }

    /**
     * The reply to this request arrives as rewardListEvent, which also hides the progress.
     */
    private void loadRewards() {
        showProgress();
        ShopApi.loadRewards();
    }

    /**
     * Main-thread subscriber for the reward list: a non-empty list re-enables both pay buttons and
     * rebuilds the grid, while a null or empty one disables them and offers a retry; progress is
     * hidden either way.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void rewardListEvent(LinkedList<ProductVO> list) {
        if (list != null && list.size() > 0) {
            viewBinding.btAliyPay.setClickable(true);
            viewBinding.btWechatPay.setClickable(true);
            this.list = list;
            initAdapter();
        } else {
            showGetDataFail();
        }
        hideProgress();
    }

    /**
     * Disables both pay buttons and shows a cancelable dialog whose positive button requests the
     * rewards again.
     */
    private void showGetDataFail() {
        viewBinding.btWechatPay.setClickable(false);
        viewBinding.btAliyPay.setClickable(false);
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("")
                .setCancelable(true)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadRewards();
                    }
                })
                .show();
    }

    /**
     * Builds a three-column grid over the shared list and preselects the first product, so donate
     * has a currentBean before any tap.
     */
    private void initAdapter() {
        dashangAdapter = new DashangAdapter2(this, list);
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        viewBinding.recyclerView.setAdapter(dashangAdapter);
        if (list != null && list.size() > 0) {
            currentBean = list.get(0);
            currentBean.setChecked(true);
        }
        // The lambda parameter shadows the field; the loop checks only the tapped product,
        // compared by reference, then stores it and leaves custom-amount mode.
        dashangAdapter.setItemClickListener(currentBean -> {
            for (ProductVO product : list) {
                product.setChecked(product == currentBean);
            }
            this.currentBean = currentBean;
            isOtherPay = false;
            dashangAdapter.notifyDataSetChanged();
        });
        dashangAdapter.setMoneyChangeListener(value -> {

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashang, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (android.R.id.home == id) {
            finish(); // back button
            return true;
        }
        // Opens the ranking screen, then still falls through to the superclass handler.
        if (id == R.id.action_ranking) {
            UI4DaShangRankingActivity.startIntent(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btAliyPay:
                donate(PayTypeEnum.ALIPAY_APP);
                break;
            case R.id.btWechatPay:
                donate(PayTypeEnum.WXPAY_APP);
                break;
        }
    }

    // 微信 / 支付宝 支付
    private void donate(PayTypeEnum payType) {
        // Nothing is sent without a network, or before a non-empty reward list has created the
        // adapter and a selection.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            return;
        }
        if (dashangAdapter == null) return;
        if (currentBean == null) return;

        // Custom mode uses otherPrice with the SKU of the list's last product; otherwise the
        // selected product's price and SKU are used.
        BigDecimal price = isOtherPay ? otherPrice : currentBean.getPrice();
        String sku = isOtherPay ? dashangAdapter.getProductList().get(dashangAdapter.getProductList().size() - 1).getSku() : currentBean.getSku();
        // A null price becomes 0, and any amount of 0 or less stops here with a toast.
        if (price == null) {
            price = new BigDecimal(0);
        }
        if (price.compareTo(BigDecimal.ZERO) <= 0) {
            Toast.makeText(this, "亲，您还没输入赏钱呢！", Toast.LENGTH_SHORT).show();
            return;
        }
        // A typed nickname replaces the cached nickname file; an empty field falls back to that
        // file, and if it is empty too, a SimpleDateFormat of the current time is used.
        String inNickName = viewBinding.etNickName.getText().toString().trim();
        if (!TextUtils.isEmpty(inNickName)) {
            FileUtils.deleteRecursive(NickCache.nickFilePath);
            FileUtils.appendFile(new File(NickCache.nickFilePath), inNickName);
        } else {
            inNickName = FileUtils.readFile(new File(NickCache.nickFilePath));
        }
        if (TextUtils.isEmpty(inNickName)) {
            inNickName = new SimpleDateFormat("", Locale.CHINA).format(new Date());
        }
        String remark = viewBinding.etRemark.getText().toString().trim();

        // PayManager receives this activity and the WeChat API before the order is placed;
        // onDestroy clears the activity reference.
        PayManager.getInstance().setActivity(this).setWxApi(api);

        // A fresh ProductVO carries only the chosen SKU and price, while nickname and remark
        // travel as a DashangDto serialized to JSON.
        ProductVO vo = new ProductVO();
        vo.setSku(sku);
        vo.setPrice(price);
        ShopApi.payOrder(this, vo, payType, "",
                JsonUtils.toJson(new DashangDto().setNickName(inNickName).setRemark(remark)));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent keeps getIntent current, and the new intent is passed to the WeChat API so its
        // callbacks reach this handler.
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    @Override
    protected void onDestroy() {
        // The NavigationEvent is posted before unregistering, and the WeChat app is unregistered
        // only if initView created the API.
        if (isStartNavigation) {
            EventBus.getDefault().post(new NavigationEvent());
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PayManager.getInstance().setActivity(null);
        if (api != null) {
            api.unregisterApp();
        }
    }

    /**
     * Main-thread subscriber for payment results: success shows the closing dialog, and failure
     * shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void payEvent(PayEvent payEvent) {
        if (payEvent.isSuccess()) {
            showPaySuccessDialog();
        } else {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records a "dashang" preference flag, then shows a non-cancelable dialog whose dismissal
     * finishes the activity.
     */
    private void showPaySuccessDialog() {
        new PreferenceHelper(this).putBoolean("dashang", true);
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("")
                .setCancelable(false)
                .setPositiveButton("", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        UI4DaShangActivity.this.finish();
                    }
                })
                .show();
    }
}
