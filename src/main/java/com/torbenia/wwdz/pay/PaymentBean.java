/*
 * Serializable carrier for payment results and JavaScript payment messages: payType holds one of
 * the PAY_METHOD_* codes and PayMsgBean holds the raw result, such as the Alipay result map.
 * Nested PaymentCallJS, PaymentJSCall, PayResult and BalancePayBean hold the pay method, order id,
 * error code and balance result. A static shared instance is created on the first getInstance call
 * and can be replaced with setPaymentBean.
 */
package com.torbenia.wwdz.pay;

import java.io.Serializable;

public class PaymentBean implements Serializable {

    /**
     * PAY_METHOD_WX and PAY_METHOD_ZFB share the values 2 and 4 with PayForActivity.WX_PAY and
     * ALI_PAY; PayForActivity switches on these constants both for the reply's pay method and for
     * the event's pay type.
     */
    public static final int PAY_METHOD_BALANCE = 1; // 余额支付
    public static final int PAY_METHOD_WX = 2; // 微信支付
    public static final int PAY_METHOD_PUBLIC_TRANSFER = 5; // 对公支付
    public static final int PAY_METHOD_ZFB = 4; // 支付宝支付

    /**
     * Shared instance behind getInstance and setPaymentBean.
     */
    private static com.torbenia.wwdz.pay.PaymentBean paymentBean;

    private PayMsgBean payMsgBean;
    private PayResult payResult;
    private int payType; // 支付类型，取值同 PAY_METHOD_*
    private PaymentCallJS paymentCallJS;
    private PaymentJSCall paymentJSCall;

    public PayMsgBean getPayMsgBean() {
        return payMsgBean;
    }

    public PayResult getPayResult() {
        return payResult;
    }

    public int getPayType() {
        return payType;
    }

    public PaymentCallJS getPaymentCallJS() {
        return paymentCallJS;
    }

    public PaymentJSCall getPaymentJSCall() {
        return paymentJSCall;
    }

    public void setPayMsgBean(PayMsgBean payMsgBean) {
        this.payMsgBean = payMsgBean;
    }

    public void setPayResult(PayResult payResult) {
        this.payResult = payResult;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPaymentCallJS(PaymentCallJS paymentCallJS) {
        this.paymentCallJS = paymentCallJS;
    }

    public static class PaymentCallJS implements Serializable{
        private int payMethod = 2; // 支付方式，默认 2 微信支付
        private PayResult payResult;

        public int getPayMethod() {
            return payMethod;
        }

        public PayResult getPayResult() {
            return payResult;
        }

        public void setPayMethod(int payMethod) {
            this.payMethod = payMethod;
        }

        public void setPayResult(PayResult payResult) {
            this.payResult = payResult;
        }
    }

    public static class PayResult implements Serializable{
        private int errCode;

        public int getErrCode() {
            return errCode;
        }

        public void setErrCode(int errCode) {
            this.errCode = errCode;
        }
    }

    /**
     * Generic over its data: PayForActivity stores a Map<String, String> for Alipay and reads an
     * Integer for WeChat, casting on read, so a wrong type only shows up at the cast.
     */
    public static class PayMsgBean<T> {
        private int code;
        private T data;

        public int getCode() {
            return code;
        }

        public T getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(T data) {
            this.data = data;
        }
    }

    /**
     * Holds a result string and a success flag, and unlike the other nested types it is not
     * Serializable.
     */
    public static class BalancePayBean {
        private String result;
        private boolean success;

        public String getResult() {
            return result;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    public static class PaymentJSCall implements Serializable{
        private int payMethod = 2; // 支付方式，默认 2 微信支付
        private String payId; // 订单id

        public int getPayMethod() {
            return payMethod;
        }

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public void setPayMethod(int payMethod) {
            this.payMethod = payMethod;
        }
    }

    /**
     * Creates the instance on the first call, then returns that same one until setPaymentBean
     * replaces it.
     */
    public static PaymentBean getInstance(){
        if(paymentBean == null){
            paymentBean = new PaymentBean();
        }
        return paymentBean;
    }

    /**
     * Passing null makes the next getInstance call build a fresh, empty instance.
     */
    public static void setPaymentBean(PaymentBean paymentBean) {
        com.torbenia.wwdz.pay.PaymentBean.paymentBean = paymentBean;
    }
}
