/*
 * List adapter for places, with one row per PoiBean showing its name and address. When showGo is
 * set, each row's go button reports its own place to the listener. Rows are reused, and their
 * child views are found through ListViewHolder's per-row cache.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.base.BaseListAdapter;
import com.selvorio.model.PoiBean;

import java.util.List;

/**
 * 地点列表: 名称和地址; showGo 时每行带 "到这去" 按钮
 */
public class PoiAdapter extends BaseListAdapter<PoiBean> {
    private final boolean showGo;
    /**
     * Read when the button is clicked, so a listener set later also works for rows already on
     * screen.
     */
    private OnSelectPoiListener listener;

    public PoiAdapter(Context context, List<PoiBean> items, boolean showGo, OnSelectPoiListener listener) {
        super(context, items);
        this.showGo = showGo;
        this.listener = listener;
    }

    public void setOnSelectPoiListener(OnSelectPoiListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no old row to reuse; a reused row still has its cached
        // views.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_result_main, parent, false);
        }
        PoiBean poi = getItems().get(position);
        ListViewHolder.<TextView>findView(convertView, R.id.text_name).setText(poi.getName());
        ListViewHolder.<TextView>findView(convertView, R.id.text_address).setText(poi.getAddress());
        // The info field in this shared row layout is always hidden for places.
        ListViewHolder.findView(convertView, R.id.text_info).setVisibility(View.GONE);
        TextView go = ListViewHolder.findView(convertView, R.id.llDelete);
        go.setVisibility(showGo ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, so a reused row reports its current place, not an
        // old one.
        go.setOnClickListener(v -> {
            if (listener != null) {
                listener.setPoiEnd(poi);
            }
        });
        return convertView;
    }

    public interface OnSelectPoiListener {
        void setPoiEnd(PoiBean poi);
    }
}
