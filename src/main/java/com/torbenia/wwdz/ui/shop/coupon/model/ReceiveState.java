/*
 * Lists five states numbered 1 through 5 in declaration order, each read with getState.
 */
package com.torbenia.wwdz.ui.shop.coupon.model;

public enum ReceiveState {
    State1(1),
    State2(2),
    State3(3),
    State4(4),
    State5(5);

    final int state;

    ReceiveState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
