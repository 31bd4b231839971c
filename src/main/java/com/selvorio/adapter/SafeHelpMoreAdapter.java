/*
 * Shows a list of name-and-phone entries and reports taps on the phone text to a listener.
 * setItems swaps the list and refreshes the whole view, and getItemCount treats a null list as
 * empty. Each holder registers itself once as the click handler of its own phone view.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.model.SafeHelpBean;

import java.util.List;

public class SafeHelpMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<SafeHelpBean.SafehelpBean.CategoryListBean.CategoryBean.ListBean> items;

    public interface OnPhoneClickListener {
       public void onPhoneClick(String number);
    }

    private OnPhoneClickListener listener;

    /**
     * Returns the adapter so it can be chained with setItems; the listener is read at click time,
     * so holders created earlier use it too.
     */
    public SafeHelpMoreAdapter setOnPhoneClickListener(OnPhoneClickListener listener) {
        this.listener = listener;
        return this;
    }



    private Context context;

    public SafeHelpMoreAdapter(Context context) {
        this.context = context;
    }

    public SafeHelpMoreAdapter setItems(List<SafeHelpBean.SafehelpBean.CategoryListBean.CategoryBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_safe_help_more,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        SafeHelpBean.SafehelpBean.CategoryListBean.CategoryBean.ListBean bean = items.get(position);
        viewHolder.nameView.setText(bean.getName());
        viewHolder.phoneView.setText(bean.getPhone());
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private TextView phoneView;
        public ViewHolder(View view) {
            super(view);
           nameView= view.findViewById(R.id.tvName);
            phoneView= view.findViewById(R.id.tvPhone);
            // Each holder wires its phone view once, and onClick then acts on whatever number was
            // last bound into that holder.
            if (!phoneView.hasOnClickListeners()){
                phoneView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if (listener!=null){
                // The number comes from the displayed text, trimmed, not from the bean, so it
                // matches what the row shows after recycling; " 123 " is reported as "123".
                listener.onPhoneClick(phoneView.getText().toString().trim());
            }
        }
    }
}
