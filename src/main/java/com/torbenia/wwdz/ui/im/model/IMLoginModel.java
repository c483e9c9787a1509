/*
 * Plain holder for an identifier string and a sign string with getters and setters; unlike its
 * neighbours it is not Serializable.
 */
package com.torbenia.wwdz.ui.im.model;

public class IMLoginModel{

    private String identifier;
    private String sign;

    public String getIdentifier() {
        return identifier;
    }

    public String getSign() {
        return sign;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
