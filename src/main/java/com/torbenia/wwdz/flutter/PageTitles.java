/*
 * Holds the default title for each Flutter page route name, filled once when the class loads.
 * FlutterInitializer takes this map as its titleOverrides. It uses it to add titles missing from
 * the remote config and to fill remote entries whose value is blank.
 */
package com.torbenia.wwdz.flutter;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一管理所有走flutterbooster框架的页面标题
 */
class PageTitles {

    /**
     * A mutable HashMap shared by reference. Anything changed through
     * FlutterInitializer.titleOverrides shows up here too.
     */
    static final Map<String, String> pageTitles = new HashMap<>();

    static {
        pageTitles.put("immersive", "沉浸式详情");
        pageTitles.put("detailNormal", "一口价详情");
        pageTitles.put("detailAuction", "拍品详情");
        pageTitles.put("detailNewChannelAuction", "精选拍品详情页");
        pageTitles.put("gallery", "查看大图");
        pageTitles.put("offerPricePage", "拍品出价页面");
        pageTitles.put("orderMergePaySettlement", "订单结算_合并支付");
        pageTitles.put("orderSettlement", "订单结算");
        pageTitles.put("orderSearch", "买家订单搜索");
        pageTitles.put("c2cSearchPage", "C2C搜索页面");
        pageTitles.put("c2cSearchResultPage", "C2C搜索结果页");
        pageTitles.put("c2cSearchSuggestPage", "C2C搜索中间页");
        pageTitles.put("c2cMainPage", "C2C频道页");
        pageTitles.put("c2cDetailPage", "C2C商品详情页");
        pageTitles.put("mineOrderList", "买家订单列表");
        pageTitles.put("mineOrderDetail", "买家订单详情");
        pageTitles.put("logisticDetail", "物流详情");
        pageTitles.put("shopBan", "店铺封禁页");
        pageTitles.put("shareDialog", "分享");
        pageTitles.put("sharePage", "分享_新");
        pageTitles.put("shareBridgePage", "分享_中间页");
        pageTitles.put("updateNickname", "修改昵称");
        pageTitles.put("accountSecurity", "账号安全");
        pageTitles.put("communityDetail", "帖子详情");
    }
}
