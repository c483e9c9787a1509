/*
 * Holds an order notice: a resource id, a type code, a description, and a list of Detail entries,
 * each with one string value. Only getters exist.
 */
package com.torbenia.wwdz.ui.order.model;

import java.util.List;

public class OrderNoticeModel {
    private int resourceId;
    private int type;
    private String desc;
    private List<Detail> detail;

    public int getResourceId() {
        return resourceId;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public class Detail {
        private String val;

        public String getVal() {
            return val;
        }
    }
}
