/*
 * Shows a two-item menu popup next to an anchor view. Callers chain setListener and setAnchor and
 * then call showAtAnchor, which places the popup from the position PopupUtils computes. Tapping an
 * item dismisses the popup before calling onEdit or onClear on the listener, if one is set.
 */
package com.selvorio.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.utils.PopupUtils;

public class LocationPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private LocationMenuListener listener;
    private View anchorView;

    public LocationPopup setListener(LocationMenuListener listener) {
        this.listener = listener;
        return this;
    }

    public LocationPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    private void initView() {
        // Inflated with no parent, so the WRAP_CONTENT width and height set below decide the popup
        // size.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_home_location, null);
        setContentView(contentView);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        //加一个背景才能focus和消失的时候自动关闭
        setBackgroundDrawable(new ColorDrawable());
        TextView menuItem1 = contentView.findViewById(R.id.menu_item1);
        TextView menuItem2 = contentView.findViewById(R.id.menu_item2);

        menuItem1.setOnClickListener(this);
        menuItem2.setOnClickListener(this);

    }

    public LocationPopup setAnchor(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    /**
     * 显示在Anchor的对齐位置
     */
    public void showAtAnchor() {
        int[] position = PopupUtils.calculatePopupPosition(anchorView, contentView);
        // The computed position is moved 30 pixels left and 20 up; for example (500, 300) becomes
        // (470, 280), measured from the top-left given by START | TOP.
        position[0] = position[0] - 30;
        position[1] = position[1] - 20;

        // Without an anchor, the popup's own content view is the parent passed to showAtLocation.
        if (anchorView != null) {
            showAtLocation(anchorView, Gravity.START | Gravity.TOP, position[0], position[1]);
        } else {
            showAtLocation(getContentView(), Gravity.START | Gravity.TOP, position[0], position[1]);
        }
    }


    @Override
    public void onClick(View v) {
        // Dismissal comes first for both items, so the listener runs with the popup already
        // closed.
        dismiss();

        int id = v.getId();

        switch (id) {
            case R.id.menu_item1:
                if (listener != null) {
                    listener.onEdit();
                }
                break;
            case R.id.menu_item2:
                if (listener != null) {
                    listener.onClear();
                }
                break;
        }

    }


    public interface LocationMenuListener {
        void onEdit();

        void onClear();
    }
}
