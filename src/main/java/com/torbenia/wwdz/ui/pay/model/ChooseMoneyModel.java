package com.torbenia.wwdz.ui.pay.model;

import java.io.Serializable;

/**
 * One preset recharge amount (whole yuan) and whether it is the chosen one.
 */
public class ChooseMoneyModel implements Serializable {
    private int money;
    private boolean selected;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
