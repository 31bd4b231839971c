/*
 * Runs keyword place searches, either in the chosen city or around MyApplication.currentPoi when
 * the nearby box is checked, and returns the tapped place to the calling activity. search
 * normalises the keyword, saves it to history, resets page to 1 and calls request. PoiSearchHelper
 * answers through setSearchResult, setSuggestCityList or onNoData, and onLoadMore bumps page to
 * fetch the next batch. keyword, page, city and the nearby checkbox are shared state read by each
 * request, so changing them affects the next load. The history list, the city and flag dialogs,
 * and the route shortcuts either feed search or start other screens.
 */
package com.selvorio.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.amap.api.services.core.SuggestionCity;
import com.selvorio.MyApplication;
import com.selvorio.R;
import com.selvorio.act.RouteActivity;
import com.selvorio.act.UI4SelectPoiActivity;
import com.selvorio.adapter.PoiAdapter;
import com.selvorio.adapter.SearchHistoryAdapter;
import com.selvorio.adapter.SearchSuggtionCityAdapter;
import com.selvorio.base.BaseFragment;
import com.selvorio.binding.SearchCityBinding;
import com.selvorio.data.PoiSearchHelper;
import com.selvorio.data.PrefStore;
import com.selvorio.dialog.CityDialog;
import com.selvorio.dialog.SearchFlagDialog;
import com.selvorio.model.NavigationType;
import com.selvorio.model.PoiBean;
import com.selvorio.model.SearchType;
import com.selvorio.search.PoiSearchView;
import com.selvorio.utils.KeyboardUtils;
import com.selvorio.view.LoadMoreListView;

import java.util.List;

/**
 * 搜索地点: 在搜索城市 (或附近) 按关键字搜索, 选中的地点以 "poi" 返回 (resultCode 999).
 * 启动 Intent 的 "type" (NEARBY 勾选附近) 和 "show" (false 隐藏出行快捷入口).
 */
