/*
 * Shows a paged ranking of donations. getDashangList sends the page index and sort key to ShopApi,
 * and the reply arrives as dashangListEvent, which replaces or extends the list depending on
 * isLoadingMore. onLoadMore advances the page, while the menu switches between "price" and "time"
 * ordering and restarts from page 0. EventBus registration in initView pairs with unregistration
 * in onDestroy.
 */
package com.selvorio.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.selvorio.R;
import com.selvorio.data.ShopApi;
import com.selvorio.adapter.DashangRankingAdapter;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.ListEmptyBindingBase;
import com.selvorio.net.api.PagedList;
import com.selvorio.net.api.common.dto.DashangListDto;
import com.selvorio.net.api.common.vo.DashangVO;
import com.selvorio.view.LoadMoreListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏排行榜
 */
public class UI4DaShangRankingActivity extends BaseActivity<ListEmptyBindingBase> implements LoadMoreListView.OnLoadMoreListener {

    /**
     * Rows on screen; replaced by the content of a fresh first page and extended by later pages.
     */
    private List<DashangVO> list = new ArrayList<>();
    private DashangRankingAdapter dashangRankingAdapter;
    private String size = "20";
    /**
     * Zero-based page index sent with each request.
     */
    private int page = 0;
    /**
     * Set by onLoadMore so the next reply is appended instead of replacing the list; cleared by
     * refreshData and after each reply.
     */
    private boolean isLoadingMore;
    /**
     * Ordering key sent as orderBy; the menu handlers set it to "price" or "time".
     */
    private String sort = "";

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, UI4DaShangRankingActivity.class);
// 在非activity中start 加入FLAG即可
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_dashang_ranging;
    }

    @Override
    protected void initView() {
        initTitle();
        viewBinding.listView.setOnLoadMoreListener(this);
        // Registered before the first request so its reply can be delivered.
        EventBus.getDefault().register(this);
        getDashangList();
    }

    private void initTitle() {
        setTitle("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashang_ranking, menu);
        // Each listener captures this method's menu, so later clicks update the checked state and
        // title on the same Menu instance.
        menu.findItem(R.id.action_money).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                setMenuMoney(menu);
                return true;
            }
        });
        menu.findItem(R.id.action_time).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                setMenuTime(menu);
                return true;
            }
        });
        menu.findItem(R.id.action_ranking).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if ("".equals(item.getTitle().toString())) {
                    setMenuTime(menu);
                } else if ("".equals(item.getTitle().toString())) {
                    setMenuMoney(menu);
                }
                return true;
            }
        });
        return true;
    }

    /**
     * Checks money ordering and reloads from page 0 only when the sort key actually changes, so a
     * repeated tap does not refetch.
     */
    private void setMenuMoney(Menu menu) {
        menu.findItem(R.id.action_ranking).setTitle("");
        menu.findItem(R.id.action_time).setChecked(false);
        menu.findItem(R.id.action_money).setChecked(true);
        if (!"price".equals(sort)) {
            sort = "price";
            refreshData();
        }
    }

    /**
     * Same as setMenuMoney, but for time ordering.
     */
    private void setMenuTime(Menu menu) {
        menu.findItem(R.id.action_ranking).setTitle("");
        menu.findItem(R.id.action_time).setChecked(true);
        menu.findItem(R.id.action_money).setChecked(false);
        if (!"time".equals(sort)) {
            sort = "time";
            refreshData();
        }
    }

    private void refreshData() {
        // Resetting both fields makes the next reply replace the list from the first page.
        page = 0;
        isLoadingMore = false;
        getDashangList();
    }

    /**
     * The result comes back as dashangListEvent, which hides the progress shown here.
     */
    private void getDashangList() {
        DashangListDto listDto = new DashangListDto();
        listDto.pageIndex = page;
        listDto.orderBy = sort;
        showProgress();
        ShopApi.loadDashangList(listDto);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void dashangListEvent(PagedList<DashangVO> data) {
        hideProgress();
        viewBinding.listView.loadComplete();
        if (isLoadingMore) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.addAll(data.getContent());
        } else {
            list = data.getContent();
        }
        // Loading stays on while pages remain: with getTotalPages() of 3, page 1 gives 2 > 1 so it
        // stays on, and page 2 turns it off.
        viewBinding.listView.setCanLoad(data.getTotalPages() - 1 > page);
        if (list == null || list.size() == 0) {
            showEmptyPage();
        } else {
            hideEmptyPage();
            initAdapter();
        }
        isLoadingMore = false;
        // Loading is also switched off once page reaches 5, that is after the sixth page (indices
        // 0 to 5) has arrived, whatever the total.
        if (page >= 5) {
            viewBinding.listView.setCanLoad(false);
        }
    }

    private void hideEmptyPage() {
        viewBinding.emptyView.setVisibility(View.GONE);
        viewBinding.listView.setVisibility(View.VISIBLE);
    }

    private void showEmptyPage() {
        viewBinding.emptyView.setVisibility(View.VISIBLE);
        viewBinding.listView.setVisibility(View.GONE);
    }

    private void initAdapter() {
        // The adapter is created on the first non-empty result; later results are handed to it and
        // it redraws.
        if (dashangRankingAdapter == null) {
            dashangRankingAdapter = new DashangRankingAdapter(this, list);
            viewBinding.listView.setAdapter(dashangRankingAdapter);
        } else {
            dashangRankingAdapter.setItems(list, true);
            dashangRankingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (android.R.id.home == id) {
            finish(); // back button
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before requesting, and the flag marks the reply for appending.
        page++;
        isLoadingMore = true;
        getDashangList();
    }
}
