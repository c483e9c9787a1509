/*
 * Names view codes 1 to 5 with labels for draw, standard-reached and claim combinations;
 * getState() returns the code, which is each ordinal plus one.
 */
package com.torbenia.wwdz.ui.live.cashbag.model;

public enum LuckyBagViewCode {

    ONE(1,"未开奖未达标/未开奖已达标"),
    TWO(2,"已开奖未达标"),
    THREE(3,"已开奖已达标"),
    Four(4,"已开奖已领取"),
    Five(5,"已开奖已领完未领到");
    private final int code;
    private final String text;

    LuckyBagViewCode(int code, String text) {
        this.code = code;
        this.text = text;
    }

    /**
     * 获取状态码
     */
    public int getState(){
        return code;
    }
    /**
     * 获取文本
     */
    public String getText() {
        return text;
    }
}
