/*
 * Lists the saved favorite places. Picking one returns it under "poi" with result code 999, the
 * same form MainActivity's onSearchResult reads. Deleting one asks first, removes it through
 * FavoriteRouteManager, and reloads the list from storage.
 */
package com.selvorio.act;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.selvorio.R;
import com.selvorio.adapter.FavoriteAdapter2;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.FavoriteListBindingBase;
import com.selvorio.data.FavoriteRouteManager;
import com.selvorio.model.PoiBean;

/**
 * 收藏夹: 选中的收藏地点以 "poi" 返回 (resultCode 999)
 */
public class UI4FavoriteActivity extends BaseActivity<FavoriteListBindingBase> implements FavoriteAdapter2.FavoritePoiListener {
    private FavoriteRouteManager favoriteManager;
    private FavoriteAdapter2 adapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void initView() {
        setCenterTitle("收藏夹");
        favoriteManager = new FavoriteRouteManager(this);
        // The adapter sends row taps back to this activity's setPoiEnd and onDelete.
        adapter = new FavoriteAdapter2(this, favoriteManager.getFavorites()).setPoiListener(this);
        viewBinding.favoriteList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.favoriteList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        viewBinding.favoriteList.setAdapter(adapter);
        showList();
    }

    private void showList() {
        // Reloads from the manager every time, so the list always matches what is stored.
        adapter.setPoiList(favoriteManager.getFavorites()).notifyDataSetChanged();
        // With no favorites, the empty layout replaces the list.
        boolean empty = adapter.getItemCount() == 0;
        viewBinding.recyclerContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
        viewBinding.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPoiEnd(PoiBean poi) {
        Intent data = new Intent();
        data.putExtra("poi", poi);
        // 999 is the result code callers compare against; the page closes right after.
        setResult(999, data);
        finish();
    }

    @Override
    public void onDelete(PoiBean poi) {
        // Removes the place only after the user confirms; cancel just closes the dialog.
        showAlertDialog("删除", "是否确定删除该收藏选点？", (dialog, which) -> {
            favoriteManager.removeFavorite(poi);
            showList();
        }, (dialog, which) -> dialog.dismiss());
    }
}
