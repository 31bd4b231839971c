/*
 * Shows preset search keywords as rows, each with an icon and text color picked by position from
 * two parallel tables, and forwards row taps to an OnItemClickListener as a position. The
 * framework's onCreateViewHolder and onBindViewHolder hand off to the item-level methods of
 * BaseRecyclerAdapter, casting the holder to its nested ViewHolder type.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.base.BaseRecyclerAdapter;
import com.selvorio.base.OnItemClickListener;

import java.util.List;

public class SearchKeyAdapter extends BaseRecyclerAdapter {
    private OnItemClickListener listener;

    public SearchKeyAdapter(Context context, List data) {
        super(context, data);
    }

    public SearchKeyAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Icons and colors are parallel to each other and to the data: position p takes iconIds[p] and
     * colorIds[p], so only the first twelve positions have an icon and a color, in this order.
     */
    private int[] iconIds = {R.drawable.ic_restaurant_menu,
            R.drawable.ic_search_see,
            R.drawable.ic_search_hotel,
            R.drawable.ic_search_hospital,
            R.drawable.ic_search_convenience_store,
            R.drawable.ic_search_mall,
            R.drawable.ic_search_grocery_store,
            R.drawable.ic_search_parking_black,
            R.drawable.ic_search_gas_station,
            R.drawable.ic_search_bus,
            R.drawable.ic_search_subway,
            R.drawable.ic_search_movies};
    private int[] colorIds = {R.color.search1,
            R.color.search2,
            R.color.search3,
            R.color.search4,
            R.color.search5,
            R.color.search6,
            R.color.search7,
            R.color.search8,
            R.color.search9,
            R.color.search10,
            R.color.search11,
            R.color.search12};

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent,viewType);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_key, parent, false);
        return new BaseRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        // A new listener is set on every bind so it carries this bind's position; handleItemClick
        // ignores taps while no listener is set.
        holder.getItemView().setOnClickListener(view -> handleItemClick(position, view));
        TextView textView = ViewHolder.getView(holder.getItemView(), R.id.text_keyword);
        // Each data element is cast to CharSequence, so the list must hold strings or other text.
        textView.setText((CharSequence) getData().get(position));
        Drawable drawableLeft = getContext().getResources().getDrawable(iconIds[position]);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());//必须设置图片大小，否则不显示
        textView.setCompoundDrawables(drawableLeft, null, null, null);
        // colorIds holds resource ids, which are resolved to a color value through the resources
        // before use.
        textView.setTextColor(getContext().getResources().getColor(colorIds[position]));
    }

    private void handleItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
