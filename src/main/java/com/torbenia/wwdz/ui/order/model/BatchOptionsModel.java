package com.torbenia.wwdz.ui.order.model;

import java.io.Serializable;

/**
 * One option of the batch-send filter: sendCode value and label.
 */
public class BatchOptionsModel implements Serializable {
    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
