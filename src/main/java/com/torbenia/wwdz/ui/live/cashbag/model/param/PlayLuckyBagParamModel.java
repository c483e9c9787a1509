/*
 * Request body shared by the six room and bag calls in LuckyBagService: draw, live bag, status,
 * draw detail and the two record queries. Gson writes each field under the key named in its
 * SerializedName annotation. The paging fields matter for the two record queries, which return
 * ListData pages.
 */
package com.torbenia.wwdz.ui.live.cashbag.model.param;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

/**
 * @Description 直播间红包请求参数
 */
public class PlayLuckyBagParamModel extends WwdzNetRequest {

    /**
     * 直播间ID
     */
    @SerializedName("roomId")
    private String roomId;
    /**
     * 红包ID
     */
    @SerializedName("luckyBagId")
    private String luckyBagId;
    /**
     * 第幾頁
     */
    @SerializedName("pageIndex")
    private int pageIndex;
    /**
     * 每頁條數
     */
    @SerializedName("pageSize")
    private int pageSize;

    public String getLuckyBagId() {
        return luckyBagId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setLuckyBagId(String luckyBagId) {
        this.luckyBagId = luckyBagId;
    }

    /**
     * pageIndex and pageSize are primitive ints, so a request that never sets them sends 0 for
     * both rather than leaving the keys out.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
