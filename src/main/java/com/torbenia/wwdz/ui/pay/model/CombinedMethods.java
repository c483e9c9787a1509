/*
 * Plain holder pairing an int pay method code with a long amount; PayParamRequest sends a list of
 * these as combinedPayMethods.
 */
package com.torbenia.wwdz.ui.pay.model;

public class CombinedMethods {
    private int payMethod;
    private long money;

    /**
     * The no-argument form leaves payMethod and money at 0 until the setters run.
     */
    public CombinedMethods() {
    }


    public long getMoney() {
        return money;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public CombinedMethods(int payMethod, long money) {
        this.payMethod = payMethod;
        this.money = money;
    }
}
