/*
 * One label with an int id, a text and a URL string, plus a selected flag. Every field has a plain
 * getter and setter with no checks, so null text or a null URL is accepted.
 */
package com.torbenia.wwdz.ui.community.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class InterestLabelModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int labelId;
    private String labelDesc;
    private String labelUrl;
    /**
     * Starts false, and only setSelected changes it. Nothing here counts selections across labels.
     */
    private boolean selected;

    public String getLabelDesc() {
        return labelDesc;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
