/*
 * Mutable pair of an amount and a selected flag, starting at 0 and false; nothing here clears the
 * flag on other instances.
 */
package com.torbenia.wwdz.ui.pay.model;

public class NewChooseMoneyModel {
    private long money;
    private boolean selected;

    public long getMoney() {
        return money;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
