/*
 * Carries one boolean unsign result, false when never set.
 */
package com.torbenia.wwdz.ui.player.model;

public class UnSignCreditModel {

    private boolean unSignResult;

    public boolean isUnSignResult() {
        return unSignResult;
    }

}
