package com.selvorio.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items; subclasses only build the rows in getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Keeps the given list itself (no copy), so a caller that later appends to it and passes it
     * again sees all its rows. The caller refreshes the view.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setItems(List<T> items, boolean notify) {
        this.items = items;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void addItems(List<T> newItems) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ListViewHolder {
        /**
         * Caches the row's views by id in a SparseArray kept as the row's tag.
         */
        @SuppressWarnings("unchecked")
        public static <V extends View> V findView(View view, int id) {
            SparseArray<View> views = (SparseArray<View>) view.getTag();
            if (views == null) {
                views = new SparseArray<>();
                view.setTag(views);
            }
            View child = views.get(id);
            if (child == null) {
                child = view.findViewById(id);
                views.put(id, child);
            }
            return (V) child;
        }
    }
}
