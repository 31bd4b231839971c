/*
 * Hosts the route planning screen: it takes a start and end point, fills the two input fields and
 * plans a route in the chosen mode (drive, bus or walk) through the base class's routeLine. Typing
 * in either field runs a paged point search in the current city, and picking a result, a favourite
 * or a history entry sets that side and plans again when both sides are known. The flag
 * isStartSearch, kept in step by the two fields' focus listeners, decides which side every search,
 * result tap and returned point applies to. Each completed pair is stored through PrefStore as
 * route history, and the lower panel switches between history, favourites, search results and an
 * empty-result view.
 */
package com.selvorio.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import com.amap.api.services.core.SuggestionCity;
import com.selvorio.MyApplication;
import com.selvorio.R;
import com.selvorio.data.PrefStore;
import com.selvorio.data.FavoriteRouteManager;
import com.selvorio.data.PoiSearchHelper;
import com.selvorio.data.AppSettings;
import com.selvorio.adapter.RouteHistoryAdapter;
import com.selvorio.adapter.PoiAdapter;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.ActivityRouteBinding;
import com.selvorio.dialog.CommonDialog;
import com.selvorio.search.PoiSearchView;
import com.selvorio.utils.KeyboardUtils;
import com.selvorio.utils.SpUtils;
import com.selvorio.model.NavigationType;
import com.selvorio.model.PoiBean;
import com.selvorio.model.RouteHistoryBean;
import com.selvorio.model.SearchType;
import com.selvorio.view.LoadMoreListView;
import com.selvorio.view.XEditText;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class RouteActivity extends BaseActivity<ActivityRouteBinding> implements View.OnClickListener, AdapterView.OnItemClickListener, RouteHistoryAdapter.OnRouteHistoryDeleteListener, PoiAdapter.OnSelectPoiListener, LoadMoreListView.OnLoadMoreListener {

    /**
     * Opens the screen without a mode, so the other overload falls back to the saved preference.
     */
    public static void startIntent(Context context, PoiBean start, PoiBean end) {
        startIntent(context, start, end, null);
    }

    /**
     * When routeType is null the mode comes from the stored "routeType" value, defaulting to 0; a
     * stored number that matches none of the three modes' getInt() values still yields DRIVE.
     */
    public static void startIntent(Context context, PoiBean start, PoiBean end, NavigationType routeType) {
        if (null == routeType) {
            int type = (int) SpUtils.get("routeType", 0);
            if (type == NavigationType.DRIVE.getInt()) {
                routeType = NavigationType.DRIVE;
            } else if (type == NavigationType.BUS.getInt()) {
                routeType = NavigationType.BUS;
            } else if (type == NavigationType.WALK.getInt()) {
                routeType = NavigationType.WALK;
            } else {
                routeType = NavigationType.DRIVE;
            }
        }
        Intent intent = new Intent(context, RouteActivity.class);
        intent.putExtra("startPoi", start);
        intent.putExtra("endPoi", end);
        intent.putExtra("navigationType", routeType);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_route;
    }

    @Override
    public boolean isUseADControl() {
        return true;
    }

    /**
     * Created in initView after the first routeLine call, so it exists before any typing can reach
     * search().
     */
    private PoiSearchHelper searchAPI;
    private PoiBean startPoi;
    private PoiBean endPoi;
    /**
     * Overwritten in initView from the intent extra, so this default holds only if onCreate never
     * reaches that line.
     */
    private NavigationType mNavigationType = NavigationType.DRIVE;

    /**
     * After the base class handles the route, every planned route is also written to history, and
     * both keyboards are closed so the result is not hidden. The planned points become the current
     * pair, so a favourite (planned from my location) is recorded as planned.
     */
    @Override
    public void routeLine(NavigationType type, PoiBean start, PoiBean end) {
        // The base class does the planning; this override only updates state after it returns.
        super.routeLine(type, start, end);
        startPoi = start;
        endPoi = end;
        addRouteHistory();
        KeyboardUtils.hideKeyboard(viewBinding.etStart, this);
        KeyboardUtils.hideKeyboard(viewBinding.etEnd, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppSettings.isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        adControl.bindAd(findViewById(R.id.adLinearLayout), this);
    }


    @Override
    protected void initView() {
        this.setTitle("");
        // Reading the extras before the change listeners further down are registered means the
        // setText calls below do not start a search.
        if (null != getIntent()) {
            startPoi = getIntent().getParcelableExtra("startPoi");
            endPoi = getIntent().getParcelableExtra("endPoi");
            mNavigationType = (NavigationType) getIntent().getSerializableExtra("navigationType");
            updateView(mNavigationType);
            if (null != startPoi && null != endPoi) {
                // The current-location entry is shown as an empty field with its name as hint, so
                // typing starts from blank instead of editing that label.
                if ("我的位置".equals(startPoi.getName())) {
                    viewBinding.etStart.setText("");
                    viewBinding.etStart.setHint(startPoi.getName());
                } else {
                    viewBinding.etStart.setText(startPoi.getName());
                    viewBinding.etStart.setHint("");
                    // Places the cursor after the name, so typing appends.
                    viewBinding.etStart.setSelection(startPoi.getName().length());
                }
                viewBinding.etEnd.setText(endPoi.getName());
                // Plans immediately when both ends were passed; with either missing the screen
                // waits for input.
                routeLine(mNavigationType, startPoi, endPoi);
            }
        }
        favoriteManager = new FavoriteRouteManager(this);
        searchAPI = new PoiSearchHelper(this);

        viewBinding.toolbar.setNavigationOnClickListener(v -> finish());
        viewBinding.ivQiehuan.setOnClickListener(this);
        viewBinding.ivDriver.setOnClickListener(this);
        viewBinding.ivBusSubway.setOnClickListener(this);
        viewBinding.ivWalk.setOnClickListener(this);
        viewBinding.tvHistory.setOnClickListener(this);
        viewBinding.tvFavorite.setOnClickListener(this);
        viewBinding.ivDeleteAllHistory.setOnClickListener(this);
        viewBinding.searchEmptyLayout.setOnClickListener(this);
        viewBinding.lvSearchResult.setOnLoadMoreListener(this);


        //设置当前位置为起点
        // A passed start other than "我的位置" is kept.
        if (null == startPoi || "我的位置".equals(startPoi.getName())) {
            // Replaces a missing or "我的位置" start with the app's current position; it sets only the
            // hint and records history when an end is already known.
            resetStart(MyApplication.currentPoi);
        }

        // Row taps in the search list set the side being edited; when the other field is empty and
        // shows the "我的位置" hint, that side is filled with the current position so one tap is
        // enough to plan.
        viewBinding.lvSearchResult.setOnItemClickListener((parent, view, position, id) -> {
            if (isStartSearch) {
                startPoi = mResultAdapter.getItems().get(position);
                viewBinding.etStart.setText(startPoi.getName());
                viewBinding.etStart.setSelection(startPoi.getName().length());
                if (viewBinding.etEnd.getText().length() == 0 && viewBinding.etEnd.getHint().equals("我的位置")) {
                    endPoi = MyApplication.currentPoi;
                }
            } else {
                if (viewBinding.etStart.getText().length() == 0 && viewBinding.etStart.getHint().equals("我的位置")) {
                    startPoi = MyApplication.currentPoi;
                }
                endPoi = mResultAdapter.getItems().get(position);
                viewBinding.etEnd.setText(endPoi.getName());
                viewBinding.etEnd.setSelection(endPoi.getName().length());
            }
            // Stops with focus on whichever side is still missing, so the next search fills it.
            if (startPoi == null) {
                viewBinding.etStart.requestFocus();
                return;
            }

            if (endPoi == null) {
                viewBinding.etEnd.requestFocus();
                return;
            }
            routeLine(mNavigationType, startPoi, endPoi);
        });


        initSearchViewState();
        // Both focus listeners write the same flag. Moving focus from start to end gives
        // start-lost (false) then end-gained (false); moving back gives end-lost (true) then
        // start-gained (true), so the flag ends up naming the focused field either way.
        viewBinding.etStart.setOnFocusStateListener((view, isFocus) -> isStartSearch = isFocus);
        viewBinding.etEnd.setOnFocusStateListener((view, isFocus) -> isStartSearch = !isFocus);

        viewBinding.etStart.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A changed keyword always restarts at page 1, so load-more pages belong to the
                // current text only.
                mPage = 1;
                search();
            }
        });

        viewBinding.etEnd.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPage = 1;
                search();
            }
        });
        //监听软键盘的完成按钮
        viewBinding.etStart.setOnEditorActionListener((v, actionId, event) -> {
            // Done only hides the keyboard and consumes the action; other actions return false so
            // the field's default handling runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard(viewBinding.etStart, this);
                return true;
            }
            return false;
        });
        viewBinding.etEnd.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard(viewBinding.etEnd, this);
                return true;
            }
            return false;
        });
        // History is the tab shown when the screen opens.
        initHistoryData();
    }

    //收藏列表
    private FavoriteRouteManager favoriteManager;
    private PoiAdapter favoriteAdapter;

    /**
     * Switches the lower panel to the favourites tab, building the adapter once and refreshing its
     * items on later visits.
     */
    private void initFavoriteData() {
        if (null == favoriteManager) {
            favoriteManager = new FavoriteRouteManager(this);
        }
        if (null == favoriteAdapter) {
            favoriteAdapter = new PoiAdapter(this, favoriteManager.getFavorites(), false, null);
            favoriteAdapter.setOnSelectPoiListener(this);
        } else {
            favoriteAdapter.setItems(favoriteManager.getFavorites(), true);
            favoriteAdapter.notifyDataSetChanged();
        }
        viewBinding.lvRecord.setAdapter(favoriteAdapter);
        viewBinding.lvRecord.setOnItemClickListener(null);
        // Favourite rows route through onItemClick; the history tab clears this listener, so
        // onItemClick only sees favourite positions.
        viewBinding.lvRecord.setOnItemClickListener(this);

        viewBinding.historyIndicator.setVisibility(View.INVISIBLE);
        viewBinding.favoriteIndicator.setVisibility(View.VISIBLE);
        viewBinding.tvFavorite.setTextColor(Color.parseColor("#0055FE"));
        viewBinding.tvHistory.setTextColor(getResources().getColor(R.color.black_light));

        // The list and the empty label are exclusive: a count of 0 hides the list and shows the
        // label.
        viewBinding.recordListLayout.setVisibility(null != favoriteAdapter && favoriteAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        viewBinding.tvRecordEmpty.setVisibility(null == favoriteAdapter || favoriteAdapter.getCount() <= 0 ? View.VISIBLE : View.GONE);

    }

    //历史
    private RouteHistoryAdapter mHistoryAdapter;

    /**
     * A stored list that is null, empty or starts with a null entry is treated as no history, and
     * the adapter is given null items.
     */
    private void initHistoryData() {
        try {
            List<RouteHistoryBean> historyList = PrefStore.getRouteHistory();
            if (null != historyList && !historyList.isEmpty() && null != historyList.get(0)) {
                if (null == mHistoryAdapter) {
                    mHistoryAdapter = new RouteHistoryAdapter(this, historyList);
                    mHistoryAdapter.setOnRouteHistoryDeleteListener(this);
                } else {
                    mHistoryAdapter.setItems(historyList, true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
            } else {
                if (null == mHistoryAdapter) {
                    mHistoryAdapter = new RouteHistoryAdapter(this, null);
                    mHistoryAdapter.setOnRouteHistoryDeleteListener(this);
                } else {
                    mHistoryAdapter.setItems(null, true);
                    mHistoryAdapter.notifyDataSetChanged();
                }

            }

            viewBinding.lvRecord.setAdapter(mHistoryAdapter);
            // Clearing the listener keeps onItemClick, which indexes favoriteAdapter, from firing
            // for history rows.
            viewBinding.lvRecord.setOnItemClickListener(null);

            viewBinding.historyIndicator.setVisibility(View.VISIBLE);
            viewBinding.favoriteIndicator.setVisibility(View.INVISIBLE);
            viewBinding.tvHistory.setTextColor(Color.parseColor("#0055FE"));
            viewBinding.tvFavorite.setTextColor(getResources().getColor(R.color.black_light));

            viewBinding.recordListLayout.setVisibility(null != mHistoryAdapter && mHistoryAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            viewBinding.tvRecordEmpty.setVisibility(null == mHistoryAdapter || mHistoryAdapter.getCount() <= 0 ? View.VISIBLE : View.GONE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the history/favourite panel and hides both search views; used when the keyword is
     * cleared and on back.
     */
    private void initSearchViewState() {
        viewBinding.recordLayout.setVisibility(View.VISIBLE);
        viewBinding.searchEmptyLayout.setVisibility(View.GONE);
        viewBinding.lvSearchResult.setVisibility(View.GONE);
    }

    private void showSearchEmpty() {
        viewBinding.recordLayout.setVisibility(View.GONE);
        viewBinding.searchEmptyLayout.setVisibility(View.VISIBLE);
        viewBinding.lvSearchResult.setVisibility(View.GONE);
    }

    /**
     * Reads the keyword from the field named by isStartSearch and queries the current city at page
     * mPage; results arrive in searchResult and a no-data reply shows the empty view.
     */
    private void search() {
        try {
            String keyword;
            if (isStartSearch) {
                keyword = viewBinding.etStart.getText().toString().trim();
            } else {
                keyword = viewBinding.etEnd.getText().toString().trim();
            }
            // An emptied field returns to the record panel; this check runs before the swap flag,
            // so a field emptied during a swap still resets the panel.
            if (TextUtils.isEmpty(keyword)) {
                initSearchViewState();
                return;
            }
            // The flag is set by switchRouteLine while it rewrites both fields, so neither of the
            // setText calls made during a swap fires a search.
            if (isSwitchNoSearch) {
                return;
            }
            // Typing the current-location label sets that side to the current position instead of
            // querying.
            if ("我的位置".equals(keyword)) {
                if (isStartSearch) {
                    resetStart(MyApplication.currentPoi);
                } else {
                    resetEnd(MyApplication.currentPoi);
                }
                return;
            }
            searchAPI.searchInCity(keyword, MyApplication.currentPoi.getCity(), mPage, new PoiSearchView() {
                @Override
                public void setSearchResult(List<PoiBean> poiItems) {
                    searchResult(poiItems);
                }

                @Override
                public void setSuggestCityList(List<SuggestionCity> cityList) {

                }

                @Override
                public void onMessage(String message) {

                }

                @Override
                public void onNoData(String method) {
                    // Only a "search" no-data reply changes the view; the other callbacks are
                    // ignored.
                    if ("search".equals(method)) {
                        showSearchEmpty();
                    } else if ("city".equals(method)) {

                    }
                }

                @Override
                public void onShowData(String method) {

                }
            });
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    private int mPage = 1;
    private PoiAdapter mResultAdapter;

    /**
     * Fewer than 20 results turns load-more off, since no further page is expected; 20 or more
     * keeps it on, so a page of exactly 20 still allows one more request.
     */
    private void searchResult(List<PoiBean> poiItems) {
        if (poiItems.size() < 20) {
            viewBinding.lvSearchResult.setCanLoad(false);
        } else {
            viewBinding.lvSearchResult.setCanLoad(true);
        }
        // The first result set creates the adapter whatever the page; after that page 1 replaces
        // the items and scrolls to the top, and later pages append.
        if (null == mResultAdapter) {
            mResultAdapter = new PoiAdapter(this, poiItems, true, null);
            mResultAdapter.setOnSelectPoiListener(this);
            viewBinding.lvSearchResult.setAdapter(mResultAdapter);
        } else if (1 == mPage) {
            mResultAdapter.setItems(poiItems);
            mResultAdapter.notifyDataSetChanged();
            viewBinding.lvSearchResult.setSelection(0);
        } else if (1 < mPage) {
            mResultAdapter.addItems(poiItems);
            mResultAdapter.notifyDataSetChanged();
        }
        // The empty view shows when the adapter ends with no rows, for example a page-1 reply with
        // 0 items.
        viewBinding.recordLayout.setVisibility(View.GONE);
        viewBinding.lvSearchResult.setVisibility(mResultAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        viewBinding.searchEmptyLayout.setVisibility(mResultAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts false, so before either field has focus, searches, result taps and returned points
     * apply to the end side.
     */
    private boolean isStartSearch = false;
    private boolean isSwitchNoSearch = false;

    //切换起点和终点的位置
    private void switchRouteLine() {
        // Only the points are swapped here; the fields are rewritten below from the swapped
        // values.
        PoiBean tempPoi = startPoi;
        startPoi = endPoi;
        endPoi = tempPoi;
        // Swapping rewrites both fields, which fires their text watchers. This flag makes search
        // skip until both fields are rewritten.
        isSwitchNoSearch = true;

        // A null or current-location side becomes an empty field with a hint: "你要去哪" for null,
        // otherwise the point's own name.
        if (null == startPoi || "我的位置".equals(startPoi.getName())) {
            viewBinding.etStart.setText("");
            viewBinding.etStart.setHint(startPoi == null ? "你要去哪" : startPoi.getName());
        } else {
            viewBinding.etStart.setText(startPoi.getName());
            viewBinding.etStart.setHint("");
            viewBinding.etStart.setSelection(startPoi.getName().length());
        }
        if (null == endPoi || "我的位置".equals(endPoi.getName())) {
            viewBinding.etEnd.setText("");
            viewBinding.etEnd.setHint(endPoi == null ? "你要去哪" : endPoi.getName());
        } else {
            viewBinding.etEnd.setText(endPoi.getName());
            viewBinding.etEnd.setHint("");
            viewBinding.etEnd.setSelection(endPoi.getName().length());
        }
        // Cleared before the focus requests below, so text changes after the swap search normally
        // again.
        isSwitchNoSearch = false;
        if (startPoi == null) {
            viewBinding.etStart.requestFocus();
        }
        // Runs after the start check, so when both sides are null the end field keeps focus.
        if (endPoi == null) {
            viewBinding.etEnd.requestFocus();
        }
        // A missing side shows its hint in dark gray, a set one in black.
        viewBinding.etStart.setHintTextColor(startPoi == null ? getResources().getColor(R.color.dark_gray) : getResources().getColor(R.color.black));
        viewBinding.etEnd.setHintTextColor(endPoi == null ? getResources().getColor(R.color.dark_gray) : getResources().getColor(R.color.black));
        if (null != startPoi && null != endPoi) {
            addRouteHistory();
        }
    }

    /**
     * Does nothing when there is no history; on confirm, saving null clears the store and the
     * reload shows the empty label.
     */
    private void showDeleteAllHistoryDialog() {
        if (null != mHistoryAdapter && mHistoryAdapter.getCount() > 0) {
            CommonDialog dialog = new CommonDialog(this);
            dialog.setContentText("是否确定删除所有历史记录？").setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void onConfirm() {
                    try {
                        PrefStore.saveRouteHistory((LinkedList<RouteHistoryBean>) null);
                        initHistoryData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                }
            }).show();
        }

    }


    @Override
    public void onLoadMore() {
        // Asks for the next page of the same keyword; searchResult appends it because mPage is
        // above 1.
        mPage++;
        search();
    }


    //下面是收藏点击屏幕回调函数，

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the favourites adapter, which is only valid because this listener is
        // attached just while favourites are shown.
        if (null != favoriteAdapter) {
            routeLine(mNavigationType, MyApplication.currentPoi, favoriteAdapter.getItems().get(position));
        }
    }


    @Override
    public void onClick(View v) {
        // The search-page intent is built on every click but only started for the empty-result
        // case.
        Bundle extras = new Bundle();
        extras.putSerializable("type", SearchType.CITY);
        extras.putBoolean("show", false);
        Intent intent = new Intent(this, UI4SearchActivity.class);

        intent.putExtras(extras);
        switch (v.getId()) {
            case R.id.ivBack:
            // Back and swap share a case; the swap button exits the switch after swapping, so only
            // ivBack reaches finish.
            case R.id.ivQiehuan:
                if (v.getId() == R.id.ivQiehuan) {
                    switchRouteLine();
                    break;
                }
                finish();
                break;
            case R.id.ivDriver:
                // Changing mode only updates the indicator and the mode used by the next routeLine
                // call; the current route is not planned again here.
                updateView(NavigationType.DRIVE);
                break;
            case R.id.ivBusSubway:
                updateView(NavigationType.BUS);
                break;
            case R.id.ivWalk:
                updateView(NavigationType.WALK);
                break;
            case R.id.tvHistory:
                initHistoryData();
                break;
            case R.id.tvFavorite:
                initFavoriteData();
                break;
            case R.id.ivDeleteAllHistory:
                showDeleteAllHistoryDialog();
                break;
            case R.id.tvSearchEmpty:
                // Nothing found in this city: the full search page, for the field being edited
                startActivityForResult(intent, 999);
                break;
        }
    }



    /**
     * Shows exactly one of the three mode indicators; any type outside the three, including null,
     * shows the drive indicator.
     */
    public void updateView(NavigationType type) {
        mNavigationType = type;
        if (mNavigationType == NavigationType.DRIVE) {

            viewBinding.driveIndicator.setVisibility(View.VISIBLE);
            viewBinding.busIndicator.setVisibility(View.GONE);
            viewBinding.walkIndicator.setVisibility(View.GONE);
        } else if (mNavigationType == NavigationType.BUS) {

            viewBinding.driveIndicator.setVisibility(View.GONE);
            viewBinding.busIndicator.setVisibility(View.VISIBLE);
            viewBinding.walkIndicator.setVisibility(View.GONE);
        } else if (mNavigationType == NavigationType.WALK) {

            viewBinding.driveIndicator.setVisibility(View.GONE);
            viewBinding.busIndicator.setVisibility(View.GONE);
            viewBinding.walkIndicator.setVisibility(View.VISIBLE);
        } else {
            viewBinding.driveIndicator.setVisibility(View.VISIBLE);
            viewBinding.busIndicator.setVisibility(View.GONE);
            viewBinding.walkIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Sets only the hint, leaving the field's text alone; the point must be non-null because its
     * name is read at once.
     */
    public void resetStart(PoiBean poiBean) {
        startPoi = poiBean;
        viewBinding.etStart.setHint(startPoi.getName());
        if (null != endPoi) {
            addRouteHistory();
        }
    }

    /**
     * Mirror of resetStart for the end side, recording history when a start is already known.
     */
    public void resetEnd(PoiBean poiBean) {
        endPoi = poiBean;
        viewBinding.etEnd.setHint(endPoi.getName());
        if (null != startPoi) {
            addRouteHistory();
        }
    }

    /**
     * A null or "我的位置" side maps to the current position with an empty field and that label as
     * hint; any other side is written as text. History is then recorded for the pair.
     */
    public void reset(PoiBean start, PoiBean end) {
        if (null == start || "我的位置".equals(start.getName())) {
            startPoi = MyApplication.currentPoi;
            viewBinding.etStart.setText("");
            viewBinding.etStart.setHint("我的位置");
        } else {
            startPoi = start;
            viewBinding.etStart.setText(startPoi.getName());
        }
        if (null == end || "我的位置".equals(end.getName())) {
            endPoi = MyApplication.currentPoi;
            viewBinding.etEnd.setText("");
            viewBinding.etEnd.setHint("我的位置");
        } else {
            endPoi = end;
            viewBinding.etEnd.setText(endPoi.getName());
        }
        addRouteHistory();
    }

    public void setPoiStart(PoiBean poiBean) {
    }

    /**
     * Called when a point is chosen from an adapter row; despite the name, isStartSearch decides
     * which side it fills, with the same fill-from-current-position and missing-side rules as the
     * search list's row tap.
     */
    @Override
    public void setPoiEnd(PoiBean poiBean) {
        if (isStartSearch) {
            startPoi = poiBean;
            viewBinding.etStart.setText(startPoi.getName());
            // Clearing the hint leaves only the chosen name visible.
            viewBinding.etStart.setHint("");
            viewBinding.etStart.setSelection(startPoi.getName().length());
            if (viewBinding.etEnd.getText().length() == 0 && viewBinding.etEnd.getHint().equals("我的位置")) {
                endPoi = MyApplication.currentPoi;
            }
        } else {
            if (viewBinding.etStart.getText().length() == 0 && viewBinding.etStart.getHint().equals("我的位置")) {
                startPoi = MyApplication.currentPoi;
            }
            endPoi = poiBean;
            viewBinding.etEnd.setText(endPoi.getName());
            viewBinding.etEnd.setHint("");
            viewBinding.etEnd.setSelection(endPoi.getName().length());
        }
        if (startPoi == null) {
            viewBinding.etStart.requestFocus();
            return;
        }

        if (endPoi == null) {
            viewBinding.etEnd.requestFocus();
            return;
        }
        routeLine(mNavigationType, startPoi, endPoi);
    }

    @Override
    public void onBackPressed() {
        // canBack is decided by the base class; when it refuses, back does nothing.
        if (canBack()) {
            // While search results or the empty view are showing, back returns to the record panel
            // instead of closing the screen.
            if (viewBinding.searchEmptyLayout.getVisibility() == View.VISIBLE || viewBinding.lvSearchResult.getVisibility() == View.VISIBLE) {
                initSearchViewState();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Focusing the field also sets isStartSearch through its focus listener, so the next search
     * targets the start.
     */
    public void startFocus() {
        viewBinding.etStart.requestFocus();
        KeyboardUtils.showKeyboard(viewBinding.etStart, this);
    }

    public void endFocus() {
        viewBinding.etEnd.requestFocus();
        KeyboardUtils.showKeyboard(viewBinding.etEnd, this);
    }


    // 添加路线保存记录
    private void addRouteHistory() {
        // Stores a snapshot of names, coordinates and the current time only; nothing is written
        // when either side is missing.
        if (null != startPoi && null != endPoi) {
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

    @Override
    public void onRouteHistoryDelete(RouteHistoryBean routeHistoryBean) {
        try {
            // Removes the entry from the store, then reloads so the list and empty label match it.
            PrefStore.removeRouteHistory(routeHistoryBean);
            initHistoryData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    //历史的屏幕点击
    @Override
    public void onHistoryItemClick(RouteHistoryBean item) {
        // Rebuilds both points from the stored name and coordinates alone; other point fields stay
        // at PoiBean defaults.
        PoiBean start = new PoiBean();
        start.setName(item.getNameStart());
        start.setLatitude(item.getLatStart());
        start.setLongitude(item.getLngStart());
        PoiBean end = new PoiBean();
        end.setName(item.getNameEnd());
        end.setLatitude(item.getLatEnd());
        end.setLongitude(item.getLngEnd());
        // reset fills the fields and records the pair; an entry whose start is "我的位置" shows as the
        // hint with startPoi set to the current position, but routeLine below receives the stored
        // start and replaces startPoi with it.
        reset(start,end);
        // Refreshes the list so it includes the entry recorded by reset.
        initHistoryData();
        routeLine(mNavigationType, start, end);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to the 999 request carrying extras are used; the result code is not
        // checked, so any reply with a "poi" extra is applied.
        if (999 == requestCode && null != data && null != data.getExtras()) {
            PoiBean poiBean = data.getExtras().getParcelable("poi");
            if (null != poiBean) {
                // The field being edited takes the returned point. A route is planned only if
                // both sides are then set.
                if (isStartSearch) {
                    startPoi = poiBean;
                    // The returned point is shown as a hint, not as text, so the field stays empty
                    // and no search is started.
                    viewBinding.etStart.setHint(startPoi.getName());
                } else {
                    endPoi = poiBean;
                    viewBinding.etEnd.setHint(endPoi.getName());
                }
                if (null != startPoi && null != endPoi) {
                    routeLine(mNavigationType, startPoi, endPoi);
                }
            }
        }
    }
}
