/*
 * Relative endpoint paths, grouped by feature into regions and kept as String constants for
 * building request URLs. Every value starts with a slash, so it fits after a base URL without a
 * trailing slash, such as the ones ApiHost.getBaseUrl returns. Most paths start with /api/, but
 * /media/ and /content/ paths sit beside them, so each value carries its whole prefix and no
 * shared root is added here. ITEM_DETAIL and GET_AUCTION_DETAIL, unlike the rest, end with a
 * slash. POST_SHARE_CODE sits in the last region without the @Deprecated mark its neighbours
 * carry.
 */
package com.torbenia.wwdz.util.okhttp.api;

/**
 * Fields of an interface are implicitly public static final, so each path is a compile-time
 * constant: classes that use it get the text copied in when they are compiled, and a changed value
 * reaches them only when they are recompiled. A class implementing this interface can use the
 * names without the ApiPath prefix.
 */
public interface ApiPath {

    // region -------------------- 服务器图片上传
    /** 服务器图片上传 */
    String UPLOAD_SHOP_IMAGE = "/media/image/put";
    /** 服务器视频上传 */
    String UPLOAD_SHOP_VIDEO = "/media/image/putVideo";

    /** 服务器图片上传 - 社区 */
    String UPLOAD_COMMUNITY_IMAGE = "/api/ctmedia/image/put";
    /** 服务器视频上传 - 社区 */
    String UPLOAD_COMMUNITY_VIDEO = "/api/ctmedia/image/putVideo";
    /** 日志上传 */
    String UPLOAD_LOG_FILE = "/media/image/putLog";
    //endregion

    // region -------------------- 点赞 &评论
    /** 评论列表 */
    String COMMENT_LIST = "/api/content/web/app/v1/userComments/get";
    /** 评论列表带置顶评论 */
    String COMMENT_LIST_TOP = "/api/content/web/app/v1/userComments/get/comment";
    /** 置顶评论 */
    String TOP_COMMENT = "/api/content/web/app/v1/userComments/stick";
    /** 取消置顶 */
    String CANCEL_TOP_COMMENT = "/api/content/web/app/v1/userComments/cancelStick";
    /** 删除评论 */
    String DEL_COMMENT = "/api/content/web/app/v1/userComments/del";
    /** 踢出私聊 */
    String ADD_TO_BLACK = "/api/content/web/app/v1/userComments/black";
    /** 评论点赞 */
    String PRAISE_USER_COMMENT = "/api/content/web/app/v1/userComments/praise";
    /** 取消点赞 */
    String PRAISE_USER_COMMENT_CANCEL = "/api/content/web/app/v1/userComments/unpraise";
    /** 评论帖子 */
    String ADD_COMMENT = "/api/content/web/app/v1/userComments/add";
    /** 获取填写鉴定资料入口 */
    String GET_ARPPRISER_OPEN = "/api/content/web/app/v1/Appraisal/entrance";
    /** 快速评论 */
    String FAST_COMMENT = "/content/mixComment/easyComments";
    /** 评论提示 */
    String COMMENT_HINT = "/api/content/web/app/v1/userComments/hint";
    /** 发评论新手任务提示 */
    String COMMENT_TIP = "/api/content/web/app/v1/task/tips/comment";
    /** 视频点赞 收藏*/
    String VIDEO_INTERACTIVE = "/api/content/web/app/v1/video/interactive";

    /** 视频关联物品 */
    String VIDEO_RELATED_ITEM = "/api/content/web/app/v1/video/related/item";
    //endregion

    //region -------- 举报相关
    /**
     * 投诉入口，投诉对象是买家还是卖家
     */
    String COMMENT_COMPLAIN_REQUEST = "/api/content/web/app/v1/complaint/complaint";
    /**
     * Shares the /api/content/web/app/v1/complaint/ prefix with the complaint entry above; nothing
     * here derives one from the other, so a change to that base path has to be made in both
     * values.
     */
    String GET_COMPLAIN_LABEL = "/api/content/web/app/v1/complaint/getLabelList";
    //endregion

