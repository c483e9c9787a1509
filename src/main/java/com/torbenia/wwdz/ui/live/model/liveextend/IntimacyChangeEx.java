/*
 * Pairs an intimacy change amount (variate) with the resulting new intimacy value; both are ints
 * that default to zero.
 */
package com.torbenia.wwdz.ui.live.model.liveextend;

public class IntimacyChangeEx {
    private int variate;
    private int newIntimacy; // 亲密度

    public int getNewIntimacy() {
        return newIntimacy;
    }

    public int getVariate() {
        return variate;
    }

    public void setNewIntimacy(int newIntimacy) {
        this.newIntimacy = newIntimacy;
    }

    public void setVariate(int variate) {
        this.variate = variate;
    }
}
