/*
 * Lists the route history kept in PrefStore, reopens a chosen route in the host RouteActivity2,
 * and deletes one entry or clears them all. Every path that changes or reveals the list ends in
 * refreshList, which reads the stored history, builds the adapter on its first call or swaps its
 * items afterwards, and toggles the empty-state text. The adapter field stays null until that
 * first refresh, so code that reads it must allow for null.
 */
package com.selvorio.frag;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.selvorio.R;
import com.selvorio.data.PrefStore;
import com.selvorio.act.RouteActivity2;
import com.selvorio.adapter.RouteHistoryAdapter;
import com.selvorio.base.BaseFragment;
import com.selvorio.binding.HistoryBinding;
import com.selvorio.model.PoiBean;
import com.selvorio.model.RouteHistoryBean;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class RouteHistoryFragment extends BaseFragment<HistoryBinding> implements
        AdapterView.OnItemClickListener,
        RouteHistoryAdapter.OnRouteHistoryDeleteListener {

    /**
     * Created lazily by refreshList and reused afterwards, so the delete listener and ListView
     * binding are set only once.
     */
    private RouteHistoryAdapter adapter;

    public static RouteHistoryFragment newInstance() {
        return new RouteHistoryFragment();
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_route_history;
    }


    @Override
    protected void initView() {
        dataBinding.listHistory.setOnItemClickListener(this);
        dataBinding.tvClearAll.setOnClickListener(this::showClearDialog);
    }

    private void showClearDialog(View view) {
        // The adapter is null before the first refresh, and an empty list has nothing to clear, so
        // no dialog is shown in either case.
        if (adapter != null && adapter.getCount() > 0) {
            showAlertDialog("删除", "确定要清空历史记录吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    try {
                        // Passing null through the cast selects the LinkedList overload of
                        // saveRouteHistory.
                        PrefStore.saveRouteHistory((LinkedList<RouteHistoryBean>) null);
                        refreshList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so entries saved elsewhere while this fragment was away are
        // shown.
        refreshList();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Show/hide transactions do not call onResume, so becoming visible again needs its own
            // reload.
            refreshList();
        }
    }

    private void refreshList() {
        try {
            final List<RouteHistoryBean> items = PrefStore.getRouteHistory();
            // A list whose first element is null is treated the same as no history and shows the
            // empty state.
            if (items == null || items.isEmpty() || items.get(0) == null) {
                if (adapter == null) {
                    adapter = new RouteHistoryAdapter(getActivity(), null);
                    adapter.setOnRouteHistoryDeleteListener(this);
                    dataBinding.listHistory.setAdapter(adapter);
                } else {
                    // Passes null rather than an empty list for the empty case, matching what the
                    // constructor receives on the first load.
                    adapter.setItems(null, true);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (adapter == null) {
                    adapter = new RouteHistoryAdapter(getActivity(), items);
                    adapter.setOnRouteHistoryDeleteListener(this);
                    dataBinding.listHistory.setAdapter(adapter);
                } else {
                    adapter.setItems(items, true);
                    adapter.notifyDataSetChanged();
                }
            }
            // Example: zero rows hide the list content and show the empty-state text; one or more
            // rows hide the text.
            dataBinding.textHistory.setVisibility((adapter != null && adapter.getCount() > 0) ? View.GONE : View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current items, so it stays valid only while the shown
        // rows and getItems() share the same order.
        onHistoryItemClick(adapter.getItems().get(position));
    }


    /**
     * The row's own click listener reports here; the list's onItemClick does not fire for it.
     */
    @Override
    public void onHistoryItemClick(RouteHistoryBean item) {
        PoiBean startPoi = new PoiBean();
        startPoi.setName(item.getNameStart());
        startPoi.setLatitude(item.getLatStart());
        startPoi.setLongitude(item.getLngStart());
        PoiBean endPoi = new PoiBean();
        endPoi.setName(item.getNameEnd());
        endPoi.setLatitude(item.getLatEnd());
        endPoi.setLongitude(item.getLngEnd());
        ((RouteActivity2) getActivity()).reset(startPoi, endPoi);
        // Refreshes after handing the route to RouteActivity2 so the list reflects any history
        // change that reset may store.
        refreshList();
    }

    @Override
    public void onRouteHistoryDelete(RouteHistoryBean route) {
        try {
            // A JSONException from the removal skips the refresh, so the list keeps showing the
            // old rows.
            PrefStore.removeRouteHistory(route);
            refreshList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
