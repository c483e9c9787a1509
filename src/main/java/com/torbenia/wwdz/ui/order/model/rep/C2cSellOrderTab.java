/*
 * Holds one tab of a C2C sell order list: a count as an int and as text, a state and a label. The
 * accessor names differ from the field names: num maps to number, status to tabState, and text to
 * tabName. Code that matches on the field names must use the field names, not the accessor names.
 */
package com.torbenia.wwdz.ui.order.model.rep;

public class C2cSellOrderTab {

    /**
     * num
     * 数量
     */
    private int number;

    /**
     * numStr
     * 数量
     */
    private String numStr;

    /**
     * status
     * 状态
     */
    private String tabState;

    /**
     * text
     * 文案
     */
    private String tabName;


    public int getNum() {
        return number;
    }

    public String getNumStr() {
        return numStr;
    }

    public String getStatus() {
        return tabState;
    }

    public String getText() {
        return tabName;
    }

    public void setNum(int number) {
        this.number = number;
    }

    public void setNumStr(String numStr) {
        this.numStr = numStr;
    }

    public void setStatus(String tabState) {
        this.tabState = tabState;
    }

    public void setText(String tabName) {
        this.tabName = tabName;
    }
}
