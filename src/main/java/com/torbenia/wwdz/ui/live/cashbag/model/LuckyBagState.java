/*
 * Names the five bag status codes 0 to 4 with a Chinese label for each; every constant's ordinal
 * equals its code, but no method here turns a raw code back into a constant.
 */
package com.torbenia.wwdz.ui.live.cashbag.model;

public enum LuckyBagState {
    /**
     * Create:"预展中",
     * StartDraw:"已开奖",
     * FinishDraw:"已抢完",
     * Over:"领完消失",
     * Receive:"领取成功"
     */

    Create(0,"预展中"),
    StartDraw(1,"已开奖"),
    FinishDraw(2,"已抢完"),
    Over(3,"领完消失"),
    Receive(4,"领取成功");
    private final int state;
    private final String text;

    LuckyBagState(int state,String text) {
        this.state = state;
        this.text = text;
    }

    /**
     * 获取状态码
     */
    public int getState(){
        return state;
    }
    /**
     * 获取文本
     */
    public String getText() {
        return text;
    }
}
