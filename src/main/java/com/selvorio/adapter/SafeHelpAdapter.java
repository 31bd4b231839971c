/*
 * Shows help categories, each with a title and a nested two-column grid of name-and-phone entries
 * built by SafeHelpChildAdapter. A phone tap in a nested grid travels up through the child's
 * listener to this adapter's SafeHelpCategoryListener. When a category reports more entries, its
 * title gets a right arrow and opens UI4SafeHelpMoreActivity with the full list. Otherwise the
 * arrow and the click handler are cleared, so a recycled row does not keep them.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.act.UI4SafeHelpMoreActivity;
import com.selvorio.model.SafeHelpBean;

import java.util.List;

public class SafeHelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SafeHelpCategoryListener categoryListener;

    public SafeHelpAdapter setCategoryListener(SafeHelpCategoryListener listener) {
        this.categoryListener = listener;
        return this;
    }

    private List<SafeHelpBean.SafehelpBean.CategoryListBean> categoryList;

    private Context context;

    public SafeHelpAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the categories and refreshes right away; null shows an empty list.
     */
    public SafeHelpAdapter setCategories(List<SafeHelpBean.SafehelpBean.CategoryListBean> categories) {
        this.categoryList = categories;
        notifyDataSetChanged();

        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_safe_help, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        final SafeHelpBean.SafehelpBean.CategoryListBean categoryItem = categoryList.get(position);

        viewHolder.categoryText.setText(categoryItem.getCategory().getCategoryName());

        boolean hasMore = categoryItem.getCategory().isHasMore();

        if (hasMore) {

            Drawable rightDrawable = context.getResources().getDrawable(R.drawable.ic_arrow_right);

            // The intrinsic-bounds variant sizes the arrow itself, so no explicit bounds are
            // needed.
            viewHolder.categoryText.setCompoundDrawablesWithIntrinsicBounds(null
                    , null
                    , rightDrawable
                    , null);
        } else {
            // Clearing all four sides also removes an arrow left over from a recycled row whose
            // category had more entries.
            viewHolder.categoryText.setCompoundDrawables(null, null, null, null);
        }

        // A new grid manager and child adapter are built on every bind, so the nested grid always
        // shows this category's list, which the child adapter caps at six entries.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        SafeHelpChildAdapter adapter = new SafeHelpChildAdapter(context, categoryItem.getCategory().getList());

        viewHolder.childRecycler.setAdapter(adapter);

        viewHolder.childRecycler.setLayoutManager(layoutManager);


        // Setting the phone listener after setAdapter still works, because the child adapter reads
        // phoneListener only when a tap happens.
        adapter.setPhoneListener(new SafeHelpChildAdapter.SafeHelpPhoneListener() {
            @Override
            public void onPhoneClick(String phone) {

                if (categoryListener != null) {
                    categoryListener.onPhoneClick(phone);
                }

            }
        });

        if (hasMore) {
            viewHolder.categoryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full list with the category name as its label; the nested grid
                    // above shows at most six of these entries.
                    UI4SafeHelpMoreActivity.startIntent(context
                            , categoryItem.getCategory().getList()
                            , categoryItem.getCategory().getCategoryName()
                    );
                }
            });
        } else {
            // Recycled rows must drop a click handler left from the previous category.
            viewHolder.categoryText.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return categoryList == null ? 0 : categoryList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView categoryText;
        private RecyclerView childRecycler;

        public ViewHolder(View itemView) {
            super(itemView);
            categoryText = itemView.findViewById(R.id.tvCategory);
            childRecycler = itemView.findViewById(R.id.chileRecycler);
        }

        @Override
        public void onClick(View v) {

        }
    }

    public interface SafeHelpCategoryListener {

        void onPhoneClick(String phone);
    }
}
