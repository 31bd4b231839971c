/*
 * Route planning screen that keeps a start and an end POI and swaps the content area among a
 * route-history list, a bus route fragment and a shared fragment for the other modes. The start
 * comes from the intent, else MyApplication.currentPoi, else a POI named 我的位置 built from
 * coordinates in PrefStore. Tapping a start or end field opens UI4SearchActivity with request code
 * 999, and mSelect decides which side the returned "poi" fills. Whenever both points are known,
 * routeLine(boolean) routes with the mode stored under KEY_ROUTE_TYPE and appends the pair to
 * PrefStore's history. Fragments are made on first use and kept, then hidden or shown rather than
 * replaced.
 */
package com.selvorio.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.selvorio.MyApplication;
import com.selvorio.R;
import com.selvorio.data.AppSettings;
import com.selvorio.data.PrefStore;
import com.selvorio.adapter.RouteHistoryAdapter;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.RouteBinding;
import com.selvorio.frag.MapBusFragment;
import com.selvorio.frag.MapRouteFragment;
import com.selvorio.frag.RouteHistoryFragment;
import com.selvorio.model.NavigationType;
import com.selvorio.model.PoiBean;
import com.selvorio.model.RouteHistoryBean;
import com.selvorio.model.SearchType;
import com.selvorio.utils.SpUtils;

import org.json.JSONException;

/**
 * 基本路线规划,支持驾车、步行、骑行、公交
 */
public class RouteActivity2 extends BaseActivity<RouteBinding> implements View.OnClickListener {

    /**
     * Each fragment is created the first time routeLine needs it and is then only hidden or shown
     * in R.id.lay_content, so it keeps its view state between switches.
     */
    private MapBusFragment mapBusFragment;
    private MapRouteFragment mapRouteFragment;
    private RouteHistoryFragment historyFragment;
    private RouteHistoryAdapter mHistoryAdapter;

    /**
     * Which side the next search result fills: 0 means start and 1 means end; onClick sets it just
     * before launching the search.
     */
    private int mSelect = 0;
    private PoiBean startPoi;
    private PoiBean endPoi;
    /**
     * Preference key read by routeLine(boolean); when unset it reads as 1, which toNavigationType
     * turns into a mode.
     */
    public final String KEY_ROUTE_TYPE = "routeType";

    /**
     * Either POI may be null; a null type becomes DRIVE in initExtras.
     */
    public static void startIntent(Context context, PoiBean startPoi, PoiBean endPoi, NavigationType type) {
        Intent intent = new Intent(context, RouteActivity2.class);
        intent.putExtra("startPoi", startPoi);
        intent.putExtra("endPoi", endPoi);
        intent.putExtra("navigationType", type);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_route2;
    }

    @Override
    public boolean isUseADControl() {
        return true;
    }

