/*
 * Three int flags with getters only; no method here assigns them, so each stays at its default 0
 * otherwise.
 */
package com.torbenia.wwdz.ui.player.model;

public class SwitchVO {

    private int im; //是否开启 IM
    private int promo; //是否开启 优惠券
    private int benfit; //是否开启 粉丝福利群

    public int getIm() {
        return im;
    }

    public int getPromo() {
        return promo;
    }

    public int getBenfit() {
        return benfit;
    }
}
