/*
 * Holds one switch entry as a key string and a value string, both returned as stored, so either
 * reads null when it was never set.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import java.io.Serializable;

public class SwitchVOListBean implements Serializable {
    private String switchKey;
    private String switchValue;

    public String getSwitchKey() {
        return switchKey;
    }

    public String getSwitchValue() {
        return switchValue;
    }

    public void setSwitchKey(String switchKey) {
        this.switchKey = switchKey;
    }

    public void setSwitchValue(String switchValue) {
        this.switchValue = switchValue;
    }
}
