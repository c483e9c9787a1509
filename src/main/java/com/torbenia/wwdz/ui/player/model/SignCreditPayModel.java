/*
 * Wraps a single string, aliData, returned as stored and possibly null.
 */
package com.torbenia.wwdz.ui.player.model;

public class SignCreditPayModel {

    private String aliData;

    public String getAliData() {
        return aliData;
    }
}
