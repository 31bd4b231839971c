/*
 * Lists suggested cities as "name(count)" rows and reports a tapped city to an
 * OnCityClickListener. onCreateViewHolder and onBindViewHolder delegate to the create and bind
 * methods, which inflate the city row and fill in its text.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.SuggestionCity;
import com.selvorio.R;

import java.util.List;

public class SearchSuggtionCityAdapter extends RecyclerView.Adapter {


    /**
     * Held as given, with no copy; a null list shows no rows.
     */
    private List<SuggestionCity> cities;
    private Context context;

    public SearchSuggtionCityAdapter(Context context, List<SuggestionCity> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCityViewHolder((SearchSuggionCityViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityViewHolder(parent, viewType);
    }

    public void setOnClickCityListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    private OnCityClickListener listener;

    public interface OnCityClickListener {
        public void onClickCity(SuggestionCity city);
    }

    public SearchSuggionCityViewHolder createCityViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_suggion_city, parent, false);
        return new SearchSuggionCityViewHolder(view);
    }

    public void bindCityViewHolder(SearchSuggionCityViewHolder holder, int position) {
        // The text goes through Html.fromHtml, so markup in a city name is rendered and characters
        // such as & are read as HTML. A city with suggestion count 3 shows as "Name(3)".
        holder.cityView.setText(Html.fromHtml(cities.get(position).getCityName()+"("+cities.get(position).getSuggestionNum()+")"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The city is looked up again at click time using the position captured during
                    // bind, so the list must still hold that index when the row is tapped.
                    listener.onClickCity(cities.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    public class SearchSuggionCityViewHolder extends RecyclerView.ViewHolder {
        TextView cityView;

        public SearchSuggionCityViewHolder(View view) {
            super(view);
            cityView = view.findViewById(R.id.text_city);
        }
    }
}
