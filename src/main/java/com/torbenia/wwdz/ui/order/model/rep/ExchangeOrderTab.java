/*
 * The outer class has no fields of its own and only wraps the nested Item type, so both can be
 * serialized together under their own fixed serialVersionUID values.
 */
package com.torbenia.wwdz.ui.order.model.rep;

import java.io.Serializable;

public class ExchangeOrderTab implements Serializable {
    private static final long serialVersionUID = -6833890890734745326L;

    /**
     * Holds the same four values as C2cSellOrderTab, but here each accessor is named after its
     * field. The number field defaults to 0 until it is set, while numStr, tabState and tabName
     * stay null. Because the count is held twice, once as an int and once as a string, the two
     * copies can disagree if only one of them is set.
     */
    public static class Item implements Serializable {
        private static final long serialVersionUID = -7686572372199270127L;
        /**
         * 数量
         */
        private int number;
        /**
         * 数量
         */
        private String numStr;
        /**
         * 状态
         */
        private String tabState;
        /**
         * 文案
         */
        private String tabName;

        public String getNumStr() {
            return numStr;
        }

        public int getNumber() {
            return number;
        }

        public String getTabName() {
            return tabName;
        }

        public String getTabState() {
            return tabState;
        }

        public void setNumStr(String numStr) {
            this.numStr = numStr;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public void setTabState(String tabState) {
            this.tabState = tabState;
        }
    }

}
