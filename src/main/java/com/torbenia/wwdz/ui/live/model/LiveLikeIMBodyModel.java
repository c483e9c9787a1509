package com.torbenia.wwdz.ui.live.model;

/**
 * IM body of a batched like message: how many likes the batch holds.
 */
public class LiveLikeIMBodyModel {
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
