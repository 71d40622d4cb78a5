/*
 * Holds the server's answer to a pay confirmation as plain strings. result and message report the
 * outcome, and paymentMethod says which branch applies. The WeChat fields (partnerId, prepayId,
 * nonceStr, timeStamp, packageValue, sign) are read individually to build the pay request, and
 * getPayUrl gives the page to load for ABC pay. Each getter returns exactly what its setter
 * stored, with no checks.
 */
package com.telradex.mall.model;

/**
 * Reply to a pay confirmation: result and message, the pay method, the WeChat pay request fields,
 * and the page to open for ABC pay.
 */
public class PayResult {
    private String result;
    private String message;
    private String paymentMethod;
    private String sign;
    private String appId;
    private String partnerId;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String prepayId;
    /** Page that takes the ABC payment. */
    private String resultUrl;
    private String authorizationTransactionId;
    private String pageEntity;

    /**
     * Returns result as received. A caller has to compare this text itself to tell success from
     * failure.
     */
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

    /**
     * Returns paymentMethod. Its value decides whether the WeChat fields or the pay URL should be
     * used.
     */
    public final String getPaymentMethod() {
        return paymentMethod;
    }

    public final void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Returns the signature for the WeChat request as received. It is passed on without being
     * verified here.
     */
    public final String getSign() {
        return sign;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getPartnerId() {
        return partnerId;
    }

    public final void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public final String getNonceStr() {
        return nonceStr;
    }

    public final void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public final String getTimeStamp() {
        return timeStamp;
    }

    public final void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Returns the WeChat package field. package is a reserved word in Java, so it cannot serve as
     * a field name.
     */
    public final String getPackageValue() {
        return packageValue;
    }

    public final void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public final String getPrepayId() {
        return prepayId;
    }

    public final void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    /**
     * Returns resultUrl under the name payUrl.
     */
    public final String getPayUrl() {
        return resultUrl;
    }

    public final void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public final void setAuthorizationTransactionId(String authorizationTransactionId) {
        this.authorizationTransactionId = authorizationTransactionId;
    }

    public final void setPageEntity(String pageEntity) {
        this.pageEntity = pageEntity;
    }
}
