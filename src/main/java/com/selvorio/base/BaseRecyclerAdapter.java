/*
 * Base RecyclerView adapter that holds a context and a list of items and counts its items from
 * that list. Subclasses create and bind the view holders through its own ViewHolder type, which
 * caches child view lookups on the item view's tag.
 */
package com.selvorio.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    private List<T> data;
    private Context context;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders must come from onCreateItemViewHolder as ViewHolder instances; any other holder
        // type fails this cast.
        ViewHolder itemViewHolder = (ViewHolder) holder;
        onBindItemViewHolder(itemViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }


    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * The first non-null list is kept by reference; after that its contents are replaced in place,
     * so the caller's list is changed too. Passing the kept list itself leaves it as it is.
     */
    public void setData(List<T> data) {
        if (null == this.data || this.data == data) {
            this.data = data;
            return;
        }
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
    }

    abstract public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    abstract public void onBindItemViewHolder(ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        public View getItemView() {
            return itemView;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public static <T extends View> T getView(View itemView, int viewId) {
            SparseArray<View> viewArray = (SparseArray<View>) itemView.getTag();
            if (viewArray == null) {
                viewArray = new SparseArray<View>();
                itemView.setTag(viewArray);
            }
            View view = viewArray.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                viewArray.put(viewId, view);
            }
            return (T) view;
        }
    }
}
