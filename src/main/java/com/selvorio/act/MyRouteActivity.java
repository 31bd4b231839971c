/*
 * Extends the AMap route-planning screen with a text badge showing the app name, added only when
 * AdPolicy.isLogoEnabled() is true. The badge sits either in the SDK's route-select top layout,
 * found by searching the content view tree, or directly in the window's content frame. A LogoEvent
 * from EventBus picks the parent, and logoInContent remembers that choice so an orientation change
 * rebuilds the badge in the same parent with margins for the new orientation. The activity
 * registers with EventBus in onCreate, unregisters in onDestroy, and keeps the screen on while
 * shown.
 */
package com.selvorio.act;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.R;
import com.jjdtddhgn.ad.policy.AdPolicy;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.selvorio.event.LogoEvent;
import com.selvorio.utils.AppUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class MyRouteActivity extends AmapRouteActivity implements View.OnClickListener {
    /**
     * Margins are in dp and are converted with DensityUtil.dp2px when the badge is placed; the
     * portrait top-layout pair is also reused in landscape when the badge is in the top layout.
     */
    private int portraitLeftMargin = 50;
    private int portraitBottomMargin = 8;

    private int contentLeftMargin = 10;
    private int contentBottomMargin = 70;

    private int landscapeContentLeftMargin = 195;
    private int landscapeContentBottomMargin = 62;


    private RelativeLayout routeSelectTopLayout;
    private FrameLayout contentFrame;

    private TextView logoView;

    /**
     * Set to false by a type-1 LogoEvent and to true by a type-2 one; onConfigurationChanged reads
     * it to pick the parent again.
     */
    private boolean logoInContent;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These inherited permission arrays are assigned after super.onCreate; the second holds
        // the same two location permissions plus background location.
        needPermissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"};
        needPermissionsForQ = new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

        EventBus.getDefault().register(this);

        contentFrame = findViewById(android.R.id.content);
        // The top layout belongs to the SDK's own view tree, so it is found by an id search under
        // the content frame; if nothing matches it stays null and addLogo returns without adding a
        // badge.
        routeSelectTopLayout = (RelativeLayout) findViewByIdRecursive(contentFrame, R.id.navi_sdk_route_select_top);
        addLogo(routeSelectTopLayout, portraitLeftMargin, portraitBottomMargin);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAddSelfLogoEvent(LogoEvent logoEvent) {
        // Types other than 1 and 2 are ignored, so the badge stays where it is.
        if (logoEvent.getType() == 1) {
            logoInContent = false;
            addLogo(routeSelectTopLayout, portraitLeftMargin, portraitBottomMargin);
        } else if (logoEvent.getType() == 2) {
            logoInContent = true;
            addLogo(contentFrame, contentLeftMargin, contentBottomMargin);
        }
    }

    /**
     * Rebuilds the badge on each call instead of moving it: any existing TextView is removed from
     * its parent before a new one is created, so repeated events or rotations never leave two
     * badges. When the logo is disabled, nothing is removed or added.
     */
    private void addLogo(ViewGroup parent, int left, int bottom) {
        if (parent == null) {
            return;
        }


        if (AdPolicy.isLogoEnabled()) {
            if (logoView != null) {
                ViewGroup parentView = (ViewGroup) logoView.getParent();
                if (parentView != null) {
                    parentView.removeView(logoView);
                }
            }

            logoView = new TextView(this);
            logoView.setBackgroundResource(com.selvorio.R.drawable.logo_bg);
            logoView.setText(AppUtils.getAppName());
            logoView.setTextColor(getResources().getColor(com.selvorio.R.color.logo_text));
            logoView.setHeight(DensityUtil.dp2px(28));
            logoView.setMinWidth(DensityUtil.dp2px(70));
            logoView.setGravity(Gravity.CENTER);


            // A RelativeLayout parent needs the ALIGN_PARENT_BOTTOM rule to pin the badge to its
            // bottom edge, while any other parent, here the content FrameLayout, uses bottom
            // gravity instead. For example, a left margin of 50 becomes dp2px(50) pixels in either
            // branch.
            if (parent instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtil.dp2px(left);
                params.bottomMargin = DensityUtil.dp2px(bottom);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                parent.addView(logoView, params);
            } else {

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtil.dp2px(left);
                params.bottomMargin = DensityUtil.dp2px(bottom);
                params.gravity = Gravity.BOTTOM;
                logoView.setLayoutParams(params);
                parent.addView(logoView);
            }
        }


    }


    /**
     * Searches depth-first in child order. A child whose id matches wins before its own children
     * are searched, and the first match anywhere ends every enclosing loop. Returns null for a
     * null root or when no view has the id.
     */
    private View findViewByIdRecursive(ViewGroup root, int id) {
        View resultView = null;
        if (root != null) {

            for (int i = 0; i < root.getChildCount(); i++) {
                View view = root.getChildAt(i);
                if (view.getId() == id) {
                    resultView = view;
                    break;
                } else if (view instanceof ViewGroup) {
                    resultView = findViewByIdRecursive((ViewGroup) view, id);
                    if (resultView != null) {
                        break;
                    }
                }
            }

        }

        return resultView;
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape changes the margins only for the content-frame case (195 and 62 instead of 10
        // and 70); the top-layout case keeps the portrait margins in both orientations.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (logoInContent) {
                addLogo(contentFrame, contentLeftMargin, contentBottomMargin);
            } else {
                addLogo(routeSelectTopLayout, portraitLeftMargin, portraitBottomMargin);
            }

        } else {
            //land
            if (logoInContent) {
                addLogo(contentFrame, landscapeContentLeftMargin, landscapeContentBottomMargin);
            } else {
                addLogo(routeSelectTopLayout, portraitLeftMargin, portraitBottomMargin);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus stops delivering LogoEvents to
        // this finished activity.
        EventBus.getDefault().unregister(this);

    }
}
