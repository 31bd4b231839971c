/*
 * A purchasable product as sent by the server. It also carries the checked flag, which only exists
 * on the client and is used to mark a selection.
 */
package com.selvorio.net.api.common.vo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductVO {
    private String sku;
    private String name;
    private String description;
    private BigDecimal price;
    private BigDecimal oldPrice;
    /**
     * Stays an empty list when the JSON leaves the field out.
     */
    private List<ProductFeatureVO> productFeatures = new ArrayList<>();
    /**
     * Gson skips transient fields, so checked is never sent or parsed and is false on every newly
     * parsed product.
     */
    private transient boolean checked;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public BigDecimal getOldPrice() {
        return oldPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }
}
