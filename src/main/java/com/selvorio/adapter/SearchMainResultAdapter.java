/*
 * Shows place search results with a name, an optional address, a distance label and a navigation
 * action, and reports row and action taps to an OnSearchResultListener. bindResultViewHolder
 * measures the straight-line distance to each result from the location given to the constructor
 * or, when that is null, from MyApplication.currentPoi. Results typed as bus or subway lines get
 * neither the distance nor the action. setPoiList changes the data without notifying, so callers
 * refresh the view themselves.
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

public class SearchMainResultAdapter extends RecyclerView.Adapter {


    private List<PoiBean> poiList;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindResultViewHolder((SearchResultViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createResultViewHolder(parent, viewType);
    }

    public void setOnSelectSearchResultListener(OnSearchResultListener listener) {
        this.listener = listener;
    }

    private OnSearchResultListener listener;
    /**
     * Set only by the constructor; when it is null, distances are measured from the
     * application-wide current position.
     */
    private PoiBean currentLocation;

    public interface OnSearchResultListener {
        public void onClickPoi(int position, PoiBean poi);

        public void onClickNavigation(PoiBean poi);
    }

    public List<PoiBean> getPoiList() {
        return poiList;
    }

    /**
     * The first non-null list passed in is kept and reused: later calls clear it and copy in the
     * new contents. This also changes the list the caller first handed over. Passing null then
     * leaves it empty; passing the kept list itself leaves it as it is.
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
     * The list passed here may be null, and it becomes the kept list that setPoiList later clears
     * and refills.
     */
    public SearchMainResultAdapter(Context context, List<PoiBean> poiList, PoiBean currentLocation) {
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
        // An empty or null address hides the view instead of leaving a blank line; the visible
        // branch must be set too because holders are reused.
        if (poi.getAddress() != null && !poi.getAddress().isEmpty()) {
            holder.addressView.setVisibility(View.VISIBLE);
            holder.addressView.setText(poi.getAddress());
        } else {
            holder.addressView.setVisibility(View.GONE);
        }
        if (currentLocation != null && (poi.getTypePoi() != TypePoi.BUS_LINE && poi.getTypePoi() != TypePoi.SUBWAY_LINE)) {
            // The distance in meters from DistanceUtil is truncated to an int, so 999.7 becomes
            // 999.
            int lineDistance = (int) DistanceUtil.getDistance(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()),
                    new LatLng(poi.getLatitude(), poi.getLongitude()));
            holder.infoView.setVisibility(View.VISIBLE);
            // Under 1000 meters shows meters, so 350 gives "[350米]"; 1000 or more shows whole
            // kilometers by integer division, so 1999 gives "[1公里]"; 0 hides the label.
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
                holder.infoView.setText("[" + lineDistance + "米]");
            } else if (1000 <= lineDistance) {
                holder.infoView.setText("[" + lineDistance / 1000 + "公里]");
            } else {
                holder.infoView.setVisibility(View.GONE);
            }
        } else {
        holder.infoView.setVisibility(View.GONE);
    }

        // Line results hide the action; other results show it and send its taps to
        // onClickNavigation with this result.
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
    }

        else {
        holder.actionView.setVisibility(View.GONE);
    }
        // position is captured at bind time and passed with the result to onClickPoi.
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
     * Holds the four text views of a result row; the action view is the one with the llDelete id.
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
