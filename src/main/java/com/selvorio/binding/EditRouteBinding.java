/*
 * Holds these views as public final fields, filled once by the protected constructor from a
 * concrete subclass and never replaced afterward.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the donation screen (activity_dashang): amounts, custom amount, nick, wishes and the
 * two pay buttons.
 */
public abstract class EditRouteBinding extends ViewDataBinding {
    public final Button btAliyPay;
    public final Button btWechatPay;
    /**
     * The three inputs are AppCompatEditText, so a custom amount typed into etOtherPrice reaches
     * the caller as text, not as a number.
     */
    public final AppCompatEditText etNickName;
    public final AppCompatEditText etOtherPrice;
    public final AppCompatEditText etRemark;
    public final LinearLayout ll;
    public final LinearLayout ll2;
    /**
     * No adapter or layout manager is set on recyclerView here, and a RecyclerView shows no items
     * until it has both.
     */
    public final RecyclerView recyclerView;
    /**
     * topBar is a plain View, so only View methods apply to it without a cast.
     */
    public final View topBar;
    public final TextView tvJiyu;
    public final TextView tvNick;
    public final TextView tvOther;
    public final TextView tvWishes;

    /**
     * Parameters follow field order. Four TextViews, three edit fields and two Buttons share
     * types, so a swap at the call site compiles and points the fields at the wrong views.
     */
    protected EditRouteBinding(Object bindingComponent, View root, int localFieldCount,
            Button btAliyPay,
            Button btWechatPay,
            AppCompatEditText etNickName,
            AppCompatEditText etOtherPrice,
            AppCompatEditText etRemark,
            LinearLayout ll,
            LinearLayout ll2,
            RecyclerView recyclerView,
            View topBar,
            TextView tvJiyu,
            TextView tvNick,
            TextView tvOther,
            TextView tvWishes) {
        super(bindingComponent, root, localFieldCount);
        this.btAliyPay = btAliyPay;
        this.btWechatPay = btWechatPay;
        this.etNickName = etNickName;
        this.etOtherPrice = etOtherPrice;
        this.etRemark = etRemark;
        this.ll = ll;
        this.ll2 = ll2;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.tvJiyu = tvJiyu;
        this.tvNick = tvNick;
        this.tvOther = tvOther;
        this.tvWishes = tvWishes;
    }
}
