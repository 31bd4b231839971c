/*
 * Shows saved routes as rows with start and end names, a tappable body and a delete button. Each
 * bind fetches the route at that position and attaches new click handlers to the row body and to
 * the delete button. Both handlers pass that route to a single OnRouteHistoryDeleteListener, which
 * receives row taps as well as deletions. When no listener is set, both taps do nothing.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.base.BaseListAdapter;
import com.selvorio.model.RouteHistoryBean;

import java.util.List;

public class RouteHistoryAdapter extends BaseListAdapter<RouteHistoryBean> {

    private OnRouteHistoryDeleteListener listener;

    public void setOnRouteHistoryDeleteListener(OnRouteHistoryDeleteListener listener) {
        this.listener = listener;
    }

    public RouteHistoryAdapter(Context context, List<RouteHistoryBean> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_route_history, parent, false);
        }
        LinearLayout contentLayout = ListViewHolder.findView(convertView, R.id.itemView);
        TextView titleText = ListViewHolder.findView(convertView, R.id.text_start);
        TextView addressText = ListViewHolder.findView(convertView, R.id.text_end);
        ImageView deleteButton = ListViewHolder.findView(convertView, R.id.btn_close);
        // The route is captured as final so that both click handlers below refer to the route
        // bound now, not to the one a recycled row showed before.
        final RouteHistoryBean route = getItems().get(position);
        titleText.setText(route.getNameStart());
        addressText.setText(route.getNameEnd());

        // The handlers are replaced on every bind, because the old ones would report the route
        // that a recycled row held earlier.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onHistoryItemClick(route);
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onRouteHistoryDelete(route);
                }
            }
        });
        return convertView;
    }

    public interface OnRouteHistoryDeleteListener{

        void onRouteHistoryDelete(RouteHistoryBean route);
        void onHistoryItemClick(RouteHistoryBean route);
    }
}