    //region -------------------- 补丁
    /**
     * 获取补丁信息
     */
    String FETCH_PATCH_INFO = "/api/activity/update/regulatePatch";
    //endregion

    /**
     * 购买成功，发送商品Id
     */
    String POST_CLIENT = "/api/activity/delivery/click";

    /**
     * APP注册上报clientId和badge
     */
    String POST_SAVE_RELATION = "/api/notify/getui/saveRelation";
    /**
     * APP退出上报清除badge,clientId
     */
    String POST_DEL_RELATION = "/api/notify/getui/delRelation";

    //region -------------------- 直播分享码相关
    /* 获取直播分享码 */
    String GET_XCX_CODE = "/media/xcx/getXcxCode";
    //endregion

    //region -------------------- 晒物相关
    /**
     * 发布晒物信息
     */
    String SHOW_TREAUSURE_PUBLISH = "/api/content/web/app/v1/order/add";
    /**
     * 获取已经开箱晒物信息
     */
    String SHOW_TREAUSURE_GET = "/api/content/web/app/v1/order/openOrderContent";
    //endregion

    //region -------------------- 社区视频相关
    /**
     * 服务器端转码接口
     */
    String COMMUNITY_VIDEO_ORDER = "/api/content/web/app/v2/video/order";
    //endregion

    //region -------------------- delete 不再维护
    /**
     * 社区鼓励语提醒定时请求接口
     */
    @Deprecated
    String COMMUNITY_ENCOURAGE_ALERT = "/api/content/web/app/v1/encourage/alert";
    /**
     * （店铺）分享 生成分享码—分享二维码接口
     */
    String POST_SHARE_CODE = "/media/share/shareIt";
    /**
     * 直播相关接口：我的直播间：店铺列表
     */
    @Deprecated
    String LIVE_SHOP = "/api/live/liveShop/liveShop";
    /**
     * 直播相关接口：直播间：弹出卡片
     */
    @Deprecated
    String LIVE_SEND_CARD = "/api/live/wwdzlive/liveSendCard";
    /**
     * 直播相关接口：我的直播间：遗珠物品上传页面提交ItemID到店铺
     */
    @Deprecated
    String USERITEM_ADDUSERITEMTOSHOP = "/api/shop/v2/userItem/addUserItemToShop";
    /**
     * 鉴定相关接口：我的直播间，文拍物品详情页：一键上架
     */
    @Deprecated
    String ITEM_TO_ON_SHELF = "/api/item/item/toOnShelf";
    /**
     * 鉴定相关接口：我的直播间，文拍物品详情页：新版下架物品 文博专用
     */
    @Deprecated
    String SHOP_ONLINEOROFFLINESHOPITEM = "/api/item/offlineShopItem";
    /**
     * 鉴定相关接口：我的直播间，文拍物品详情页：新版编辑物品信息 文博专用
     */
    @Deprecated
    String ITEM_CHECK_INFO_V2 = "/api/item/initAddOrUpdateItem/v2/checkInfo";
    /**
     * 文拍相关接口：我的直播间，文拍物品详情页：老版编辑物品信息 文博专用
     */
    @Deprecated
    String ITEM_DETAIL = "/api/item/detail/normal/";
    /**
     * 文拍相关接口：我的直播间，文拍物品详情页：拍物品详情页：老版 文博专用
     */
    @Deprecated
    String GET_AUCTION_DETAIL = "/api/item/detail/auction/";
    /**
     * 文拍相关接口：我的直播间，文拍物品详情页：拍中一口价物品上架 文博专用
     */
    @Deprecated
    String GET_AUCTION_UP_SHELF = "/api/shop/v2/auctionItem/addAuctionItemToShop";
    /**
     * service：保存玩家店铺积分
     */
    @Deprecated
    String ADD_SHOP_SCORE = "/api/activity/userPlayerShop/addShopScore";
    //endregion

}