public class SearchFragment extends BaseFragment<SearchCityBinding> implements PoiSearchView, View.OnClickListener,
        TextView.OnEditorActionListener, LoadMoreListView.OnLoadMoreListener, PoiAdapter.OnSelectPoiListener,
        SearchHistoryAdapter.OnSearchHistoryDeleteListener, SearchSuggtionCityAdapter.OnCityClickListener {

    private PoiSearchHelper searchHelper;
    private String city;
    /**
     * Last searched keyword. It is null until the first search, and changeCity relies on that to
     * skip re-searching.
     */
    private String keyword;
    /**
     * 1-based page of the current keyword. search resets it and onLoadMore increments it.
     */
    private int page = 1;
    /**
     * Created on the first result and reused afterwards. The result list's click handler also
     * reads it.
     */
    private PoiAdapter resultAdapter;
    private SearchHistoryAdapter historyAdapter;
    private RecyclerView cityList;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView() {
        Bundle extras = getActivity().getIntent().getExtras();
        // With no extras the shortcuts are shown. With extras, a missing "show" key also defaults
        // to true.
        boolean show = extras == null || extras.getBoolean("show", true);
        // Compared with ==, which works because deserialising an enum yields the same constant.
        dataBinding.nearbyCheck.setChecked(extras != null && extras.getSerializable("type") == SearchType.NEARBY);
        ((View) dataBinding.searchDriveText.getParent()).setVisibility(show ? View.VISIBLE : View.GONE);

        searchHelper = new PoiSearchHelper(getActivity());
        // The starting city is read from PrefStore. changeCity only updates the field and the
        // label.
        city = PrefStore.getSearchCity();
        dataBinding.cityText.setText(city);
        // Looked up by id on the root instead of through the binding. search hides it and
        // setSuggestCityList shows it.
        cityList = dataBinding.getRoot().findViewById(R.id.recycler_city);
        cityList.setLayoutManager(new LinearLayoutManager(getActivity()));

        View[] clickable = {dataBinding.backButton, dataBinding.searchText, dataBinding.changeCityLayout,
                dataBinding.flagText, dataBinding.searchDriveText, dataBinding.searchBusText, dataBinding.searchWalkText,
                dataBinding.goHomeText, dataBinding.goCompanyText, dataBinding.clearAllText, dataBinding.deleteAllButton};
        for (View v : clickable) {
            v.setOnClickListener(this);
        }
        dataBinding.searchEdit.setOnEditorActionListener(this);
        dataBinding.resultList.setOnLoadMoreListener(this);
        dataBinding.resultList.setOnItemClickListener((parent, view, position, id) -> {
            // Positions at or past the adapter's count are ignored, so only real result rows
            // return a place.
            if (position < resultAdapter.getCount()) {
                setPoiEnd(resultAdapter.getItems().get(position));
            }
        });
        // Tapping a history entry runs search on it again, which re-adds it through
        // addSearchHistory.
        dataBinding.historyList.setOnItemClickListener((parent, view, position, id) ->
                search(historyAdapter.getItems().get(position)));
        loadHistory();
    }

    private void loadHistory() {
        List<String> items = PrefStore.getSearchHistory();
        // The adapter is built once; later calls replace its items.
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter(getActivity(), items);
            historyAdapter.setOnSearchHistoryDeleteListener(this);
            dataBinding.historyList.setAdapter(historyAdapter);
        } else {
            historyAdapter.setItems(items, true);
        }
        // After the last entry is deleted, the history block hides and emptyText appears.
        boolean hasHistory = historyAdapter.getCount() > 0;
        dataBinding.historyLayout.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        dataBinding.emptyText.setVisibility(hasHistory ? View.GONE : View.VISIBLE);
    }

    /**
     * Searches the keyword from page 1 and keeps it in the history; an empty keyword searches nothing.
     */
    private void search(String key) {
        // A null keyword becomes "" and spaces are trimmed, so "  cafe " searches "cafe" and "   "
        // only shows the prompt.
        key = key == null ? "" : key.trim();
        if (key.isEmpty()) {
            onMessage("请输入关键字");
            return;
        }
        // The box is rewritten only when it differs, as for history or flag picks, and the cursor
        // moves to the end.
        if (!key.equals(dataBinding.searchEdit.getText().toString())) {
            dataBinding.searchEdit.setText(key);
            dataBinding.searchEdit.setSelection(key.length());
        }
        keyword = key;
        page = 1;
        // History is saved before the request runs, so a search with no results is still recorded.
        PrefStore.addSearchHistory(key);
        loadHistory();
        // Hides any city suggestions from an earlier search.
        cityList.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(dataBinding.searchEdit, getActivity());
        request();
    }

    private void request() {
        // The mode is chosen per request from the checkbox. Nearby uses the current location and
        // ignores city.
        if (dataBinding.nearbyCheck.isChecked()) {
            searchHelper.searchNearby(MyApplication.currentPoi, keyword, page, this);
        } else {
            searchHelper.searchInCity(keyword, city, page, this);
        }
    }

    private void showResults(boolean show) {
        dataBinding.resultList.setVisibility(show ? View.VISIBLE : View.GONE);
        dataBinding.historyContainer.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoadMore() {
        // page is raised before request so the helper fetches the next batch, for example page 1
        // becomes 2.
        page++;
        request();
    }

    @Override
    public void setSearchResult(List<PoiBean> poiItems) {
        // A batch of 20 or more allows another load. For example, 20 results on page 1 enable
        // onLoadMore, while 7 disable it.
        dataBinding.resultList.setCanLoad(poiItems.size() >= 20);
        if (resultAdapter == null) {
            resultAdapter = new PoiAdapter(getActivity(), poiItems, true, this);
            dataBinding.resultList.setAdapter(resultAdapter);
        } else if (page == 1) {
            resultAdapter.setItems(poiItems, true);
            dataBinding.resultList.setSelection(0);
        } else {
            resultAdapter.addItems(poiItems);
            resultAdapter.notifyDataSetChanged();
        }
        showResults(true);
    }

    /**
     * The keyword matches only in other cities: list them, a tap searches there.
     */
    @Override
    public void setSuggestCityList(List<SuggestionCity> cityInfoList) {
        // A new adapter is built for each suggestion list, and its taps reach onClickCity.
        SearchSuggtionCityAdapter adapter = new SearchSuggtionCityAdapter(getActivity(), cityInfoList);
        adapter.setOnClickCityListener(this);
        cityList.setAdapter(adapter);
        cityList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickCity(SuggestionCity suggestionCity) {
        changeCity(suggestionCity.getCityName());
    }

    private void changeCity(String newCity) {
        city = newCity;
        dataBinding.cityText.setText(newCity);
        // Re-runs the current keyword in the new city from page 1. Before any search it only
        // updates the label.
        if (keyword != null) {
            search(keyword);
        }
    }

    @Override
    public void onNoData(String msg) {
        super.onNoData(msg);
        // Only the "search" message changes the list; other messages get just the base handling.
        if ("search".equals(msg)) {
            dataBinding.resultList.setCanLoad(false);
            // When nothing is found on page 1, the results hide and history returns. On later
            // pages the loaded items stay.
            if (page == 1) {
                showResults(false);
                onMessage("未搜索到相关信息，换个关键词试试");
            } else {
                onMessage("没有更多内容了");
            }
        }
    }

    @Override
    public void setPoiEnd(PoiBean poi) {
        Intent data = new Intent();
        data.putExtra("poi", poi);
        // The PoiBean travels as a Parcelable extra, and finishing right away makes each pick end
        // this screen.
        getActivity().setResult(999, data);
        getActivity().finish();
    }

    @Override
    public void onSearchHistoryDelete(String searchText) {
        // Storage is updated first, then loadHistory syncs the list and the empty text with it.
        PrefStore.removeSearchHistory(searchText);
        loadHistory();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the keyboard's search action or an Enter key. event is null for plain IME
        // actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            search(v.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                getActivity().finish();
                break;
            case R.id.tvSearch:
                search(dataBinding.searchEdit.getText().toString());
                break;
            case R.id.llChangeCity:
                new CityDialog(getActivity()).setListener(this::changeCity).show();
                break;
            case R.id.tvFlag:
                new SearchFlagDialog(getActivity()).setListener(this::search).show();
                break;
            case R.id.tvSearchDrive:
                // Opens the route screen with the current place as start and no end.
                RouteActivity.startIntent(getActivity(), MyApplication.currentPoi, null, NavigationType.DRIVE);
                break;
            case R.id.tvSearchBus:
                RouteActivity.startIntent(getActivity(), MyApplication.currentPoi, null, NavigationType.BUS);
                break;
            case R.id.tvSearchWalk:
                RouteActivity.startIntent(getActivity(), MyApplication.currentPoi, null, NavigationType.WALK);
                break;
            case R.id.tvGoHome:
            case R.id.tvGoCompany:
                // Home and company share one branch. With nothing saved, the select screen is
                // started with code 2 for home or 3 for company; otherwise a route to the saved
                // place opens.
                boolean home = v.getId() == R.id.tvGoHome;
                PoiBean poi = home ? PrefStore.getHomePoi() : PrefStore.getCompanyPoi();
                if (poi == null) {
                    UI4SelectPoiActivity.startIntent(getActivity(), home ? 2 : 3);
                } else {
                    RouteActivity.startIntent(getActivity(), MyApplication.currentPoi, poi);
                }
                break;
            case R.id.tvClearAll:
            case R.id.ivDeleteAll:
                // Clearing runs only after the user confirms. null is stored as the history, then
                // loadHistory shows the empty state.
                showAlertDialog("删除", "确定要清空历史记录吗？", (dialog, which) -> {
                    PrefStore.saveSearchHistory(null);
                    loadHistory();
                }, (dialog, which) -> dialog.dismiss());
                break;
        }
    }
}
