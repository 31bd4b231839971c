/*
 * Exposes nine views of one layout as public final fields: btnAliPay, btnMergeFeature,
 * btnWechatPay, cardView, phoneInput, backIcon, recyclerView, topBar and description. A subclass
 * looks the views up and casts them, then hands them to the protected constructor, which stores
 * each one once.
 */
package com.selvorio.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class CardSearchBinding extends ViewDataBinding {
    public final Button btnAliPay;
    public final Button btnMergeFeature;
    public final Button btnWechatPay;
    public final CardView cardView;
    public final AppCompatEditText phoneInput;
    public final ImageView backIcon;
    public final RecyclerView recyclerView;
    public final RelativeLayout topBar;
    public final TextView description;
    /**
     * Views are stored as given with no null check, so a view absent from the layout leaves its
     * field null. localFieldCount goes to ViewDataBinding, which sizes its observed-field tracking
     * by it; CardSearchBindingImpl passes 0.
     */
    protected CardSearchBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnAliPay, Button btnMergeFeature, Button btnWechatPay, CardView cardView
        , AppCompatEditText phoneInput, ImageView backIcon, RecyclerView recyclerView
        , RelativeLayout topBar, TextView description) {
        super(bindingComponent, root, localFieldCount);
        this.btnAliPay = btnAliPay;
        this.btnMergeFeature = btnMergeFeature;
        this.btnWechatPay = btnWechatPay;
        this.cardView = cardView;
        this.phoneInput = phoneInput;
        this.backIcon = backIcon;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.description = description;
    }
}
