/*
 * Splash screen that holds startup until the privacy agreement is accepted, then starts SDKs, logs
 * in and shows a splash ad before opening MainActivity. onCreate either shows PrivacyDialog or
 * goes straight to initAll. initAll starts a 7-second fallback timer, map and crash reporting,
 * login and initAds. initAds loads Umeng and the ad policy on a worker thread, then on the UI
 * thread either shows the ad or jumps. Every exit route ends in jumpDelay, which opens
 * MainActivity one second later.
 */
package com.selvorio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jjdtddhgn.ad.AdManager;
import com.jjdtddhgn.ad.interfaceimpl.SplashAdListener;
import com.jjdtddhgn.ad.policy.AdPolicy;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.selvorio.act.MainActivity;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.SplashBinding;
import com.selvorio.data.AccountApi;
import com.selvorio.dialog.PrivacyDialog;
import com.selvorio.event.InitEvent;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.utils.AppUtils;
import com.selvorio.utils.SpUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class WelcomeActivity extends BaseActivity<SplashBinding> implements View.OnClickListener {
    /**
     * Guards initAds so that a second call made while the worker thread is still running returns
     * at once. It is reset when the thread finishes.
     */
    private AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Set when the ad is clicked. Dismissal then does not jump, and the jump happens in onResume
     * when the user returns.
     */
    private boolean isClickAd = false;
    /**
     * Seven-second fallback timer created by initAll and disposed in onDestroy.
     */
    private Disposable timeout;
    private SharedPreferences mSettings;//定义用户设置存储对象
    private PrivacyDialog privacyDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private void autoLogin() {
        AccountApi.init();
        //账号密码登录
        if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
            AccountApi.guestLogin();
        } else {
            AccountApi.login(CacheUtils.getUserPassword().getUserName(), CacheUtils.getUserPassword().getPassword());
        }
    }

    /**
     * 广告加载失败次数
     */
    private int failCount = 0;
    SplashAdListener listener = new SplashAdListener() {
        @Override
        public void onAdDismissed() {
            if (!isClickAd) {
                jumpWhenCanClick();
            }
        }

        @Override
        public void onAdFailed(String s) {
            failCount = failCount + 1;
            // The counter starts at 0, so failures 1 to 3 each request another ad, and the fourth
            // failure gives up and jumps. That makes at most four ad requests in total.
            if (failCount > 3) {
                jumpDelay();

            } else {
                // No retry is made once the activity is finishing, for example after the timeout
                // jump.
                if (!isFinishing()) {
                    adControl.showSplashAd(WelcomeActivity.this, viewBinding.adsLayout, null, listener);
                }
            }
        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdClicked() {
            Log.i("RSplashActivity", "");
            isClickAd = true;
        }

        @Override
        public void onAdTick(long millisUntilFinished) {

        }
    };

    @Override
    public boolean isUseADControl() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a clicked ad's landing page continues to MainActivity.
        if (isClickAd) {
            jumpDelay();
        }
    }


    private void jumpWhenCanClick() {
        jumpDelay();
    }

    private void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this)
                    .setListener(new PrivacyDialog.PrivacyListener() {
                        @Override
                        public void onAgree() {
                            // Agreeing stores the flag so that later launches and MyApplication
                            // skip the dialog. It then pre-inits Umeng and continues along the
                            // same startup path as a returning user.
                            SpUtils.put("isReadPrivacy", true);
                            UMConfigure.preInit(WelcomeActivity.this, AppUtils.getMetaData("UMENG_APPKEY"), AppUtils.getMetaData("UMENG_CHANNEL"));
                            initAll();
                        }

                        @Override
                        public void onDisagree() {
                            // Disagreeing closes the splash without starting initAll.
                            finish();
                        }
                    });
        }
        if (!privacyDialog.isShowing()) {
            privacyDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate so they apply before any content is placed in
        // the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so that InitEvent is received while the
        // screen exists.
        EventBus.getDefault().register(this);
        viewBinding.appNameText.setText(AppUtils.getAppName());
        if (!(Boolean) SpUtils.get("isReadPrivacy", false)) {
            showPrivacyDialog();
        } else {
            initAll();
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginEvent(InitEvent event) {
        if (event == null) {
            return;
        }
        // Only failure is reported. A successful InitEvent changes nothing on this screen.
        if (!event.isSuccess()) { //初始化失败
            Snackbar.make(viewBinding.adsLayout, "初始化失败，请退出应用重新进入！", Snackbar.LENGTH_SHORT).show();
        }

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        viewBinding.skipView.setOnClickListener(this);
    }

    private void jumpDelay() {
        mSettings = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Copies the stored review flag into AdManager before leaving the splash.
        AdManager.isGivenGoodReview = mSettings.getBoolean("ISGiveHaoping", false);
        //跳到主屏
        runOnUiThread(() -> handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the first jump calls finish, any later queued jumps (timeout, dismissal,
                // skip) see isFinishing and do nothing. This stops MainActivity from being started
                // twice.
                if (!isFinishing()) {
                    jumpMainActivity();
                }

            }
        }, 1000));
    }

    /**
     * 跳到主界面
     */
    final void jumpMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        //启动页屏蔽返回键
    }

    private void initAll() {
        //超时后直接跳转
        timeout = Observable.timer(7, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                jumpDelay();
            }
        });
        MyApplication.getContext().initMap();
        CrashReport.initCrashReport(getApplicationContext(), "", false);//bugly
        autoLogin();
        initAds();
    }

    private void initAds() {
        if (isLoading.get()) {
            return;
        }
        isLoading.set(true);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Umeng initialisation and policy loading run on this worker thread. The ad
                // decision is posted back to the UI thread because it touches views.
                UMConfigure.init(WelcomeActivity.this, AppUtils.getMetaData("UMENG_APPKEY"),
                        AppUtils.getMetaData("UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

                AdPolicy.loadPolicy(WelcomeActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the loaded policy disables ads, the splash just waits one second
                        // and jumps.
                        if (AdPolicy.isAdEnabled()) {
                            adControl.showSplashAd(WelcomeActivity.this, viewBinding.adsLayout, null, listener);
                        } else {
                            jumpDelay();
                        }
                    }
                });

                // Cleared once the UI work has been posted, not once it has run.
                isLoading.set(false);
            }
        }).start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed jumps so that MainActivity isn't started from a destroyed splash.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (timeout != null) {
            timeout.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.skip_view) {
            jumpWhenCanClick();
        }
    }


}
