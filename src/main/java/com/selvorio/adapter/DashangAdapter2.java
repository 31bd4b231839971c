/*
 * Shows reward amounts from a ProductVO list, whose last entry is a hidden placeholder row. A tap
 * reports the product to DashangItemClickListener and its price as a float to
 * DashangMoneyChangeListener. Highlighting comes from each product's isChecked flag, which this
 * adapter reads but never sets, so whoever handles the taps must set the flags and refresh the
 * list. getProductList returns the same list the adapter renders.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.net.api.common.vo.ProductVO;

import java.util.List;

public class DashangAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private DashangItemClickListener itemClickListener;
    private DashangMoneyChangeListener moneyChangeListener;

    public DashangAdapter2 setItemClickListener(DashangItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }


    public DashangAdapter2 setMoneyChangeListener(DashangMoneyChangeListener listener) {
        moneyChangeListener = listener;
        return this;
    }


    public interface DashangItemClickListener {

        void onItemClick(ProductVO product);
    }


    public interface DashangMoneyChangeListener {

        void onChangMoney(float money);
    }


    private Context context;
    private List<ProductVO> productList;

    private boolean clicked = false;

    public DashangAdapter2(Context context, List<ProductVO> productList) {
        this.context = context;
        this.productList = productList;
    }

    /**
     * Returns the live list, so flag changes made through it show on the next refresh.
     */
    public List<ProductVO> getProductList() {
        return productList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_dashang, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ProductVO product = productList.get(position);

        // A new listener is set on every bind because it captures the product at this position.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked = false;

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(product);
                }

                if (moneyChangeListener != null) {
                    // The price is turned into text and parsed back, so getPrice must print as a
                    // plain number: a value printing as 10.5 arrives as 10.5f, while non-numeric
                    // text throws NumberFormatException.
                    moneyChangeListener.onChangMoney(Float.valueOf(product.getPrice().toString()));
                }
            }
        });

        // the last item is kept as a hidden, non-clickable placeholder
        viewHolder.itemLayout.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        // This must come after setOnClickListener, which itself makes the view clickable;
        // otherwise the invisible placeholder would still take taps and report its product.
        viewHolder.itemLayout.setClickable(position != getItemCount() - 1);


        bindSelection(viewHolder, product, position);
    }

    private void bindSelection(ViewHolder viewHolder, ProductVO product, int position) {
        // The selected state drives the row's state-based background; checked rows show both texts
        // in the highlight color, unchecked rows in white.
        viewHolder.itemLayout.setSelected(product.isChecked());
        viewHolder.yuanText.setTextColor(product.isChecked() ? Color.parseColor("#CC0000") : context.getResources().getColor(R.color.white));
        viewHolder.dashangText.setTextColor(product.isChecked() ? Color.parseColor("#CC0000") : context.getResources().getColor(R.color.white));

        // The placeholder row gets no amount text, so it keeps whatever the layout or an earlier
        // bind left there.
        if (position != getItemCount() - 1) {
            String productPrice = String.valueOf(product.getPrice());
            // Cuts off everything from the first dot, so a price printed as "10.0" shows as "10".
            productPrice = productPrice.split("\\.")[0];
            viewHolder.dashangText.setText(productPrice);
        }

    }

    @Override
    public int getItemCount() {
        return productList == null ? 0 : productList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView dashangText;
        private RelativeLayout itemLayout;

        private TextView yuanText;

        public ViewHolder(View itemView) {
            super(itemView);

            dashangText = itemView.findViewById(R.id.tvDashang);
            itemLayout = itemView.findViewById(R.id.itemView);
            yuanText = itemView.findViewById(R.id.tvYuan);
        }
    }
}
