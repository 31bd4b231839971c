/*
 * Renders each bus route plan as a row: a wrapping container of transit-line labels joined by
 * arrow images, above a summary text. getView clears the container of a recycled row and asks
 * BusPathHelper for the plan's route models and summary. addRouteViews then builds the labels in
 * order, passing createRouteView a running count of subway labels so the first subway label gets a
 * different background from later ones.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.selvorio.R;
import com.selvorio.base.BaseListAdapter;
import com.selvorio.model.BusRouteModel;
import com.selvorio.model.BusType;
import com.selvorio.view.WarpLinearLayout;

import java.util.List;

public class BusPathAdapter extends BaseListAdapter<BusPath> {
    public BusPathAdapter(Context context, List<BusPath> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = getInflater().inflate(R.layout.item_bus_route_new, viewGroup, false);
        }
        WarpLinearLayout llContainer = ListViewHolder.findView(view, R.id.llContainer);
        // Rows are recycled, so labels left by the plan this row showed before must be removed
        // before new ones are added.
        llContainer.removeAllViews();
        final TextView distanceView = ListViewHolder.findView(view, R.id.text_route);
        BusPath busPath = getItems().get(i);

        // With no steps the labels stay cleared; the summary is always this plan's own.
        if (busPath.getSteps() != null) {
            List<BusRouteModel> busRouteModels = BusPathHelper.getRouteModels(busPath);
            addRouteViews(view, llContainer, busRouteModels);
        }
        distanceView.setText(BusPathHelper.getSummary(busPath));
        return view;
    }


    private void addRouteViews(View view, ViewGroup parent, List<BusRouteModel> busRouteModels) {
        // Counts subway labels already added. It is read before it is incremented, so the first
        // subway label sees 0; for models bus, subway, subway the two subway labels get 0 and 1.
        int subways = 0;
        for (int i = 0; i < busRouteModels.size(); i++) {
            parent.addView(createRouteView(view, subways, busRouteModels.get(i)));
            if (busRouteModels.get(i).getBusType() == BusType.subway) {
                subways++;
            }
            // An arrow goes only between labels, so n labels get n - 1 arrows and a single-label
            // plan shows none.
            if (i != busRouteModels.size() - 1) {
                ImageView imageView = new ImageView(view.getContext());
                imageView.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.ic_history_arrow));
                parent.addView(imageView);

            }
        }
    }

    /**
     * index counts the subway labels before this one.
     */
    private TextView createRouteView(View view, int index, BusRouteModel busRouteModel) {
        TextView textView = new TextView(view.getContext());
        textView.setPadding(DensityUtil.dp2px(8.0F), 0, DensityUtil.dp2px(8.0F), 0);
        textView.setText(busRouteModel.getRouteName());
        textView.setTextSize(DensityUtil.dp2px(4.0F));
        // Subway labels use white text, on the start background when index is 0 and on the end
        // background otherwise; every other type uses the primary color on the primary background.
        if (busRouteModel.getBusType() == BusType.subway) {
            textView.setTextColor(view.getContext().getResources().getColor(R.color.white));
            if (index == 0) {
                textView.setBackground(view.getContext().getResources().getDrawable(R.drawable.subway_start_bg));
            } else {
                textView.setBackground(view.getContext().getResources().getDrawable(R.drawable.subway_end_bg));
            }
        } else {
            textView.setTextColor(view.getContext().getResources().getColor(R.color.colorPrimary));
            textView.setBackground(view.getContext().getResources().getDrawable(R.drawable.primary_bg));
        }
        return textView;
    }
}
