/*
 * Lists saved places with their name and address, and turns taps into one of two
 * FavoritePoiListener calls. Tapping the delete area asks to remove that place; tapping anywhere
 * else in the row picks it as the route end. setPoiList swaps the list without refreshing the
 * view, so the caller must notify the adapter afterwards.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.model.PoiBean;

import java.util.List;

public class FavoriteAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private FavoritePoiListener poiListener;

    private Context context;
    private List<PoiBean> poiList;

    public FavoriteAdapter2 setPoiListener(FavoritePoiListener listener) {
        poiListener = listener;
        return this;
    }

    public FavoriteAdapter2(Context context, List<PoiBean> poiList) {
        this.context = context;
        this.poiList = poiList;
    }

    /**
     * Returns this for chaining; no notify call happens here.
     */
    public FavoriteAdapter2 setPoiList(List<PoiBean> poiList) {
        this.poiList = poiList;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        final PoiBean bean = poiList.get(position);
        viewHolder.nameText.setText(bean.getName());
        viewHolder.addressText.setText(bean.getAddress());
    }

    @Override
    public int getItemCount() {
        return poiList == null ? 0 : poiList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameText;
        private TextView addressText;
        private LinearLayout deleteLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_name);
            addressText = itemView.findViewById(R.id.text_address);
            deleteLayout = itemView.findViewById(R.id.llDelete);

            // Sets this holder as the row's handler only when the row has none yet.
            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(this);
            }
            // The delete area shares the same handler, and onClick tells the two apart by view id.
            // Because the delete area is a clickable child, its taps are consumed there and do not
            // also fire the row's handler.
            deleteLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A negative position means the row is being removed or rebound, so the tap is dropped
            // rather than used as a list index.
            if (getAdapterPosition() < 0) return;
            if (v.getId() == R.id.llDelete) {
                if (poiListener != null) {
                    // The place is looked up by its position at tap time, so it matches the
                    // current list even after earlier rows shifted.
                    poiListener.onDelete(poiList.get(getAdapterPosition()));
                }
            } else {
                if (poiListener != null) {
                    poiListener.setPoiEnd(poiList.get(getAdapterPosition()));
                }
            }
        }
    }

    public interface FavoritePoiListener {

        void setPoiEnd(PoiBean poi);

        void onDelete(PoiBean poi);
    }
}
