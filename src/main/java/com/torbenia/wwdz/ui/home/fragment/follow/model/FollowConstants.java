/*
 * Groups integer codes for the follow feed. The first block holds category codes, including a
 * default value and a not-logged-in value. The second block holds card types that match
 * DataListBean's type field, plus a divider value. The blocks reuse numbers, such as 2 for both
 * LIVE and CARD_TYPE_SHOP_LIVING, so a value only has meaning next to the field it is compared
 * with.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.model;

/**
 * The card-type values must stay equal to the cases in DataListBean.getModuleDtoObject. That
 * method parses types 1 to 7, 12 to 15, 17, 18 and 20, and has no case for CARD_TYPE_AUCTION (16)
 * or DIVIDER (999), so those return null there.
 */
public class FollowConstants {

    /** 默认 **/
    public static final int DEFAULT = -999;
    /** 未登录 **/
    public static final int UN_LOGIN = 11;
    /** 全部 **/
    public static final int ALL = 1;
    /** 直播 **/
    public static final int LIVE = 2;
    /** 商品 **/
    public static final int GOODS = 3;
    /** 社区 **/
    public static final int COMMUNITY = 4;
    /** 商家 **/
    public static final int SHOP = 5;
    /** 拍卖 **/
    public static final int AUCTION = 6;
    /** VIP甄选 **/
    public static final int VIP_SELECTED = 7;

    /** 分割线 **/
    public final static int DIVIDER = 999;
    /** 卡片类型-视频模版 **/
    public final static int CARD_TYPE_VIDEO = 1;
    /** 卡片类型-商家-商家直播 **/
    public final static int CARD_TYPE_SHOP_LIVING = 2;
    /** 卡片类型-商家-商家发布的动态 **/
    public final static int CARD_TYPE_SHOP_NEWS = 3;
    /** 卡片类型-社区-推荐直播 **/
    public final static int CARD_TYPE_REC_LIVES = 4;
    /** 卡片类型-社区-推荐商品 **/
    public final static int CARD_TYPE_REC_GOODS = 5;
    /** 卡片类型-社区-推荐商家 **/
    public final static int CARD_TYPE_REC_SHOPS = 6;
    /** 卡片类型-普通商品 **/
    public final static int CARD_TYPE_SHOP_GOODS = 7;
    /** 卡片类型-拍卖 **/
    public final static int CARD_TYPE_AUCTION = 16;
    /** 卡片类型-VIP甄选 **/
    public final static int CARD_TYPE_VIP_SELECTED_GOODS = 20;
    /** 卡片类型-归属用户-常逛商店 **/
    public final static int CARD_TYPE_OFTEN_SHOPS = 13;
    /** 卡片类型-归属用户-玩家圈（玩主、鉴定师） **/
    public final static int CARD_TYPE_PLAYER_CIRCLE = 14;
    /** 卡片类型-归属用户-参与的话题 **/
    public final static int CARD_TYPE_JOINED_TOPIC = 15;
    /** 卡片类型-归属用户-我的常逛 **/
    public final static int CARD_TYPE_MINE_OFTEN = 17;
    /** 卡片类型-归属用户-精选捡漏 **/
    public final static int CARD_TYPE_PICK_GOODS = 18;
    /** 卡片类型-归属用户-推荐达人 **/
    public final static int CARD_TYPE_REC_TALENTS = 12;

}
