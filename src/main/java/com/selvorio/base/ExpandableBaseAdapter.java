/*
 * Adapter for an expandable list, where each item in the list is one group and subclasses supply
 * the children. The list is kept as given and never replaced. A null list counts as zero groups.
 * Its view holder uses the same per-row tag cache as BaseListAdapter.
 */
package com.selvorio.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * ExpandableListView adapter whose groups are the items of a list; subclasses supply the children.
 */
public abstract class ExpandableBaseAdapter<T> extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private final List<T> items;

    public ExpandableBaseAdapter(Context context, List<T> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are just positions, so they change when items move.
        return groupPosition;
    }

    public static class ExpandViewHolder {
        public static <V extends View> V findView(View view, int id) {
            // Shares BaseListAdapter's cache, which stores a SparseArray as the row's tag, so the
            // row's tag must not be used for anything else.
            return BaseListAdapter.ListViewHolder.findView(view, id);
        }
    }
}
