/*
 * Holds the investment search card data that Gson fills from JSON, matching each field to the key
 * in its @SerializedName. The class is final and has getters only, so once parsed its values are
 * read but not changed through this class; SearchService.channelWine returns it inside a
 * WwdzNetResponse.
 */
package com.torbenia.wwdz.ui.search.model;

import com.google.gson.annotations.SerializedName;

public final class SearchWineModel {

    @SerializedName("investmentId")
    private String investmentId;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("wineImageUrl")
    private String wineImageUrl; // 资源图片
    @SerializedName("wineTitle")
    private String wineTitle; // 资源名称/标题
    @SerializedName("resTitleImage")
    private String resTitleImage; // 资源标题图
    @SerializedName("entryDesc")
    private String entryDesc; // 资源描述
    @SerializedName("salePrice")
    private String salePrice; // 售卖价
    @SerializedName("lowPriceOfFullNet")
    private String lowPriceOfFullNet; // 低价位全网价
    @SerializedName("wineTagurl")
    private String wineTagurl;  // 资源标签图片
    @SerializedName("bgImage")
    private String bgImage;     // 背景图
    /**
     * The JSON key includes the trailing underscore, so the serialized name must keep it to match.
     */
    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;
    /**
     * A primitive boolean stays false when the key is missing from the JSON, so the shop card is
     * hidden by default; showTopRes behaves the same way.
     */
    @SerializedName("showShop")
    private boolean showShop; // 是否展示店铺卡片
    @SerializedName("showTopRes")
    private boolean showTopRes; // 是否展示顶部中卡片
    /**
     * Colors are raw strings, and their format is not checked here.
     */
    @SerializedName("bgStartColor")
    private String bgStartColor;// 背景开始颜色
    @SerializedName("bgEndColor")
    private String bgEndColor;// 背景结束颜色
    @SerializedName("tabColor")
    private String tabColor; // 右上角标签颜色

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public boolean isShowShop() {
        return showShop;
    }

    public boolean isShowTopRes() {
        return showTopRes;
    }

    public String getBgEndColor() {
        return bgEndColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getBgStartColor() {
        return bgStartColor;
    }

    public String getEntryDesc() {
        return entryDesc;
    }

    public String getInvestmentId() {
        return investmentId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLowPriceOfFullNet() {
        return lowPriceOfFullNet;
    }

    public String getResTitleImage() {
        return resTitleImage;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getTabColor() {
        return tabColor;
    }

    public String getWineImageUrl() {
        return wineImageUrl;
    }

    public String getWineTagurl() {
        return wineTagurl;
    }

    public String getWineTitle() {
        return wineTitle;
    }
}
