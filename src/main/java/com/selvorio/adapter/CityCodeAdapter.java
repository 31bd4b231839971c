/*
 * Shows a list of city names from one of two sources, a city-code list or a real-time city list,
 * and reports each tap as a list position to a CityCodeDialog.CityItemListener. The two setters
 * hold one source at a time by clearing the other. Binding and counting read cityCodes when it is
 * set and cities otherwise. The setters return the adapter for chaining but never call
 * notifyDataSetChanged, so the caller must refresh after swapping data.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.dialog.CityCodeDialog;
import com.selvorio.model.CityBean;
import com.selvorio.model.CityCodeBean;

import java.util.List;

public class CityCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CityCodeBean.CitylistBean> cityCodes;
    private List<CityBean.DataBean.AllRealtimeCityBean> cities;

    private Context context;
    private CityCodeDialog.CityItemListener itemClickListener;

    public CityCodeAdapter setItemClickListener(CityCodeDialog.CityItemListener itemListener) {
        itemClickListener = itemListener;
        return this;
    }

    public CityCodeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clearing cities makes cityCodes the only source. Passing null here leaves both fields null,
     * so the list shows zero rows.
     */
    public CityCodeAdapter setCityCodes(List<CityCodeBean.CitylistBean> cityCodes) {
        this.cityCodes = cityCodes;
        this.cities = null;
        return this;
    }

    /**
     * Mirror of setCityCodes: cities becomes the only source and cityCodes is dropped.
     */
    public CityCodeAdapter setCities(List<CityBean.DataBean.AllRealtimeCityBean> cities) {
        this.cities = cities;
        this.cityCodes = null;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_city_code, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null cityCodes means the row reads from cities. getItemCount returns zero when both
        // are null, so this is not reached without data.
        viewHolder.cityName.setText(cityCodes == null
                ? cities.get(position).getCityName()
                : cityCodes.get(position).getCityname());
    }

    @Override
    public int getItemCount() {
        List list = cityCodes == null ? cities : cityCodes;
        return list == null ? 0 : list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView cityName;

        public ViewHolder(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.tvCityName);

            // Attaches this holder as the row's tap handler only if the row has none yet.
            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A negative adapter position means the row is no longer tied to data, for example
            // while it is being removed, so the tap is dropped.
            if (getAdapterPosition() < 0) return;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
