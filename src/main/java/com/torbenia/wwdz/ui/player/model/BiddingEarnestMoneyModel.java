/*
 * Carries earnest-money data for bidding: a balance note, a rule tip and an ext block. The ext
 * block holds a need-earnest flag, rule and refund texts, an agreement URL, the account balance
 * and two lists, one of guarantee price options and one of rule info entries. Every type here
 * implements Serializable, so an instance can be written with Java serialization as long as the
 * list objects it holds are serializable too. Each guarantee price option carries an isSelect flag
 * that the code using the list can set to mark a choice.
 */
package com.torbenia.wwdz.ui.player.model;

import java.io.Serializable;
import java.util.List;

public class BiddingEarnestMoneyModel implements Serializable {

    private String balanceMemo;
    private ExtDTO ext;
    private String showRuleTip;

    public String getBalanceMemo() {
        return balanceMemo;
    }

    public void setBalanceMemo(String balanceMemo) {
        this.balanceMemo = balanceMemo;
    }

    public ExtDTO getExt() {
        return ext;
    }

    public void setExt(ExtDTO ext) {
        this.ext = ext;
    }

    public String getShowRuleTip() {
        return showRuleTip;
    }

    public void setShowRuleTip(String showRuleTip) {
        this.showRuleTip = showRuleTip;
    }

    public static class ExtDTO implements Serializable {

        private boolean needEarnest;
        private String ruleFlowDesc;
        private String refundProcess;
        private String agreementUrl;
        /**
         * Held as a double, so the balance is a binary floating-point value, not an exact decimal.
         */
        private double accountBalance;
        /**
         * Null when no list was supplied; callers must check before iterating.
         */
        private List<GuaranteePriceListDTO> guaranteePriceList;
        private List<EarnestRuleInfoVo> earnestRuleInfoList;

        public boolean isNeedEarnest() {
            return needEarnest;
        }

        public void setNeedEarnest(boolean needEarnest) {
            this.needEarnest = needEarnest;
        }

        /**
         * Has a getter but no setter here, so its value comes only from deserialization.
         */
        public String getRuleFlowDesc() {
            return ruleFlowDesc;
        }

        public String getRefundProcess() {
            return refundProcess;
        }

        public void setRefundProcess(String refundProcess) {
            this.refundProcess = refundProcess;
        }

        public String getAgreementUrl() {
            return agreementUrl;
        }

        public void setAgreementUrl(String agreementUrl) {
            this.agreementUrl = agreementUrl;
        }

        public double getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(double accountBalance) {
            this.accountBalance = accountBalance;
        }

        public List<GuaranteePriceListDTO> getGuaranteePriceList() {
            return guaranteePriceList;
        }

        public void setGuaranteePriceList(List<GuaranteePriceListDTO> guaranteePriceList) {
            this.guaranteePriceList = guaranteePriceList;
        }

        /**
         * Getter only; the list is filled only by deserialization.
         */
        public List<EarnestRuleInfoVo> getEarnestRuleInfoList() {
            return earnestRuleInfoList;
        }

        public static class GuaranteePriceListDTO implements Serializable {

            private String tip;
            /**
             * Held as a double, as accountBalance is.
             */
            private double price;
            private String recommend;
            private int orderType;
            /**
             * False on a new instance; setSelect and isSelect are its only accessors.
             */
            private boolean isSelect;

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getRecommend() {
                return recommend;
            }

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }

    /**
     * Declared at the outer level, not inside ExtDTO, even though ExtDTO's rule list holds it.
     * With private fields, no setters and no constructor, its values can only come from
     * reflection-based decoding.
     */
    public static class EarnestRuleInfoVo implements Serializable {
        private String subTitle;
        private String content;

        public String getSubTitle() {
            return subTitle;
        }

        public String getContent() {
            return content;
        }
    }
}
