/*
 * Lets the user pick a place: a map fragment fills the content area, and PoiBean lists given to
 * setPoiList appear in a vertical RecyclerView whose row clicks come back here. A row click moves
 * the map to that place. The confirm menu item returns a parcelled poi to the caller. The
 * adapter's navigation callback instead stores the place as home or company, according to the type
 * passed in at launch. initView must run before any list arrives, because the list update scrolls
 * through the layout manager it creates.
 */
package com.selvorio.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.selvorio.MyApplication;
import com.selvorio.R;
import com.selvorio.adapter.SelectHomeCompanyAdapter;
import com.selvorio.base.BaseActivity;
import com.selvorio.binding.SearchResultBinding;
import com.selvorio.data.PrefStore;
import com.selvorio.frag.MapSelectPoiFragment;
import com.selvorio.model.PoiBean;

import java.util.List;

/**
 * 搜索地点 activity
 */
public class UI4SelectPoiActivity extends BaseActivity<SearchResultBinding> implements SelectHomeCompanyAdapter.OnHomeCompanyListener {
    /**
     * Selection mode read from the "selectType" extra: 2 saves to home and 3 to company, and the
     * adapter also receives it as its mode.
     */
    private int type = 1;



    private MapSelectPoiFragment mAmapFragment;
    public void setPoiList(int pos, List<PoiBean> poiList) {
        setSearchResultAdapter(pos, poiList);
    }
    /**
     * Starts this screen for a result with request code 124. The caller gets RESULT_OK from the
     * navigation path, or code 999 from the confirm path.
     */
    public static void startIntent(Activity act, int selType) {
        Intent intent = new Intent(act, UI4SelectPoiActivity.class);
        intent.putExtra("selectType", selType);
        act.startActivityForResult(intent, UI4HomeCompanyActivity.REQUEST_SETTING_HOME);
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_select_poi;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return true;
    }

    @Override
    protected void initView() {
        // Without extras, type keeps its default of 1; with extras that lack the "selectType" key,
        // Bundle.getInt yields 0.
        if(getExtras() != null){
            type = getExtras().getInt("selectType");
        }

        initRecyclerView();

        mAmapFragment = MapSelectPoiFragment.newInstance();

        getSupportFragmentManager().beginTransaction().replace(R.id.lay_content, mAmapFragment).commit();
    }

    private LinearLayoutManager linearLayoutManager;

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewBinding.recyclerResult.setLayoutManager(linearLayoutManager);
        viewBinding.recyclerResult.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }


    @Override
    public boolean isUseADControl(){
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.showBanner((LinearLayout) findViewById(R.id.adLinearLayout), this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (android.R.id.home == id) {
            finish();
            return true;
        }else if (R.id.action_ok == id) {
            // Returns mPoi under the key "poi" with result code 999, so callers must check for 999
            // rather than RESULT_OK on this path.
            Bundle bundle = new Bundle();
            bundle.putParcelable("poi", mPoi);

            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(999, intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
    public SelectHomeCompanyAdapter searchResultAdapter;

    private PoiBean mPoi;

    /**
     * The first list builds the adapter, seeded with MyApplication.currentPoi, so mode and
     * listener are set only once; later lists just replace its data. The list then scrolls so that
     * pos sits flush at the top (pos 3 puts the fourth row at the top edge), and the fragment's
     * loading state is cleared.
     */
    public void setSearchResultAdapter(int pos, List<PoiBean> poiList) {
        if (searchResultAdapter == null) {
            searchResultAdapter = new SelectHomeCompanyAdapter(this, poiList, MyApplication.currentPoi);
            searchResultAdapter.setMode(type);
            searchResultAdapter.setOnSelectSearchResultListener(this);
            viewBinding.recyclerResult.setAdapter(searchResultAdapter);
        } else {
            searchResultAdapter.setPoiList(poiList);
            searchResultAdapter.notifyDataSetChanged();
        }

        linearLayoutManager.scrollToPositionWithOffset(pos, 0);
        showView(true);
        if (mAmapFragment!=null){
            mAmapFragment.setLoading(false);
        }
    }

    public void showView(boolean show) {
        // The result panel shows only when asked and at least one row exists, so an empty list
        // hides it; the centre image follows the flag alone.
        if (show && searchResultAdapter != null && searchResultAdapter.getItemCount() > 0) {
            viewBinding.searchResultLayout.setVisibility(View.VISIBLE);
        } else {
            viewBinding.searchResultLayout.setVisibility(View.GONE);
        }

        viewBinding.centerImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickPoi(int pos, PoiBean poi) {
        mPoi = poi;
        if (mAmapFragment != null) {
            mAmapFragment.moveToPoi(poi);
            mAmapFragment.setPoiSelected(true);
        }
    }

    @Override
    public void onClickNavigation(PoiBean bean) {
        // Any type other than 2 or 3 stores nothing but still finishes with RESULT_OK.
        if (type == 3){
            PrefStore.setCompanyPoi(bean);
        } else if (type == 2){
            PrefStore.setHomePoi(bean);
        }
        setResult(RESULT_OK);
        finish();
    }
}
