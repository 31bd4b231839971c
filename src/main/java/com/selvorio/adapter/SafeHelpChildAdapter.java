/*
 * Fills a small grid of name-and-phone entries for one help category, showing at most the first
 * six, and passes the tapped phone text to a SafeHelpPhoneListener. The list is fixed at
 * construction, with no setter or refresh path. Only the phone number view takes taps, not the
 * whole cell.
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

public class SafeHelpChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SafeHelpPhoneListener phoneListener;

    public SafeHelpChildAdapter setPhoneListener(SafeHelpPhoneListener listener) {
        this.phoneListener = listener;
        return this;
    }


    private Context context;
    private List<SafeHelpBean.SafehelpBean.CategoryListBean.CategoryBean.ListBean> childList;

    public SafeHelpChildAdapter(Context context
            , List<SafeHelpBean.SafehelpBean.CategoryListBean.CategoryBean.ListBean> childList) {
        this.context = context;
        this.childList = childList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_safe_help_child, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        SafeHelpBean.SafehelpBean.CategoryListBean.CategoryBean.ListBean childItem = childList.get(position);

        viewHolder.phoneText.setText(childItem.getPhone());
        viewHolder.nameText.setText(childItem.getName());

        // Odd positions, the right-hand column in the two-column grid SafeHelpAdapter sets up,
        // show the divider: positions 1, 3 and 5 show it, while 0, 2 and 4 hide it.
        if (position % 2 == 1) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Six entries fill three rows of the two-column grid: a list of 9 gives 6, a list of 4 gives
     * 4, and null gives 0.
     */
    @Override
    public int getItemCount() {
        // at most six entries are shown
        return childList == null ? 0 : (childList.size() > 6 ? 6 : childList.size());
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameText;
        private View divider;
        private TextView phoneText;


        public ViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tvName);
            divider = itemView.findViewById(R.id.line);
            phoneText = itemView.findViewById(R.id.tvPhone);

            // Only the phone number view is wired to taps, and only if it has no handler yet.
            if (!phoneText.hasOnClickListeners()) {
                phoneText.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {

            if (phoneListener != null) {
                // The number is read back from the displayed text and trimmed, so it always
                // matches what the row currently shows.
                phoneListener.onPhoneClick(phoneText.getText().toString().trim());
            }
        }
    }

    public interface SafeHelpPhoneListener {
        void onPhoneClick(String phone);
    }
}
