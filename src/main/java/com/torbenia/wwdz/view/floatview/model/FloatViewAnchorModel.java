/*
 * Raw float-view reply, in which viewType selects the detail model and detail stays an unparsed
 * JSON tree until FloatViewUtil converts it.
 */
package com.torbenia.wwdz.view.floatview.model;

import com.google.gson.JsonElement;

import java.io.Serializable;

public class FloatViewAnchorModel implements Serializable {
    /**
     * Kept as a JsonElement, so one reply type can carry any detail shape.
     */
    private JsonElement detail;
    private int viewType;

    /**
     * 以json字符串返回detail,为空时返回空串,具体解析交给调用方
     */
    public String getDetail() {
        return detail == null ? "" : detail.toString();
    }

    public int getViewType() {
        return viewType;
    }

    public void setDetail(JsonElement detail) {
        this.detail = detail;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
