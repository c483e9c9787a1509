/*
 * Serializable holder of a deal message setting: an int type, two flags and a jump URL, all
 * primitives or a String, so nothing else needs serializing.
 */
package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

public class DealMessageModel implements Serializable {

    /**
     * Only 3, 4 and 5 are named here; setType stores any other int unchecked, and an unset type
     * reads as 0.
     */
    private int type; //3 竞拍咨询，4 议价咨询，5交易保障
    private boolean saveClick; //保存点击弹窗
    private boolean intercept; //未登录时，拦截
    /**
     * May be null; getJumpUrl returns it unchanged, with no empty-string default.
     */
    private String jumpUrl;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getType() {
        return type;
    }

    public boolean isIntercept() {
        return intercept;
    }

    public boolean isSaveClick() {
        return saveClick;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setSaveClick(boolean saveClick) {
        this.saveClick = saveClick;
    }

    public void setType(int type) {
        this.type = type;
    }
}
