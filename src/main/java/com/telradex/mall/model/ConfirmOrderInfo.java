package com.telradex.mall.model;

import java.io.Serializable;

/**
 * Reply to an order confirmation: result, message, the transaction id to pay and the two pay methods.
 */
public class ConfirmOrderInfo implements Serializable {
    /** "success" when the order went through. */
    private String result;
    private String message;
    private String authTransactionId;
    private PaymentMethod weixinPay;
    /** ABC quick pay. */
    private PaymentMethod abcPay;

    public final String getResult() {
        return result;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getAuthTransactionId() {
        return authTransactionId;
    }

    public final void setAuthTransactionId(String authTransactionId) {
        this.authTransactionId = authTransactionId;
    }

    public final PaymentMethod getWechatPayment() {
        return weixinPay;
    }

    public final void setWeiXinPayMethod(PaymentMethod weixinPay) {
        this.weixinPay = weixinPay;
    }

    public final PaymentMethod getQuickPayment() {
        return abcPay;
    }

    public final void setAbcPayMethod(PaymentMethod abcPay) {
        this.abcPay = abcPay;
    }
}
