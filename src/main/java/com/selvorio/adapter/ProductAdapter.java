/*
 * Shows a single-choice list of purchasable products with name, description, old and current
 * price, and one line per feature, and tracks the user's pick. A tap clears the checked flag on
 * every product, checks the tapped one, stores it as selectedProduct and redraws the list, so
 * exactly one product is checked after any tap. setSelectedProduct only stores the reference and
 * leaves the flags alone. setProductList replaces the data and refreshes at once.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.net.api.Linq;
import com.selvorio.net.api.common.vo.ProductFeatureVO;
import com.selvorio.net.api.common.vo.ProductVO;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProductVO> productList;
    private Context context;

    /**
     * After a tap this is the same object as the checked list entry. A value passed to
     * setSelectedProduct is not reflected in any checked flag.
     */
    private ProductVO selectedProduct;

    public ProductVO getSelectedProduct() {
        return selectedProduct;
    }

    public ProductAdapter setSelectedProduct(ProductVO selectedProduct) {
        this.selectedProduct = selectedProduct;
        return this;
    }

    public ProductAdapter(Context context) {
        this.context = context;
    }

    public ProductAdapter setProductList(List<ProductVO> productList) {
        this.productList = productList;
        this.notifyDataSetChanged();
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_common_product, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        final ProductVO product = productList.get(position);

        vh.nameText.setText(product.getName());
        vh.descText.setText(product.getDescription());
        vh.oldPriceText.setText(String.valueOf(product.getOldPrice()));
        // The current price gets the yuan suffix, while the old price is shown bare.
        vh.currentPriceText.setText(product.getPrice() + "元");
        // Checked rows use white feature text against the selected background; other rows use a
        // dark tone.
        vh.featuresText.setTextColor(product.isChecked() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.black_light));

        vh.featuresText.setText(describeFeatures(product));
        vh.checkBox.setChecked(product.isChecked());
        vh.wrapper.setSelected(product.isChecked());

    }

    @Override
    public int getItemCount() {
        return productList == null ? 0 : productList.size();
    }

    /**
     * Joins one description per feature with newlines, so a product with two features shows two
     * lines.
     */
    private String describeFeatures(ProductVO product) {

        List<ProductFeatureVO> features = product.getProductFeatures();

        return Linq.of(features).map(f -> {
            return describeFeature(f);
        }).join("\n");
    }

    /**
     * Starts from the feature's own description, then appends the amount text after a plain comma
     * when the amount is limited, and the validity length and unit after a full-width comma when
     * the time is limited. With neither limit set, the built text is discarded and the fixed
     * permanent-membership label is returned instead. For example, a feature limited only by time
     * reads as its description followed by the period, such as 30, and the unit's description.
     */
    private static String describeFeature(ProductFeatureVO feature) {
        StringBuilder sb = new StringBuilder();
        sb.append(feature.getFeature().getDesc());

        if (feature.isLimitAmount()) {
            sb.append(", " + feature.getAmountDesc());
        }

        if (feature.isLimitExpireTime()) {
            sb.append("，有效期" + feature.getExpireLength() + feature.getExpireUnit().getDesc());
        }

        if (!feature.isLimitAmount() && !feature.isLimitExpireTime()) {
            return "永久会员";
        }

        return sb.toString();
    }

    /**
     * Resets every product's checked flag; the tap handler calls it before checking the new pick
     * so no earlier pick stays checked.
     */
    private void clearSelection() {
        if (productList != null) {
            for (ProductVO p : productList) {
                p.setChecked(false);
            }
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout wrapper;
        private CheckBox checkBox;
        private TextView descText;
        private TextView featuresText;
        private TextView nameText;
        private TextView oldPriceText;
        private TextView currentPriceText;

        public ViewHolder(View itemView) {
            super(itemView);
            wrapper = itemView.findViewById(R.id.ll_product_wrapper);
            checkBox = itemView.findViewById(R.id.rb_product_item);
            descText = itemView.findViewById(R.id.tv_product_desc);
            featuresText = itemView.findViewById(R.id.tv_product_features);
            nameText = itemView.findViewById(R.id.tv_product_name);
            oldPriceText = itemView.findViewById(R.id.tv_old_price);
            currentPriceText = itemView.findViewById(R.id.tv_current_price);

            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A negative position means the row is no longer tied to data, so the tap is ignored.
            if (getAdapterPosition() < 0) return;

            // The order matters: clearing after setting the new flag would leave nothing checked.
            clearSelection();
            selectedProduct = productList.get(getAdapterPosition());
            selectedProduct.setChecked(true);

            // The whole list is redrawn because the previously checked row can be anywhere in it.
            notifyDataSetChanged();
        }
    }
}
