/*
 * Shows place search results for picking a destination, a home or a company, with mode choosing
 * the action label and whether a distance is shown. bindResultViewHolder fills in the name and
 * optional address. In mode 1 it measures distance from the constructor's location, or else from
 * MyApplication.currentPoi, while modes 2 and 3 only relabel the action and hide the distance.
 * Action taps go to onClickNavigation and row taps to onClickPoi, whatever the mode.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.selvorio.MyApplication;
import com.selvorio.R;
import com.selvorio.model.PoiBean;
import com.selvorio.model.TypePoi;

import java.util.List;

public class SelectHomeCompanyAdapter extends RecyclerView.Adapter {


    private List<PoiBean> poiList;
    private Context context;
    /**
     * 1 labels the action "到这去" (go here) and shows distances, 2 labels it "设为家" (set as home) and
     * 3 "设为公司" (set as company); 1 is the default.
     */
    private int mode = 1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindResultViewHolder((SearchResultViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createResultViewHolder(parent, viewType);
    }

    /**
     * Returns the adapter for chaining; no refresh is triggered, so the new mode appears only on
     * rows bound afterwards.
     */
    public SelectHomeCompanyAdapter setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public interface OnHomeCompanyListener {
        public void onClickPoi(int position, PoiBean poi);

        public void onClickNavigation(PoiBean poi);
    }

    public void setOnSelectSearchResultListener(OnHomeCompanyListener listener) {
        this.listener = listener;
    }

    private OnHomeCompanyListener listener;
    private PoiBean currentLocation;


    public List<PoiBean> getPoiList() {
        return poiList;
    }

    /**
     * The first non-null list is kept and reused: later calls clear it and copy in the new
     * contents. Passing null leaves it empty; passing the kept list itself leaves it as it is.
     */
    public void setPoiList(List<PoiBean> poiList) {
        if (this.poiList == null || this.poiList == poiList) {
            this.poiList = poiList;
        } else {
            this.poiList.clear();
            if (poiList != null) {
                this.poiList.addAll(poiList);
            }
        }
    }


    /**
     * The list given here is the one setPoiList later clears and refills; currentLocation is set
     * only here.
     */
    public SelectHomeCompanyAdapter(Context context, List<PoiBean> poiList, PoiBean currentLocation) {
        this.context = context;
        this.poiList = poiList;
        this.currentLocation = currentLocation;
    }

    public SearchResultViewHolder createResultViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_result_main, parent, false);
        return new SearchResultViewHolder(view);
    }

    public void bindResultViewHolder(SearchResultViewHolder holder, int position) {
        PoiBean poi = getPoiList().get(position);
        holder.nameView.setText(poi.getName());
        if (poi.getAddress() != null && !poi.getAddress().isEmpty()) {
            holder.addressView.setVisibility(View.VISIBLE);
            holder.addressView.setText(poi.getAddress());
        } else {
            holder.addressView.setVisibility(View.GONE);
        }
        if (mode == 1) {
            holder.actionView.setText("到这去");
            // Results typed as bus or subway lines never get a distance, and the meters from
            // DistanceUtil are truncated to an int.
            if (currentLocation != null && (poi.getTypePoi() != TypePoi.BUS_LINE && poi.getTypePoi() != TypePoi.SUBWAY_LINE)) {
                int lineDistance = (int) DistanceUtil.getDistance(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()),
                        new LatLng(poi.getLatitude(), poi.getLongitude()));
                holder.infoView.setVisibility(View.VISIBLE);
                // 420 meters shows "[420米]", 2600 shows "[2公里]" by integer division, and 0 hides
                // the label.
                if (1000 > lineDistance && lineDistance > 0) {
                    holder.infoView.setText("[" + lineDistance + "米]");
                } else if (1000 <= lineDistance) {
                    holder.infoView.setText("[" + lineDistance / 1000 + "公里]");
                } else {
                    holder.infoView.setVisibility(View.GONE);
                }
            } else if (MyApplication.currentPoi != null && (poi.getTypePoi() != TypePoi.BUS_LINE && poi.getTypePoi() != TypePoi.SUBWAY_LINE)) {
                int lineDistance = (int) DistanceUtil.getDistance(new LatLng(MyApplication.currentPoi.getLatitude(), MyApplication.currentPoi.getLongitude()),
                        new LatLng(poi.getLatitude(), poi.getLongitude()));
                holder.infoView.setVisibility(View.VISIBLE);
                if (1000 > lineDistance && lineDistance > 0) {
                    holder.infoView.setText("距离您[" + lineDistance + "米]");
                } else if (1000 <= lineDistance) {
                    holder.infoView.setText("距离您[" + lineDistance / 1000 + "公里]");
                } else {
                    holder.infoView.setVisibility(View.GONE);
                }
            } else {
                holder.infoView.setVisibility(View.GONE);
            }
        } else {
            // Any mode other than 1 hides the distance.
            if (mode == 2) {
                holder.actionView.setText("设为家");
            } else if (mode == 3) {
                holder.actionView.setText("设为公司");
            }
            holder.infoView.setVisibility(View.GONE);
        }

        // Line results hide the action. For other results the listener gets onClickNavigation even
        // when the label reads set as home or set as company, and it is not told the mode, so it
        // has to know which mode the adapter is in.
        if (poi.getTypePoi() != TypePoi.BUS_LINE && poi.getTypePoi() != TypePoi.SUBWAY_LINE) {
            holder.actionView.setVisibility(View.VISIBLE);
            holder.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClickNavigation(poi);
                    }
                }
            });
        } else {
            holder.actionView.setVisibility(View.GONE);
        }
        // The row tap passes the bind-time position and the result to onClickPoi.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickPoi(position, poi);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return poiList == null ? 0 : poiList.size();
    }

    /**
     * Same four views as the search result row, read by the same layout ids; actionView is the
     * llDelete view.
     */
    public class SearchResultViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView addressView;
        TextView infoView;
        TextView actionView;

        public SearchResultViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.text_name);
            addressView = view.findViewById(R.id.text_address);
            infoView = view.findViewById(R.id.text_info);
            actionView = view.findViewById(R.id.llDelete);
        }
    }
}
