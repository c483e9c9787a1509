/*
 * Pairs a selected tab type with an origin code, both plain ints with no validation.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.model;

public class TabSelectInfo {
    private int origin;
    private int selTabType;

    /**
     * Takes selTabType first and origin second, the reverse of the field order.
     */
    public TabSelectInfo(int selTabType, int origin) {
        this.selTabType = selTabType;
        this.origin = origin;
    }

    public int getOrigin() {
        return this.origin;
    }

    public int getSelTabType() {
        return this.selTabType;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setSelTabType(int selTabType) {
        this.selTabType = selTabType;
    }
}