    /**
     * Left empty and super is not called, so nothing is written to outState by this activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume so a change to the keep-screen-on setting takes effect when
        // the user returns to this screen.
        if (AppSettings.isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // isUseADControl returns true for this screen; the banner is shown into adLinearLayout on
        // each resume.
        adControl.showBanner(findViewById(R.id.adLinearLayout), this);
    }

    @Override
    protected void initView() {
        viewBinding.toolbar.setNavigationOnClickListener(v -> finish());
        viewBinding.textStart.setOnClickListener(this);
        viewBinding.ivQiehuan.setOnClickListener(this);
        viewBinding.textEnd.setOnClickListener(this);
        viewBinding.ivDriver.setOnClickListener(this);
        viewBinding.ivBusSubway.setOnClickListener(this);
        viewBinding.ivWalk.setOnClickListener(this);
        // Shows the history list via routeLine(false), which also records the current pair if both
        // points are set.
        viewBinding.tvHistory.setOnClickListener(v -> routeLine(false));

        // Runs after the listeners are wired because it calls updateView and routeLine, which work
        // on the bound views.
        initExtras();
    }

    private void initExtras() {
        NavigationType navigationType = null;
        if (getIntent() != null) {
            startPoi = getIntent().getParcelableExtra("startPoi");
            endPoi = getIntent().getParcelableExtra("endPoi");
            navigationType = (NavigationType) getIntent().getSerializableExtra("navigationType");
        }
        if (navigationType == null) {
            navigationType = NavigationType.DRIVE;
        }
        if (startPoi == null) {
            startPoi = MyApplication.currentPoi;
        }

        // Reached when neither the intent nor MyApplication.currentPoi supplied a start; the POI's
        // name, 我的位置, is the name reset() later checks for.
        if (startPoi == null) {
            startPoi = new PoiBean();
            startPoi.setName("我的位置");
            startPoi.setLatitude(PrefStore.getLatitude());
            startPoi.setLongitude(PrefStore.getLongitude());
        }
        viewBinding.textStart.setHint(startPoi.getName());
        // Without an end point the history panel is used; with one, the route is planned with
        // navigationType.
        if (endPoi != null) {
            viewBinding.textEnd.setHint(endPoi.getName());
            if (navigationType == NavigationType.DRIVE) {//驾车
                updateView(NavigationType.DRIVE);
            } else if (navigationType == NavigationType.BIKE) {//骑行
                // updateView has no BIKE branch, so BIKE shows the drive indicator.
                updateView(NavigationType.BIKE);
            } else if (navigationType == NavigationType.WALK) {//步行
                updateView(NavigationType.WALK);
            } else if (navigationType == NavigationType.BUS) {//公交车
                updateView(NavigationType.BUS);
            }
        } else {
            updateView(NavigationType.HISTORY);
        }
        // Calls the NavigationType overload directly, so startup neither reads the stored mode nor
        // records history.
        routeLine(endPoi != null ? navigationType : NavigationType.HISTORY);
    }

    /**
     * The mode stored under "routeType"; an unknown value is DRIVE.
     */
    public static NavigationType toNavigationType(int routeType) {
        for (NavigationType type : NavigationType.values()) {
            // HISTORY is skipped even when its number matches, so a stored value can never switch
            // the content to the history list.
            if (type.getInt() == routeType && type != NavigationType.HISTORY) {
                return type;
            }
        }
        return NavigationType.DRIVE;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Respond to the action bar's Up/Home button
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 起终点切换
     */
    private void switchRouteLine() {
        PoiBean temp = startPoi;
        startPoi = endPoi;
        endPoi = temp;
        // After the swap either side may be null; swapping with no end set leaves start null, so
        // each hint falls back to the fixed text 目的地.
        viewBinding.textStart.setHint(startPoi == null ? "目的地" : startPoi.getName());
        viewBinding.textEnd.setHint(endPoi != null ? endPoi.getName() : "目的地");
        // Routing needs both points; otherwise a snackbar asks for a destination and the fragments
        // stay as they were.
        if (startPoi != null && endPoi != null) {
            routeLine(true);
        } else {
            Snackbar.make(viewBinding.ivQiehuan, "请选择目的地", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // The same search intent serves both fields; only the start and end cases launch it, and
        // the result arrives under request code 999.
        Bundle args = new Bundle();
        args.putSerializable("type", SearchType.CITY);
        args.putBoolean("show", false);
        Intent intent = new Intent(this, UI4SearchActivity.class);
        intent.putExtras(args);

        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.text_start:
                mSelect = 0;
                startActivityForResult(intent, 999);
                break;
            case R.id.text_end:
                mSelect = 1;
                startActivityForResult(intent, 999);
                break;
            case R.id.ivQiehuan:
                switchRouteLine();
                break;
            case R.id.ivDriver:
                switchMode(NavigationType.DRIVE);
                break;
            case R.id.ivBusSubway:
                switchMode(NavigationType.BUS);
                break;
            case R.id.ivWalk:
                switchMode(NavigationType.WALK);
                break;
        }
    }

    /**
     * The indicator changes even without both points, but routing waits until both are set; this
     * path neither stores the mode nor records history.
     */
    private void switchMode(NavigationType type) {
        updateView(type);
        if (startPoi != null && endPoi != null) {
            routeLine(type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 999 with extras is handled; the picked POI comes back under "poi" and lands
        // on the side chosen by mSelect.
        if (999 == requestCode && data != null && data.getExtras() != null) {
            PoiBean poiInfo = data.getExtras().getParcelable("poi");
            if (poiInfo != null) {
                if (mSelect == 0) {
                    startPoi = poiInfo;
                    viewBinding.textStart.setHint(startPoi.getName());
                } else {
                    endPoi = poiInfo;
                    viewBinding.textEnd.setHint(endPoi.getName());
                }
                if (null != startPoi && null != endPoi) {
                    // Routes with the mode stored under KEY_ROUTE_TYPE, not the one currently
                    // shown, and records the pair.
                    routeLine(true);
                }
            }
        }
    }

    /**
     * DRIVE, BUS and WALK each show one indicator; any other mode, such as BIKE or HISTORY, shows
     * the drive indicator.
     */
    public void updateView(NavigationType navigationType) {
        if (navigationType == NavigationType.DRIVE) {
            viewBinding.driveView.setVisibility(View.VISIBLE);
            viewBinding.busView.setVisibility(View.GONE);
            viewBinding.walkView.setVisibility(View.GONE);
        } else if (navigationType == NavigationType.BUS) {
            viewBinding.driveView.setVisibility(View.GONE);
            viewBinding.busView.setVisibility(View.VISIBLE);
            viewBinding.walkView.setVisibility(View.GONE);
        } else if (navigationType == NavigationType.WALK) {
            viewBinding.driveView.setVisibility(View.GONE);
            viewBinding.busView.setVisibility(View.GONE);
            viewBinding.walkView.setVisibility(View.VISIBLE);
        } else {
            viewBinding.driveView.setVisibility(View.VISIBLE);
            viewBinding.busView.setVisibility(View.GONE);
            viewBinding.walkView.setVisibility(View.GONE);
        }
    }

    /**
     * 查询路线
     */
    private void routeLine(NavigationType navigationType) {
        // args becomes a fragment's arguments only when that fragment is first created; a fragment
        // that already exists receives the new start, end and mode through updateRoute instead.
        Bundle args = new Bundle();
        args.putParcelable("start", startPoi);
        args.putParcelable("end", endPoi);
        args.putSerializable("type", navigationType);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The history mode hides whichever route fragments exist and adds the list on first use,
        // otherwise shows it again.
        if (navigationType == NavigationType.HISTORY) {
            if (historyFragment == null) {
                historyFragment = RouteHistoryFragment.newInstance();
            }
            if (mapBusFragment != null && mapBusFragment.isAdded()) {
                transaction.hide(mapBusFragment);
            }
            if (mapRouteFragment != null && mapRouteFragment.isAdded()) {
                transaction.hide(mapRouteFragment);
            }
            if (!historyFragment.isAdded()) {
                transaction.add(R.id.lay_content, historyFragment);
            } else {
                transaction.show(historyFragment);
            }
        } else {//路线
            if (historyFragment != null && historyFragment.isAdded()) {
                transaction.hide(historyFragment);
            }
            // BUS has its own fragment; DRIVE, WALK and BIKE all share mapRouteFragment, which
            // receives the mode in args.
            if (navigationType == NavigationType.BUS) {
                if (mapBusFragment == null) {
                    mapBusFragment = MapBusFragment.newInstance();
                    mapBusFragment.setArguments(args);
                } else {
                    mapBusFragment.updateRoute(args);
                }
                if (mapRouteFragment != null && mapRouteFragment.isAdded()) {
                    transaction.hide(mapRouteFragment);
                }
                if (!mapBusFragment.isAdded()) {
                    transaction.add(R.id.lay_content, mapBusFragment);
                } else {
                    transaction.show(mapBusFragment);
                }
            } else {
                if (mapRouteFragment == null) {
                    mapRouteFragment = MapRouteFragment.newInstance();
                    mapRouteFragment.setArguments(args);
                } else {
                    mapRouteFragment.updateRoute(args);
                }
                if (mapBusFragment != null && mapBusFragment.isAdded()) {
                    transaction.hide(mapBusFragment);
                }
                if (!mapRouteFragment.isAdded()) {
                    transaction.add(R.id.lay_content, mapRouteFragment);
                } else {
                    transaction.show(mapRouteFragment);
                }
            }
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Allowing state loss lets this commit go through even when it runs after the activity's
        // state has been saved; such a change may not survive recreation.
        transaction.commitAllowingStateLoss();
    }

    /**
     * poi must be non-null because its name is read at once; routeLine(false) then shows the
     * history list and records the pair if a start exists.
     */
    public void resetEnd(PoiBean poi) {
        endPoi = poi;
        viewBinding.textEnd.setHint(endPoi.getName());
        if (startPoi != null) {
            routeLine(false);
        }
    }

    /**
     * Mirrors resetEnd for the start side, with the same non-null precondition on poi.
     */
    public void resetStart(PoiBean poi) {
        startPoi = poi;
        viewBinding.textStart.setHint(startPoi.getName());
        if (endPoi != null) {
            routeLine(false);
        }
    }

    public void reset(PoiBean start, PoiBean end) {
        // A null point, or one named 我的位置 as built in initExtras, is replaced by
        // MyApplication.currentPoi; for example, reset(p named 我的位置, q) routes from currentPoi to
        // q.
        if (start == null || "我的位置".equals(start.getName())) {
            startPoi = MyApplication.currentPoi;
        } else {
            startPoi = start;
        }
        if (end == null || "我的位置".equals(end.getName())) {
            endPoi = MyApplication.currentPoi;
        } else {
            endPoi = end;
        }
        // The fields are already overwritten at this point, so when currentPoi is null the hints
        // stay as before and no route or history entry is made.
        if (startPoi != null && endPoi != null) {
            viewBinding.textStart.setHint(startPoi.getName());
            viewBinding.textEnd.setHint(endPoi.getName());
            routeLine(true);
        }
    }

    /**
     * 路线历史记录
     */
    private void routeLine(boolean save) {
        if (save) {//读取路线类型
            // Uses the stored mode with a default of 1, updates the indicator to match, then
            // routes.
            NavigationType type = toNavigationType((int) SpUtils.get(KEY_ROUTE_TYPE, 1));
            updateView(type);
            routeLine(type);
        } else {//点击历史记录
            routeLine(NavigationType.HISTORY);
        }
        // Records the current pair with a millisecond timestamp. Nothing is recorded unless both
        // points are set.
        //保存历史记录
        if (startPoi == null || endPoi == null) {
            return;
        }
        // Captures names and coordinates at call time, so later edits to the POIs do not change
        // entries already saved.
        RouteHistoryBean routeHistoryBean = new RouteHistoryBean();
        routeHistoryBean.setNameStart(startPoi.getName());
        routeHistoryBean.setLatStart(startPoi.getLatitude());
        routeHistoryBean.setLngStart(startPoi.getLongitude());
        routeHistoryBean.setNameEnd(endPoi.getName());
        routeHistoryBean.setLatEnd(endPoi.getLatitude());
        routeHistoryBean.setLngEnd(endPoi.getLongitude());
        routeHistoryBean.setTime(System.currentTimeMillis());
        try {
            PrefStore.addRouteHistory(routeHistoryBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
