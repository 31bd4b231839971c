// Stand-in for Baidu's street-view PanoramaView (a renderer): a plain view that shows the position it was given as text.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PanoramaView extends FrameLayout {

    public PanoramaView(Context context) {
        super(context);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanoramaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPanorama(double longitude, double latitude) {
        TextView position = new TextView(getContext());
        position.setText(longitude + "," + latitude);
        removeAllViews();
        addView(position);
    }
}
