/*
 * Holds a shop's three service ratings, a jump link, item and shop ids, and some loosely typed
 * extras, with no annotations. Only detailResource has a setter. Every other field keeps its Java
 * default (0 or null) unless filled by reflection-based parsing.
 */
package com.torbenia.wwdz.ui.goods.model;

import java.util.Map;

public class ShopDsrModel {
    //描述相符
    private int productFitLevel;
    //卖家服务
    private int customerServiceLevel;
    //物流服务
    private int deliverySpeedLevel;
    //跳转链接
    private String jumpUrl;

    //商品id
    private String itemId;
    //店铺id
    private String shopId;

    /**
     * An untyped map whose values are whatever objects the parser produced, so callers must cast
     * each value before use.
     */
    private Map<String,Object> closedShopBanVO;

    public Map<String, Object> getClosedShopBanVO() {
        return closedShopBanVO;
    }

    private int type;

    private String  extra;

    private String detailResource;

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }

    public String getItemId() {
        return itemId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setDetailResource(String detailResource) {
        this.detailResource = detailResource;
    }

    public String getDetailResource() {
        return detailResource;
    }

    public int getCustomerServiceLevel() {
        return customerServiceLevel;
    }

    public int getDeliverySpeedLevel() {
        return deliverySpeedLevel;
    }

    public int getProductFitLevel() {
        return productFitLevel;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
