/*
 * Backs a two-level expandable list of regions. Each RegionBean is a group shown by its name, and
 * its child list supplies the rows beneath it. Both levels use the platform's single-line item
 * layouts, and views are inflated only when none is offered for reuse.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorio.base.ExpandableBaseAdapter;
import com.selvorio.model.RegionBean;

import java.util.List;

public class RegionAdapter extends ExpandableBaseAdapter<RegionBean> {
    public RegionAdapter(Context context, List<RegionBean> items) {
        super(context, items);
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        if (getItems() == null || getItems().get(groupPosition).getChild() == null) {
            return 0;
        }
        return getItems().get(groupPosition).getChild().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Follows the same null rules as getChildrenCount, but returns null instead of a count.
        if (getItems() == null || getItems().get(groupPosition).getChild() == null) {
            return null;
        }
        return getItems().get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        TextView textView = ExpandViewHolder.findView(convertView, android.R.id.text1);
        textView.setText(getItems().get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView textView = ExpandViewHolder.findView(convertView, android.R.id.text1);
        textView.setText(getItems().get(groupPosition).getChild().get(childPosition));
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
