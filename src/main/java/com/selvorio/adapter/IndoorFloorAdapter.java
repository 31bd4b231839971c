/*
 * Lists floor names and highlights the row whose name equals the current floor. The constructor
 * goes through setCurrentFloor, which replaces a null or blank current floor with "F1".
 */
package com.selvorio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.base.BaseListAdapter;

import java.util.List;

public class IndoorFloorAdapter extends BaseListAdapter<String> {
    private String selectedFloor;
    private String currentFloor;

    public IndoorFloorAdapter(Context context, List<String> list, String currentFloor, String selectedFloor) {
        super(context, list);
        setCurrentFloor(currentFloor);
        setSelectedFloor(selectedFloor);
    }

    public void setSelectedFloor(String selectedFloor) {
        this.selectedFloor = selectedFloor;
    }

    public String getCurrentFloor() {
        return currentFloor;
    }

    public void setCurrentFloor(String currentFloor) {
        this.currentFloor = currentFloor;
        // Because of trim, a floor made only of spaces also counts as blank and becomes "F1".
        if (currentFloor == null || currentFloor.trim().isEmpty()) {
            this.currentFloor = "F1";
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = getInflater().inflate(R.layout.item_indoor_floor, viewGroup, false);

        }
        TextView floorView = ListViewHolder.findView(view, R.id.text_floor);
        floorView.setText(getItems().get(i));
        // The match is exact and case-sensitive, so "f1" does not highlight an "F1" row; the else
        // branch resets the color because a recycled row may still carry the highlight from
        // another floor.
        if (getItems().get(i).equals(getCurrentFloor())) {
            floorView.setBackgroundColor(getContext().getResources().getColor(R.color.colorPressed));
        } else {
            floorView.setBackgroundColor(Color.TRANSPARENT);
        }
        return view;
    }
}
