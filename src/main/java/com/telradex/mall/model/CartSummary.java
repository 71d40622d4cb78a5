/*
 * Serializable set of total values kept as text. Every field is filled by a setter, and three are
 * read back: getTotalText reads subTotal, getYuanBao reads consumptionIntegralNum and getTotal
 * reads cartProductTotalDecimal.
 */
package com.telradex.mall.model;

import java.io.Serializable;

/**
 * Totals of the cart or of an order being confirmed, as text with the money sign where the server puts one.
 */
public class CartSummary implements Serializable {
    private String orderTotalDecimal;
    private String orderProductTotalDecimal;
    private String totalAllProducts;
    private String totalProducts;
    private String subTotal;
    /** YuanBao balance the user may spend. */
    private String consumptionIntegralNum;
    private String freightDecimal;
    /** Plain number, no money sign. */
    private String cartProductTotalDecimal;
    private String orderProductTotal;

    public final void setOrderTotalDecimal(String orderTotalDecimal) {
        this.orderTotalDecimal = orderTotalDecimal;
    }

    public final void setOrderProductTotalDecimal(String orderProductTotalDecimal) {
        this.orderProductTotalDecimal = orderProductTotalDecimal;
    }

    public final void setTotalAllProducts(String totalAllProducts) {
        this.totalAllProducts = totalAllProducts;
    }

    public final void setTotalProducts(String totalProducts) {
        this.totalProducts = totalProducts;
    }

    /**
     * Returns subTotal for display; it may carry the money sign, so do not parse it.
     */
    public final String getTotalText() {
        return subTotal;
    }

    public final void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    /**
     * Returns the spendable balance as text; parse it before comparing it with an order total.
     */
    public final String getYuanBao() {
        return consumptionIntegralNum;
    }

    public final void setConsumptionIntegralNum(String consumptionIntegralNum) {
        this.consumptionIntegralNum = consumptionIntegralNum;
    }

    public final void setFreightDecimal(String freightDecimal) {
        this.freightDecimal = freightDecimal;
    }

    /**
     * Use this for arithmetic: a plain value such as "128.00" parses with Double.parseDouble,
     * while text with a money sign would throw NumberFormatException.
     */
    public final String getTotal() {
        return cartProductTotalDecimal;
    }

    public final void setCartProductTotalDecimal(String cartProductTotalDecimal) {
        this.cartProductTotalDecimal = cartProductTotalDecimal;
    }

    public final void setOrderProductTotal(String orderProductTotal) {
        this.orderProductTotal = orderProductTotal;
    }
}
