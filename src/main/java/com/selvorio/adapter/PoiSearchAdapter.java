/*
 * Lists places by name, one row each with a delete button. Clicking delete passes the place at
 * that row to the listener registered with setOnSearchHistoryDeleteListener. When no listener is
 * set, the click does nothing.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.base.BaseListAdapter;
import com.selvorio.model.PoiBean;

import java.util.List;

public class PoiSearchAdapter extends BaseListAdapter<PoiBean> {

    private OnPoiHistoryDeleteListener listener;

    public void setOnSearchHistoryDeleteListener(OnPoiHistoryDeleteListener listener) {
        this.listener = listener;
    }

    public PoiSearchAdapter(Context context, List<PoiBean> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has no view to recycle. Either way, the text and
        // the click handler are set again below, so a reused row shows the current place.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_navigation, parent, false);
        }
        TextView titleText = ListViewHolder.findView(convertView, R.id.text_start);
        ImageView deleteButton = ListViewHolder.findView(convertView, R.id.btn_close);
        titleText.setText(getItems().get(position).getName());
        deleteButton.setOnClickListener(v -> notifyDelete(position,v));
        return convertView;
    }

    /**
     * The place is looked up in the list when the click happens, using the position captured when
     * the row was bound.
     */
    private void notifyDelete(int position, View v) {
        if (listener != null) {
            listener.onSearchHistoryDelete(getItems().get(position));
        }
    }

    public interface OnPoiHistoryDeleteListener {
        void onSearchHistoryDelete(PoiBean poi);
    }
}
