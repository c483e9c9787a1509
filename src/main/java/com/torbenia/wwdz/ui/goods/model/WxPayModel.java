/*
 * Holds a payment response: a numeric payment method, a flag for jumping to a WeChat mini-program,
 * and a PayParamModel. That model holds the fields a WeChat payment request is built from, plus a
 * separate aliData string. There is no constructor beyond the default and no setter, so every
 * value stays at its Java default unless filled by reflection-based parsing.
 */
package com.torbenia.wwdz.ui.goods.model;

public class WxPayModel {

    /**
     * payMethod : 支付方式
     * payParam : 微信支付需要参数
     * isJumpToXcx 是否需要跳转微信小程序支付
     */

    private int payMethod;
    private PayParamModel payParam;
    private boolean isJumpToXcx;

    public int getPayMethod() {
        return payMethod;
    }

    public PayParamModel getPayParam() {
        return payParam;
    }

    public boolean isJumpToXcx() {
        return isJumpToXcx;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation; payParam is formatted through
        // PayParamModel.toString, or as "null" when absent.
        return "WxPayModel{" +
                "payMethod='" + payMethod + '\'' +
                ", payParam=" + payParam +
                '}';
    }

    public static class PayParamModel {
        /**
         * packageValue : 微信支付的package
         * appid : 微信支付的appid
         * partnerid : 微信支付的partnerid
         * prepayid : 微信返回的prepayid
         * paysign : 微信支付的签名
         * noncestr : 微信支付的随机串
         * timestamp : 微信支付的时间戳
         */
        private String packageValue;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String paysign;
        private String noncestr;
        private String timestamp;
        //支付加密参数
        private String aliData;

        /**
         * aliData sits apart from the seven WeChat fields above and is not part of this class's
         * toString output.
         */
        public String getAliData() {
            return aliData;
        }

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPaysign() {
            return paysign;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        @Override
        public String toString() {
            return "PayParamModel{" +
                    "packageValue='" + packageValue + '\'' +
                    ", appid='" + appid + '\'' +
                    ", partnerid='" + partnerid + '\'' +
                    ", prepayid='" + prepayid + '\'' +
                    ", paysign='" + paysign + '\'' +
                    ", noncestr='" + noncestr + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    '}';
        }
    }
}
