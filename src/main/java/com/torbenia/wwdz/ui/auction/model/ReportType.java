package com.torbenia.wwdz.ui.auction.model;

import java.io.Serializable;

/**
 * One report reason: its type code (sent as reasonType), its text, and whether it is the one
 * picked in the list.
 */
public class ReportType implements Serializable {
    private int type;
    private String desc;
    private boolean check;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
