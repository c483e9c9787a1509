/*
 * Serializable generic bean pairing a payload of type T with an int jumpCode, through plain
 * getters and setters.
 */
package com.torbenia.wwdz.ui.account.model;

import java.io.Serializable;

public class LoginCallBackJumpBean <T> implements Serializable{
    /**
     * Typed as T, so serializing the bean fails at runtime if the stored object is not
     * Serializable.
     */
    private T data;
    private int jumpCode;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getJumpCode() {
        return jumpCode;
    }

    public void setJumpCode(int jumpCode) {
        this.jumpCode = jumpCode;
    }
}
