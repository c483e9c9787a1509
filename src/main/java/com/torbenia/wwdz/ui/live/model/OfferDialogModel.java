/*
 * Pairs an int type with a BodyBean. toString prints both as OfferDialogModel{type=1,
 * bodyBean=...}, where the body part shows BodyBean's own toString, or null when unset.
 */
package com.torbenia.wwdz.ui.live.model;

import com.torbenia.wwdz.ui.im.model.BodyBean;

public class OfferDialogModel {

    private int type;
    private BodyBean bodyBean;

    public BodyBean getBodyBean() {
        return bodyBean;
    }

    public int getType() {
        return type;
    }

    public void setBodyBean(BodyBean bodyBean) {
        this.bodyBean = bodyBean;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "OfferDialogModel{" +
                "type=" + type +
                ", bodyBean=" + bodyBean +
                '}';
    }
}
