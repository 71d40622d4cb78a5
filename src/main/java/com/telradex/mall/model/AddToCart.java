/*
 * Text holder for a product's stock figures; getters carry display names, e.g. getStockType reads
 * manageInventoryMethodId and getStepCount reads orderMinimumQuantity, and nothing is parsed.
 */
package com.telradex.mall.model;

/**
 * Stock block of a product detail: inventory method, stock, and the order quantity bounds.
 */
public class AddToCart {
    private String manageInventoryMethodId;
    private String stockQuantity;
    private String orderMaximumQuantity;
    /** The smallest quantity, also the starting count. */
    private String orderMinimumQuantity;

    public final String getStockType() {
        return manageInventoryMethodId;
    }

    public final void setManageInventoryMethodId(String manageInventoryMethodId) {
        this.manageInventoryMethodId = manageInventoryMethodId;
    }

    /**
     * Stock and quantity bounds are text; parse them before comparing, since as strings "10" sorts
     * before "9".
     */
    public final String getStockCount() {
        return stockQuantity;
    }

    public final void setStockQuantity(String stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    /**
     * Returns orderMaximumQuantity, the upper bound on one order's count.
     */
    public final String getMaxCount() {
        return orderMaximumQuantity;
    }

    public final void setOrderMaximumQuantity(String orderMaximumQuantity) {
        this.orderMaximumQuantity = orderMaximumQuantity;
    }

    public final String getStepCount() {
        return orderMinimumQuantity;
    }

    public final void setOrderMinimumQuantity(String orderMinimumQuantity) {
        this.orderMinimumQuantity = orderMinimumQuantity;
    }
}
