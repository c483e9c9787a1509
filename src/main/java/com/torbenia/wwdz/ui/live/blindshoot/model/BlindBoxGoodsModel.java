/*
 * One row of the main mystery-box list, carried inside BlindBoxGoodsParentModel.queryResult. The
 * class has no setters and is only read through getters. The three price strings come back as an
 * empty string when unset, while every other reference getter may return null. itemOprButtonList
 * has the same element type that BlindBoxBottomListView.setBottomListData accepts.
 */
package com.torbenia.wwdz.ui.live.blindshoot.model;

import android.text.TextUtils;

import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.ui.live.model.LiveShoppingBagMysteryBoxModel;

import java.util.List;

/**
 * description:主页面 列表数据
 */
public class BlindBoxGoodsModel {

    private boolean isFristOffer;
    private List<QueryResult.ItemData.ItemOprBtn> itemOprButtonList;

    /**
     * Both stock counts are primitives, so they hold 0 if never assigned.
     */
    private int originStock;

    private int stock;

    private String title;

    private String startPriceStr;

    private String salePriceStr;

    private String markupRangeStr;

    private String image;

    private List<QueryResult.ItemData.ItemTag> itemTypeTagList;

    private QueryResult.ItemData.ItemTag itemTypeTag;

    private List<Integer> serviceMetas;

    private String extra;

    private String agentTraceInfo_;

    private LiveShoppingBagMysteryBoxModel mysteryBoxInfo;

    private int type;

    private String roomId;

    private String itemId;

    private String mysteryBoxId;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getExtra() {
        return extra;
    }

    public String getImage() {
        return image;
    }

    public String getItemId() {
        return itemId;
    }

    public List<QueryResult.ItemData.ItemOprBtn> getItemOprButtonList() {
        return itemOprButtonList;
    }

    public QueryResult.ItemData.ItemTag getItemTypeTag() {
        return itemTypeTag;
    }

    public List<QueryResult.ItemData.ItemTag> getItemTypeTagList() {
        return itemTypeTagList;
    }

    public String getMarkupRangeStr() {
        // Null or empty markup text is normalised to "" here, as are startPriceStr and
        // salePriceStr in their getters, so price labels never receive null.
        return TextUtils.isEmpty(markupRangeStr) ? "" : markupRangeStr;
    }

    public String getMysteryBoxId() {
        return mysteryBoxId;
    }

    public LiveShoppingBagMysteryBoxModel getMysteryBoxInfo() {
        return mysteryBoxInfo;
    }

    public int getOriginStock() {
        return originStock;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSalePriceStr() {
        return TextUtils.isEmpty(salePriceStr) ? "" : salePriceStr;
    }

    public List<Integer> getServiceMetas() {
        return serviceMetas;
    }

    public String getStartPriceStr() {
        return TextUtils.isEmpty(startPriceStr) ? "" : startPriceStr;
    }

    public int getStock() {
        return stock;
    }

    public String getTitle() {
        // Unlike the price getters, title, image, ids, tags and lists are returned as stored and
        // may be null.
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isFristOffer() {
        return isFristOffer;
    }

}
