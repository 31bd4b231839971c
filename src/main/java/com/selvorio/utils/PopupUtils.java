package com.selvorio.utils;

import android.view.View;

public class PopupUtils {

    /**
     * Screen position {x, y} for showAtLocation(START|TOP): the popup's right edge lines up with
     * the anchor's; it goes below the anchor, or above it when there is no room below.
     */
    public static int[] calculatePopupPosition(View anchor, View content) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int contentWidth = content.getMeasuredWidth();
        int contentHeight = content.getMeasuredHeight();
        int screenHeight = ScreenUtil.getScreenHeight(anchor.getContext());
        int anchorBottom = location[1] + anchor.getHeight();
        int x = location[0] + anchor.getWidth() - contentWidth;
        int y = screenHeight - anchorBottom < contentHeight ? location[1] - contentHeight : anchorBottom;
        return new int[]{x, y};
    }
}
