/*
 * Shows a ranking of tip records as list rows, each with a nickname, a message, an amount and a
 * time. getView inflates the row layout only when no view is offered for reuse, and keeps the four
 * text views in a ViewHolder stored as the view's tag. bindView then fills those views from the
 * record at that position.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.base.BaseListAdapter;
import com.selvorio.net.api.common.vo.DashangVO;
import com.selvorio.utils.DateUtils;

import java.util.List;

public class DashangRankingAdapter extends BaseListAdapter<DashangVO> {

    public DashangRankingAdapter(Context context, List<DashangVO> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Taking the holder from the tag of a recycled row avoids repeating the findViewById
        // lookups.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getInflater().inflate(R.layout.item_dashang_ranking, parent, false);
            holder.nickText = convertView.findViewById(R.id.tvNick);
            holder.wishesText = convertView.findViewById(R.id.tvWishes);
            holder.dateText = convertView.findViewById(R.id.tvDate);
            holder.moneySumText = convertView.findViewById(R.id.tvMoneySum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, getItems().get(position), position);
        return convertView;
    }

    private void bindView(ViewHolder holder, DashangVO dashang, final int position) {
        holder.nickText.setText(dashang.getNickName());
        holder.wishesText.setText(dashang.getRemark());
        // The price is wrapped in a fixed prefix and suffix, so a price of 5 displays as 打赏￥5元.
        holder.moneySumText.setText("打赏￥" + dashang.getPrice() + "元");
        // The creation time is turned into epoch milliseconds and formatted with a pattern that
        // runs from the year down to the minute.
        holder.dateText.setText(DateUtils.formatTime(dashang.getCreateTime().getTime(),"yyyy-MM-dd HH:mm"));
    }


    @Override
    public Object getItem(int position) {
        return getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    /**
     * Holds the child views of one row, attached with setTag so that a recycled row needs no fresh
     * lookups.
     */
    static class ViewHolder {
        TextView nickText;
        TextView wishesText;
        TextView dateText;
        TextView moneySumText;
    }
}
