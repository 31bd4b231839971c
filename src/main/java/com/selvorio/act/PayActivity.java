/*
 * Runs the membership purchase screen: it loads the product list, lets the user pick a product and
 * enter a contact phone number, then places an order through ShopApi with Alipay or WeChat Pay.
 * Results arrive as EventBus events handled on the main thread. A successful InitEvent reloads
 * products and a failed one closes the screen; a product list fills the adapter; a successful
 * PayEvent starts a background thread that polls the order status, and that thread posts the
 * PayResultEvent that shows the outcome. The shared flag shouldLoading stops the polling, and
 * onDestroy clears it along with PayManager's activity reference and the EventBus registration.
 */
package com.selvorio.act;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvorio.R;
import com.selvorio.data.AccountApi;
import com.selvorio.data.ShopApi;
import com.selvorio.adapter.ProductAdapter;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.CardSearchBinding;
import com.selvorio.dialog.CommonDialog;
import com.selvorio.dialog.MergeFeatureDialog;
import com.selvorio.event.InitEvent;
import com.selvorio.event.PayEvent;
import com.selvorio.event.PayResultEvent;
import com.selvorio.pay.PayManager;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.net.api.DataResponse;
import com.selvorio.net.api.HttpUtils;
import com.selvorio.net.api.common.BaseDto;
import com.selvorio.net.api.common.CommonApiService;
import com.selvorio.net.api.common.dto.OrderStatusDto;
import com.selvorio.net.api.common.vo.LoginVO;
import com.selvorio.net.api.common.vo.OrderVO;
import com.selvorio.net.api.common.vo.ProductVO;
import com.selvorio.net.api.common.vo.UserFeatureVO;
import com.selvorio.net.api.constants.FeatureEnum;
import com.selvorio.net.api.constants.PayTypeEnum;
import com.selvorio.utils.NetworkUtils;
import com.selvorio.utils.PhoneNumberValidator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PayActivity extends BaseActivity<CardSearchBinding> implements View.OnClickListener, IWXAPIEventHandler {
    /**
     * Created in initWechatPay from the wxappId config value and handed to PayManager before each
     * order.
     */
    private IWXAPI api;                                      //微信支付API
    private ProductAdapter productAdapter;

    /**
     * Loop flag for the status-polling thread; set to false when a final pay status is seen or the
     * screen is destroyed.
     */
    private AtomicBoolean shouldLoading = new AtomicBoolean();


    @Override
    protected int layoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        // Registering before loadProducts keeps the event subscribers below active from the first
        // request onward.
        EventBus.getDefault().register(this);

        setTitle("支付");

        viewBinding.btnMergeFeature.setOnClickListener(this);
        viewBinding.btnAliPay.setOnClickListener(this);
        viewBinding.btnWechatPay.setOnClickListener(this);
        viewBinding.backIcon.setOnClickListener(this);


        initWechatPay();
        initCheckState();
        initRecyclerView();

        loadProducts();

        // Warns a user who already holds the BEIDOU feature. The dialog only informs and does not
        // stop the purchase.
        if (CacheUtils.canUse(FeatureEnum.BEIDOU)) {
            new CommonDialog(this)
                    .setContentText("当前已是VIP，请谨慎购买。")
                    .setOkText("知道了")
                    .setCancelText("")
                    .show();
        }
    }


    private void initWechatPay() {
        String wxappId = CacheUtils.getLoginData().getConfig("wxappId", "");
        api = WXAPIFactory.createWXAPI(this, wxappId);
        api.handleIntent(getIntent(), this);
        api.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
    }

    /**
     * Decides which pay buttons are shown. WeChat needs a non-empty wxappId and an installed
     * WeChat app; Alipay is shown unless the disableAlipay config is true. Both buttons are hidden
     * first so that only the chosen ones become visible.
     */
    private void initCheckState() {
        boolean canUseWx = !TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean showAliPayButton = !CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);

        viewBinding.btnAliPay.setVisibility(View.GONE);
        viewBinding.btnWechatPay.setVisibility(View.GONE);
        if (!canUseWx || !isWxInstall()) {
            canUseWx = false;
        }

        if (canUseWx) {
            viewBinding.btnWechatPay.setVisibility(View.VISIBLE);
        }
        if (showAliPayButton) {
            viewBinding.btnAliPay.setVisibility(View.VISIBLE);
        }
        // Fallback so at least one button is always visible: for example, disableAlipay set to
        // true with no WeChat available still shows the Alipay button.
        if (!canUseWx && !showAliPayButton) {
            viewBinding.btnAliPay.setVisibility(View.VISIBLE);
        }

        // A non-empty vipDes config value replaces the default description text.
        String vipDesc = CacheUtils.getLoginData().getConfig("vipDes", "");
        if (!TextUtils.isEmpty(vipDesc)) {
            viewBinding.description.setText(vipDesc);
        } else {
            viewBinding.description.setText("订阅会员，解锁最佳权益");
        }

    }

    private void initRecyclerView() {
        productAdapter = new ProductAdapter(this);
        viewBinding.recyclerView.setAdapter(productAdapter);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }


    /**
     * Builds a separate IWXAPI with the same app id just for the install check; the api field is
     * left untouched.
     */
    public boolean isWxInstall() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        //判断是否安装了微信
        return api.isWXAppInstalled();
    }

    /**
     * Reports whether any installed activity resolves the alipays scheme URI.
     */
    public boolean isAlipayInstall() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null; // 是否存在支付宝
    }



    private void loadProducts() {
        showProgress();
        ShopApi.loadProducts();
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginEvent(InitEvent event) {
        hideProgress();

        // A null or failed InitEvent closes the screen after a toast, because products cannot load
        // without a login; on success the product request is sent again.
        if (event == null || !event.isSuccess()) {
            Toast.makeText(this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();

            finish();
            return;
        }

        ShopApi.loadProducts();
    }



    @Subscribe(threadMode = ThreadMode.MainThread)
    public void productListEvent(ArrayList<ProductVO> beans) {
        if (beans != null && beans.size() > 0) {
            viewBinding.btnWechatPay.setClickable(true);
            viewBinding.btnAliPay.setClickable(true);
            productAdapter.setSelectedProduct(beans.get(0));
            productAdapter.getSelectedProduct().setChecked(true);

            setData(beans);
        } else if (!isFinishing()) {
            showGetDataFail();
        }
        hideProgress();
    }


    private void setData(List<ProductVO> list) {
        if (productAdapter != null)
            productAdapter.setProductList(list);
    }

    private void showGetDataFail() {
        viewBinding.btnWechatPay.setClickable(false);
        viewBinding.btnAliPay.setClickable(false);
        // Back can dismiss the dialog but a tap outside cannot; Retry shows the progress indicator
        // again and repeats the load.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("初始化数据失败，请重试！").setCancelable(true).setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadProducts();
            }
        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btAliyPay:
                //支付宝支付
                payVip(PayTypeEnum.ALIPAY_APP);
                break;
            case R.id.btMergeFeature:
                // The merge dialog's listener reports restored membership and closes this screen.
                new MergeFeatureDialog(this).setListener(() -> {
                    Toast.makeText(this, "恢复会员成功", Toast.LENGTH_SHORT).show();
                    finish();
                }).show();
                break;
            case R.id.btWechatPay:
                //微信支付
                payVip(PayTypeEnum.WXPAY_APP);
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * 下单支付
     */
    private void payVip(PayTypeEnum payTypeEnum) {
        // Checks run in order: network, then phone number present, then phone number format. Each
        // failure shows a toast and stops; a phone problem also marks the input with the red
        // background, and only a valid number restores the normal one.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(viewBinding.phoneInput.getText().toString().trim())) {
            Toast.makeText(this, "请输入联系手机", Toast.LENGTH_SHORT).show();
            viewBinding.phoneInput.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_bg));
            viewBinding.phoneInput.setError("");

            return;
        } else if (!PhoneNumberValidator.isValid(viewBinding.phoneInput.getText().toString().trim())) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            viewBinding.phoneInput.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_bg));
            return;
        } else {
            viewBinding.phoneInput.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext_bg));
        }


        // PayManager receives this activity and the WeChat API before the order request is sent;
        // onDestroy clears the activity reference again.
        PayManager.getInstance().setActivity(this).setWxApi(api);
        ProductVO product = productAdapter.getSelectedProduct();
        if (productAdapter == null || product == null) {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends the selected product, the chosen pay type and the trimmed phone number with the
        // order.
        ShopApi.payOrder(this, product, payTypeEnum, viewBinding.phoneInput.getText().toString().trim(), "");
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    @Override
    public void onDestroy() {
        PayManager.getInstance().setActivity(null);
        // Clearing the flag lets a running poll thread leave its loop at the next check, once its
        // current request or 3-second sleep has finished.
        shouldLoading.set(false);

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void showPaySuccessDialog() {
        // The dialog cannot be cancelled, so the user must press OK. That refreshes user info,
        // returns RESULT_OK to the caller and closes the screen.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("支付成功").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AccountApi.refreshUserInfo();
                setResult(RESULT_OK);
                finish();
            }
        }).create();
        dialog.show();
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void payEvent(PayEvent payEvent) {
        // A successful PayEvent does not end the flow: its order id is passed on so the
        // server-side status can be polled. On failure, the event's message is shown in a toast.
        if (payEvent.isSuccess()) {
            getOrderStatus(payEvent.getOrderId());
        } else {
            Toast.makeText(this, "" + payEvent.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }



    @Subscribe(threadMode = ThreadMode.MainThread)
    public void payResultEvent(PayResultEvent resultEvent) {
        // Hides the progress indicator that getOrderStatus showed. A null event is reported as a
        // data sync failure.
        hideProgress();
        if (resultEvent != null) {
            if (resultEvent.isSuccess()) {
                showPaySuccessDialog();
            } else {
                Toast.makeText(this, "" + resultEvent.getMessage(), Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(this, "数据同步失败，请重新登录或联系客服", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Polls every 3 seconds while the order is PENDING or the answer failed. The loop runs until
     * CLOSED, PAID or REFUNDED, or until the screen is destroyed.
     */
    private void getOrderStatus(final String orderId) {
        // Uses a plain thread because the service methods return their responses directly, so the
        // calls block and must stay off the main thread. Results reach the UI only through posted
        // PayResultEvents, which the subscriber handles on the main thread.
        showProgress();
        shouldLoading.set(true);

        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonApiService service = HttpUtils.getService(CommonApiService.class);
                while (shouldLoading.get()) {
                    DataResponse<OrderVO> response = service.orderStatus(new OrderStatusDto(orderId));
                    OrderVO data = response.getData();
                    // A failed response or missing data is retried after 3 seconds; an interrupt
                    // during this sleep ends the thread without posting any result.
                    if (!response.success() || data == null) {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            return;
                        }
                    } else {
                        switch (data.getPayStatus()) {
                            case PENDING:
                                // Unlike the branch above, an interrupt here is only logged and
                                // polling continues.
                                try {
                                    //休眠三秒
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case CLOSED:
                                // Each final status clears the flag first, so the while check ends
                                // the loop after this pass; CLOSED and REFUNDED post a failed
                                // PayResultEvent carrying a status text.
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                                break;
                            case PAID:
                                shouldLoading.set(false);
                                // Fetches the user features again and writes them into the cached
                                // LoginVO, so the cache reflects the purchase. If that fetch
                                // fails, a failed result tells the user the payment succeeded but
                                // loading the account data went wrong.
                                DataResponse<List<UserFeatureVO>> userFeature = service.userFeatures(new BaseDto());
                                if (userFeature.success()) {
                                    LoginVO loginVO = CacheUtils.getLoginData();
                                    loginVO.setUserFeatures(userFeature.getData());
                                    CacheUtils.setLoginData(loginVO);
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
                                } else {
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                                }
                                break;
                            case REFUNDED:
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;
                        }
                    }

                }
            }
        }).start();

    }
}
