/*
 * Serializable holder for a customer-service entry: a title, an item's title, picture address,
 * description and price strings, a detail id and an int type. Only title starts with a value, a
 * preset label, so getTitle returns non-null unless setTitle(null) is called. The other strings
 * start null and type starts at 0.
 */
package com.torbenia.wwdz.model;

import java.io.Serializable;

public class Wy7yKfBean implements Serializable {
    // 标题
    private String title = "联系客服";
    private String qyTitle;
    //图片地址
    private String qyPic;
    //描述
    private String qyDesc;
    //价格
    private String qyPrice;
    private String detailId;
    /**
     * No type codes are defined in this class, and the value is stored exactly as given.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQyTitle() {
        return qyTitle;
    }

    public void setQyTitle(String qyTitle) {
        this.qyTitle = qyTitle;
    }

    public String getQyPic() {
        return qyPic;
    }

    public void setQyPic(String qyPic) {
        this.qyPic = qyPic;
    }

    public String getQyDesc() {
        return qyDesc;
    }

    public void setQyDesc(String qyDesc) {
        this.qyDesc = qyDesc;
    }

    public String getQyPrice() {
        return qyPrice;
    }

    public void setQyPrice(String qyPrice) {
        this.qyPrice = qyPrice;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
