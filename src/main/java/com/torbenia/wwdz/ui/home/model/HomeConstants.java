package com.torbenia.wwdz.ui.home.model;

/**
 * 首页接口返回数据常量
 */
public class HomeConstants {
    /**
     * 分类=>顶部轮播图
     */
    public static final int TYPE_HEAD_CYCLE_BANNER = 101;
    /**
     * 分类=>宝贝严选入口
     */
    public static final int TYPE_HEAD_JIANZHENBAO = 102;
    /**
     * (列表)=>楼层活动
     */
    public static final int TYPE_HEAD_ACTIVITY_LIST = 103;
    /**
     * (列表)=>单个广告
     */
    public static final int TYPE_HEAD_ADVERTISEMENT = 104;
    /**
     * 分类=>宣传胶囊
     */
    public static final int TYPE_HEAD_ADVERTISEMENT_CAPSULE = 106;
    /**
     * (列表)=>新人专享
     */
    public static final int TYPE_NEW_USER_ENJOY = 107;
    /**
     * 聚宝福地 一元竞品
     */
    public static final int TYPE_HIGH_RETURN_AREA = 108;

    /**
     * 好物活动区，四大频道
     */
    public static final int TYPE_GOOD_ACTIVITY_AREA = 109;
    /**
     * 轮播拍卖消息
     */
    public static final int TYPE_CYCLE_MESSAGE = 110;

    /**
     * 一两千币充值特权的兜底显示
     */
    public static final int TYPE_RED_PACKAGE = 111;

    /**
     * 猜你喜欢
     */
    public static final int TYPE_GUESS_YOU_LIKE = 112;

    /**
     * 拍卖
     */
    public static final int TYPE_AUCTION = 3;

    /**
     * 一口价
     */
    public static final int TYPE_FIXED_PRICE = 2;
}
