/*
 * Renders route steps, each an HTML string from the base adapter's data list, as styled text, and
 * reports a tapped step with its position and raw string. The two RecyclerView entry points only
 * forward to onCreateItemViewHolder and onBindItemViewHolder, which this class overrides to do the
 * real work.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.base.BaseRecyclerAdapter;

import java.util.List;

public class RouteDetailsAdapter extends BaseRecyclerAdapter {

    private RouteDetailsItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is needed because the base bind hook takes its own holder type.
        onBindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public interface RouteDetailsItemClickListener {

        void onItemClick(int position, String itemData);
    }

    public void setOnItemClickListener(RouteDetailsItemClickListener listener) {

        itemClickListener = listener;
    }


    public RouteDetailsAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_route_details, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, final int position) {
        TextView textDetails = ViewHolder.getView(holder.getItemView(), R.id.text_details);
        // Each data entry must be a String; Html.fromHtml turns its markup into styled text.
        textDetails.setText(Html.fromHtml((String) getData().get(position)));

        // The listener is replaced on every bind because it captures this bind's position. That
        // position is not read again at tap time, so it reflects the data as of the last bind.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, (String) getData().get(position));
                }
            }
        });
    }
}
