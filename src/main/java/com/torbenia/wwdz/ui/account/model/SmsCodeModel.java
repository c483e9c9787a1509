package com.torbenia.wwdz.ui.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * Result of requesting an SMS verification code.
 */
public class SmsCodeModel implements Serializable {
    private int type;
    private String msg;

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
