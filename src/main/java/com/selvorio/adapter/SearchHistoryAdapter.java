/*
 * Lists past search strings, each with a delete button that passes the string to the registered
 * OnSearchHistoryDeleteListener. Rows are inflated only when none can be reused, and the text and
 * the click handler are set again on every bind.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.base.BaseListAdapter;

import java.util.List;

public class SearchHistoryAdapter extends BaseListAdapter<String> {
    private OnSearchHistoryDeleteListener listener;

    public void setOnSearchHistoryDeleteListener(OnSearchHistoryDeleteListener listener) {
        this.listener = listener;
    }

    public SearchHistoryAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_history, parent, false);
        }
        TextView titleText = ListViewHolder.findView(convertView, R.id.text_start);
        ImageView deleteButton = ListViewHolder.findView(convertView, R.id.btn_close);
        titleText.setText(getItems().get(position));
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSearchHistoryDelete(getItems().get(position));
                }
            }
        });
        return convertView;
    }


    public interface OnSearchHistoryDeleteListener {
        /**
         * Receives the text of the entry whose delete button was pressed.
         */
        void onSearchHistoryDelete(String searchText);
    }
}
