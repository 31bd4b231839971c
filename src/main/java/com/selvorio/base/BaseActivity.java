/*
 * Base activity that inflates the subclass layout, binds it with data binding, sets the toolbar as
 * the action bar and then calls initView, after setting up optional window transitions. When the
 * gray-theme policy is on, it swaps the window content frame for a grayscale frame. It owns a
 * disposable set, an optional ad manager and a loading dialog, and tears them all down in
 * onDestroy; its data-state callbacks hide that dialog. A single route-planning fragment is laid
 * over the content and reused across calls, and an event handler retries login when the token
 * expires.
 */
package com.selvorio.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.jjdtddhgn.ad.AdManager;
import com.jjdtddhgn.ad.config.AdPolicy;
import com.selvorio.R;
import com.selvorio.data.AccountApi;
import com.selvorio.event.TokenExpiredEvent;
import com.selvorio.frag.MapRouteFragment;
import com.selvorio.utils.SpUtils;
import com.selvorio.model.NavigationType;
import com.selvorio.model.PoiBean;
import com.selvorio.net.api.CacheUtils;
import com.selvorio.net.api.common.vo.UserPassword;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import io.reactivex.disposables.CompositeDisposable;

/**
 * App基类
 */
public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity implements DataStateListener {


    /**
     * Binding for the inflated layout; it is set in onCreate before initView, so subclasses can
     * use it there.
     */
    public V viewBinding;

    /**
     * Created fresh in onCreate, then disposed and set to null in onDestroy; adding to it after
     * onDestroy fails with a NullPointerException.
     */
    public CompositeDisposable compositeDisposable;
    private ProgressDialog progressDialog;
    /**
     * Created only when isUseADControl returns true, so it stays null otherwise; destroyed in
     * onDestroy.
     */
    public AdManager adControl;

    /**
     * Transition codes compared in onCreate; NOT_TRANS skips transitions, and any value other than
     * these falls back to the slide transition.
     */
    public int SLIDE_TRANS = 1;
    public int FADE_TRANS = 2;
    public int EXPLODE_TRANS = 3;
    public int NOT_TRANS = -1;

    /**
     * Single route-planning fragment reused by every routeLine call and released in onDestroy.
     */
    private MapRouteFragment mapRouteFragment;
    /**
     * 子类重写该方法.默认启用 转场动画
     */
    public int getTransitionType() {
        return FADE_TRANS;
    }

    /**
     * Overwritten in onCreate by getTransitionType before it is read, so this starting value is
     * never used.
     */
    private int transitionType = SLIDE_TRANS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transitionType = getTransitionType();
        // Window features must be requested before content is set, which is why transitions are
        // set up before super.onCreate and before the layout is inflated; below Lollipop, or with
        // NOT_TRANS, the window keeps its default animations.
        if (NOT_TRANS != transitionType && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Transition transition;
            if (transitionType == SLIDE_TRANS) {
                transition = TransitionInflater.from(this).inflateTransition(R.transition.slide);
            } else if (transitionType == FADE_TRANS) {
                transition = TransitionInflater.from(this).inflateTransition(R.transition.fade);
            } else if (EXPLODE_TRANS == transitionType) {
                transition = TransitionInflater.from(this).inflateTransition(R.transition.explode);
            } else {
                transition = TransitionInflater.from(this).inflateTransition(R.transition.slide);
            }
            // The same transition is used for exit, enter and reenter.
            getWindow().setExitTransition(transition);
            getWindow().setEnterTransition(transition);
            getWindow().setReenterTransition(transition);

        }
        // Drops the saved fragment state so fragments are not restored into a new layout after the
        // process is recreated; super.onCreate restores them, so this must come first.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Inflated without a parent so the root view goes straight into setContentView and is then
        // bound; layoutId must name a layout the data binding library can bind.
        View container = LayoutInflater.from(this).inflate(layoutId(), null);
        setContentView(container);
        // 基于dataBinding的viewBinding
        viewBinding = DataBindingUtil.bind(container);
        compositeDisposable = new CompositeDisposable();
        if (isUseADControl()) {
            adControl = new AdManager();
        }
        // Only layouts with a view whose id is toolbar get an action bar. The empty title leaves
        // room for setCenterTitle, and the navigation icon goes through onBackPressed so the
        // fragment back stack is handled first.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (null != toolbar) {
            setTitle("");
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

        }
        // initView runs last, once the binding, toolbar, disposable set and ad manager exist.
        initView();
    }

    // 是否使用广告控件. 默认不使用
    public boolean isUseADControl() {
        return false;
    }

    /**
     * 是否灰色主题
     */
    private boolean isGrayTheme() {
        return AdPolicy.isGrayTheme();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // With the gray theme on, the view created for the window's content frame is replaced by a
        // GrayFrameLayout, so everything inside it draws in grayscale. The id attribute arrives as
        // a reference string, an @ followed by the numeric id, so the first character is dropped
        // before parsing and the resolved name is then matched. Any parsing or lookup failure is
        // printed, and normal view creation follows.
        if (isGrayTheme()) {
            try {
                if ("FrameLayout".equals(name)) {
                    int count = attrs.getAttributeCount();
                    for (int i = 0; i < count; i++) {
                        String attrName = attrs.getAttributeName(i);
                        String attrValue = attrs.getAttributeValue(i);
                        if (attrName.equals("id")) {
                            int id = Integer.parseInt(attrValue.substring(1));
                            String idVal = getResources().getResourceName(id);
                            if ("android:id/content".equals(idVal)) {
                                return new GrayFrameLayout(context, attrs);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return super.onCreateView(name, context, attrs);
    }

    /**
     * 设置toolbar中央标题
     */
    public void setCenterTitle(String title) {
        TextView centerTitle = findViewById(R.id.centerTitle);
        if (null != centerTitle) {
            centerTitle.setText(title);
        }
    }

    /**
     * Changes the toolbar background only when the layout contains a toolbar; otherwise it does
     * nothing.
     */
    public void setTitleBackground(int resId) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (null != toolbar) {
            toolbar.setBackgroundResource(resId);
        }
    }

    /**
     * 设置界面布局
     */
    protected abstract int layoutId();

    protected abstract void initView();

    @Override
    protected void onDestroy() {
        // Teardown order: the disposables are disposed so pending streams stop, the ad manager is
        // destroyed, the route fragment is released and any loading dialog is dismissed.
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        if (adControl != null) {
            adControl.destroy();
            adControl = null;
        }

        // 关闭路径规划页面
        if (null != mapRouteFragment) {
            mapRouteFragment.release();
        }
        mapRouteFragment = null;
        hideProgress();
    }

    @Override
    public void onMessage(String msg) {
        // Every data-state callback hides the loading dialog; a message is also shown as a short
        // toast on the application context.
        hideProgress();
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The type argument is ignored; the message is handled the same way as in onMessage.
     */
    public void onResult(int type, String msg) {
        this.onMessage(msg);
    }

    @Override
    public void onNoData(String msg) {
        hideProgress();
    }

    @Override
    public void onShowData(String msg) {
        hideProgress();
    }

    /**
     * 关闭当前页面
     */
    public void close() {
        finish();
    }

    /**
     * 跳转到其他页面, 可结束当前页面
     */
    @SuppressWarnings("unused")
    protected void openActivity(Class<?> targetActivity, Bundle extras, boolean isClose) {
        // Extras are copied only when present; with isClose, the current activity finishes right
        // after it starts the target.
        Intent intent = new Intent(this, targetActivity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        if (isClose) {
            finish();
        }
    }

    /**
     * 获取该Activity的启动Extras
     */
    @SuppressWarnings("unused")
    public Bundle getExtras() {
        return getIntent() != null ? getIntent().getExtras() : null;
    }

    /**
     * 处理显示的loading进度条
     */
    public void showProgress() {
        // A dialog still on screen is reused, so hideProgress always dismisses the one shown.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("加载中...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when not showing, so the next showProgress builds a fresh dialog.
        progressDialog = null;
    }

    /**
     * A button is added only for a non-null listener, so passing two nulls shows a dialog with no
     * buttons.
     */
    protected void showAlertDialog(String title, String msg, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        if (yesListener != null) {
            dialog.setPositiveButton("确定", yesListener);
        }
        if (noListener != null) {
            dialog.setNegativeButton("取消", noListener);
        }
        dialog.create().show();
    }

    /**
     * Fragment 回退栈回退
     */
    public boolean canBack() {
        // Returns false after popping one fragment entry, so onBackPressed does not also close the
        // activity; returns true only when the back stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (canBack()) {
            super.onBackPressed();
        }
    }

    /**
     * 路线规划
     */
    public void routeLine(PoiBean startPoi, PoiBean endPoi) {
        routeLine(null, startPoi, endPoi);
    }

    /**
     * 路线规划
     *
     * @param navigationType DRIVE 驾车 - WALK 步行 - BUS 公交
     */
    public void routeLine(NavigationType navigationType, PoiBean startPoi, PoiBean endPoi) {

        // When no type is given, the last saved route type is read from preferences under
        // routeType, with 0 as the default. A cached value matching BUS's int gives BUS, and a
        // value matching none of the three falls back to DRIVE.
        if (navigationType == null) {
            int routeTypeCache = (int) SpUtils.get("routeType", 0);
            if (routeTypeCache == NavigationType.DRIVE.getInt()) {
                navigationType = NavigationType.DRIVE;
            } else if (routeTypeCache == NavigationType.BUS.getInt()) {
                navigationType = NavigationType.BUS;
            } else if (routeTypeCache == NavigationType.WALK.getInt()) {
                navigationType = NavigationType.WALK;
            } else {
                navigationType = NavigationType.DRIVE;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("start", startPoi);
        bundle.putParcelable("end", endPoi);
        bundle.putSerializable("type", navigationType);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The fragment is created once with the arguments; later calls pass the new bundle to
        // updateArguments on the same instance.
        if (null == mapRouteFragment) {
            mapRouteFragment = MapRouteFragment.newInstance();
            mapRouteFragment.setArguments(bundle);
        } else {
            mapRouteFragment.updateArguments(bundle);
        }

        // On first display the fragment is added over the window content with a back-stack entry,
        // so Back pops it through canBack; if it is already added, it is only shown again.
        if (!mapRouteFragment.isAdded()) {
            transaction.add(android.R.id.content, mapRouteFragment).addToBackStack("");
        } else {
            transaction.show(mapRouteFragment);
        }

        // commitAllowingStateLoss lets the commit go through even after state has been saved, but
        // then the change is not kept in that saved state.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
    }

    /**
     * Counts the login retries started by token-expired events for this activity instance.
     */
    int failCount;

    /**
     * Runs on the main thread for each token-expired event. While a user name is cached and fewer
     * than two retries have been made, it logs in again with the cached credentials. The toast
     * appears on every event, whether or not a retry started.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void tokenEvent(TokenExpiredEvent event) {
        UserPassword password = CacheUtils.getUserPassword();
        String userName = password.getUserName();
        if (!TextUtils.isEmpty(userName) && failCount < 2) {
            failCount++;
            AccountApi.login(userName, password.getPassword());
        }
        Toast.makeText(this, "登录失效，请返回重新操作！", Toast.LENGTH_SHORT).show();
    }
}
