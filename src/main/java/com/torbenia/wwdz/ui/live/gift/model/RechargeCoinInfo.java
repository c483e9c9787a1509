/*
 * Holds the recharge panel: a coin count as an int, an agreement link and the list of recharge
 * products. Unlike the gift models, the getters return fields unchanged, so strings and the list
 * may be null and numbers default to zero.
 */
package com.torbenia.wwdz.ui.live.gift.model;

import java.util.List;

public class RechargeCoinInfo {
    private int coin;

    private List<RechargeCoinProductListBean> rechargeCoinProductList;

    private String agreementLink;

    public String getAgreementLink() {
        return agreementLink;
    }

    public void setAgreementLink(String agreementLink) {
        this.agreementLink = agreementLink;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setRechargeCoinProductList(List<RechargeCoinProductListBean> rechargeCoinProductList) {
        this.rechargeCoinProductList = rechargeCoinProductList;
    }

    /**
     * Here coin is an int, whereas GiftPanelModel and SendGiftModel keep coin as a String.
     */
    public int getCoin() {
        return coin;
    }

    /**
     * Returns the list reference as it was set, or null if it was never set.
     */
    public List<RechargeCoinProductListBean> getRechargeCoinProductList() {
        return rechargeCoinProductList;
    }


    /**
     * One recharge product: amount and coin are ints while money and amountDesc are strings, and
     * every field has a plain setter and getter.
     */
    public static class RechargeCoinProductListBean {
        private int amount;
        private int coin;
        private String amountDesc;
        private String icon;
        private String id;
        private String money;

        public int getAmount() {
            return amount;
        }

        public String getAmountDesc() {
            return amountDesc;
        }

        public int getCoin() {
            return coin;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }


        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setAmountDesc(String amountDesc) {
            this.amountDesc = amountDesc;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
