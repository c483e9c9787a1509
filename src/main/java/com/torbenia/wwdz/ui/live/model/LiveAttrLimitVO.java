/*
 * Carries min and max limits for each editable goods field, read from JSON through Gson. Each
 * SerializedName key matches its field name here.
 */
package com.torbenia.wwdz.ui.live.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveAttrLimitVO implements Serializable {
    @SerializedName("markupRange")
    public GoodsEditItemLimit markupRange;//加价幅度
    @SerializedName("masterName")
    public GoodsEditItemLimit masterName;//作者
    @SerializedName("referPrice")
    public GoodsEditItemLimit referPrice;//参考价格
    @SerializedName("salePrice")
    public GoodsEditItemLimit salePrice;//出售价格
    @SerializedName("startPrice")
    public GoodsEditItemLimit startPrice;//起拍价格
    @SerializedName("stock")
    public GoodsEditItemLimit stock;//库存数量
    @SerializedName("title")
    public GoodsEditItemLimit title;//商品标题

    /**
     * max and min are plain ints that stay 0 when the JSON omits them. Nothing here checks that
     * min does not exceed max.
     */
    public static class GoodsEditItemLimit{
        public int max;
        public int min;
    }
}
