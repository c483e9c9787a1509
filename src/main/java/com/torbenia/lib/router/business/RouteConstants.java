package com.torbenia.lib.router.business;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.annotation.SchemeInfo;

/**
 * @Describe 提供所有的路由地址
 */
@Keep
public class RouteConstants {

    /**
     * Every mapping URI in the annotations below begins with this scheme, followed by the host
     * wwdz and a path. The annotations spell the literal out instead of referring to this field,
     * so editing the field does not change any of them.
     */
    public static final String SCHEME_WWDZ = "zdwh";
    /**
     * Plain route paths with no annotation of their own; "/video_upload" is also the path part of
     * the first URI mapped onto UPLOAD_VIDEO_AUTO.
     */
    public static final String PATH_UPLOAD_IMAGE = "/community/graphicUpload";
    public static final String PATH_UPLOAD_VIDEO = "/video_upload";

    /**
     * These four are parameter names, not paths, because they have no leading slash; "activityId"
     * is the first doc param of ADD_ACTIVITY_GOODS, and "itemId" is listed on AROUTER_IMMERSIVE,
     * WWCOMMUNITY_IDENTIY_PUBLISH and SHARE_REDUCE.
     */
    public static final String ACTIVITY_ID = "activityId";
    public static final String IS_LIVE_LUCKY_BAG = "is_live_lucky_bag";
    public static final String ITEM_TYPE = "itemType";
    public static final String ITEM_ID = "itemId";

    /**
     * "/show/treasure" is the path part of the only URI annotated onto SHOW_TREASURE_UPLOAD_AUTO;
     * this field itself carries no annotation.
     */
    public static final String SHOW_TREASURE = "/show/treasure";
    /**
     * 活动报名
     */
    public static final String PATH_ACTIVITY_LIST = "/activity/signup";

    /**
     * 鉴别结果
     */
    public static final String APPRAISAL_RESULT = "/appraisal/result";

    /**
     * 登录
     */
    public static final String PATH_ACTIVITY_LOGIN = "/mine/login";

    /**
     * 交易记录
     */
    @SchemeInfo(
            doc_name = "交易记录",
            doc_params = "incomeType",
            mapping = "zdwh://wwdz/mine/newIncome"
    )
    public static final String PATH_ACTIVITY_NEW_INCOME = "/mine/newIncome";

    /**
     * 交易记录详情
     */
    public static final String PATH_ACTIVITY_NEW_INCOME_ITEM_DETAIL = "/mine/newIncomeItemDetail";
    @SchemeInfo(
            mapping = "zdwh://wwdz/mine/newIncomeItemDetail"
    )
    public static final String NEW_INCOME_ITEM_DETAIL_AUTO = "/app/new_income_item_detail";
    /**
     * "incomeType" is the single doc param declared for PATH_ACTIVITY_NEW_INCOME; the detail-id
     * key appears in no annotation in this class.
     */
    public static final String INCOME_TYPE = "incomeType";
    public static final String INCOME_DETAIL_ID = "incomeDetailId";

    /**
     * 微信
     */
    public static final String LOGIN_WX_USERINFO = "login_wx_user_info";
    /**
     * Bare extra names; the Bundle key is the string value, so code outside Java that reads these
     * extras must use "userId" and "redirectUrl" exactly, with matching case.
     */
    public static final String USERID = "userId";
    public static final String REDIRECT_URL = "redirectUrl";

    /**
     * The mapping path here is identical to the field's own value, so the URI and the route path
     * correspond one to one. AROUTER_BIND_WX further down has no annotation.
     */
    @SchemeInfo(
            doc_name = "绑定微信账号",
            mapping = "zdwh://wwdz/mine/bindWxAccount"
    )
    public static final String MINE_BIND_WX_ACCOUNT = "/mine/bindWxAccount";

    /**
     * The URI on APPRAISE_AUTO ends in "/live/appraisalMain", which is this field's value, while
     * APPRAISE_AUTO itself points to "/app/appraise".
     */
    public static final String PATH_APPRAISE = "/live/appraisalMain";
    @SchemeInfo(
            mapping = "zdwh://wwdz/live/appraisalMain"
    )
    public static final String APPRAISE_AUTO = "/app/appraise";

    /**
     * The field name and the stored key differ: the extra is written and read as
     * "isItemApplyClosed", and that string is what a reader must match.
     */
    public static final String ACTIVITY_APPLY_CLOSED = "isItemApplyClosed";

    /**
     * "url" is also the doc param on HALF_AUCTION_RECORD, so both name the same extra key.
     */
    public static final String EXTRA_JUMP_URL = "url";
    public static final String PATH_WEEX_DIALOG = "/dialog/weex";
    /**
     * This value is identical to AROUTER_UPDATE further down, which holds the annotation; the two
     * fields compare equal with String.equals.
     */
    public static final String PATH_ACTIVITY_UPDATE = "/app/update";

    /**
     * "orderNo" is the first doc param of UNIFY_PAY, and "/unify_pay" is the path of the first URI
     * mapped onto UNIFY_PAY, whose own value is "/pay/unify_pay".
     */
    public static final String ORDER_NO = "orderNo";
    public static final String PATH_ACTIVITY_UNIFY_PAY = "/unify_pay";

    /**
     * 首页-主页
     */
    @SchemeInfo(
            doc_name = "首页",
            doc_params = {
                    "firstTabType", // 一级Tab
                    "secondTabType" // 二级Tab
            },
            mapping = {
                    "zdwh://wwdz/main",
                    "zdwh://wwdz/home"
            }
    )
    public static final String HOME_MAIN = "/home/main";


    @SchemeInfo(
            doc_name = "首页",
            doc_params = {
                    "firstTabType", // 一级Tab
                    "secondTabType" // 二级Tab
            },
            mapping = {
                    "zdwh://wwdz/main",
                    "zdwh://wwdz/home"
            }
    )
    public static final String HOME_NEW_MAIN = "/home/new/main";

    /**
     * 首页直播
     */
    @SchemeInfo(
            doc_name = "直播",
            doc_params = {
                    "firstTabType" // 一级Tab
            },
            mapping = {
                    "zdwh://wwdz/home/live"
            }
    )
    public static final String AROUTER_HOME_LIVE = "/home/live";

    /**
     * 首页社区圈子
     */
    public static final String MAIN_COMMUNITY_CIRCLE = "/home?firstTabType=community&secondTabType=circle";

    /**
     * Two URIs with different second segments, wall and mine, are both declared for
     * "/app/home/follow".
     */
    @SchemeInfo(
            doc_name = "我的-关注收藏",
            mapping = {
                    "zdwh://wwdz/wall/collect",
                    "zdwh://wwdz/mine/collect"
            }
    )
    public static final String AROUTER_HOME_FOLLOW = "/app/home/follow";

    /**
     * No annotation lists a URI for this path, and its first segment "WwHomeMain" is mixed case;
     * route strings are compared exactly, so case matters.
     */
    public static final String AROUTER_HOME_FOLLOW_NEW = "/WwHomeMain/home/follow";

    /**
     * Two URIs from different prefixes, app/classify and mall/classify, both lead to
     * "/mall/classify", which also equals the path of the second URI.
     */
    @SchemeInfo(
            doc_name = "分类页",
            mapping = {
                    "zdwh://wwdz/app/classify",
                    "zdwh://wwdz/mall/classify"
            }
    )
    public static final String CLASSIFY = "/mall/classify";
    /**
     * "/splash" is the path of the URI annotated on SPLASH_AUTO, which itself points to
     * "/app/splash".
     */
    public static final String PATH_SPLASH = "/splash";
    @SchemeInfo(
            mapping = "zdwh://wwdz/splash"
    )
    public static final String SPLASH_AUTO = "/app/splash";
    /**
     * "/main" is the path of the first URI on HOME_MAIN and HOME_NEW_MAIN, while neither of those
     * fields has this value.
     */
    public static final String PATH_MAIN_TAB = "/main";
    /**
     * "pay_result_handle" is one of the six doc params of UNIFY_PAY; the two keys after it are
     * camel case, and keys are matched with their exact case.
     */
    public static final String PAY_RESULT_HANDLE = "pay_result_handle";
    public static final String PAY_RESULT_NO_OPERATION = "payResultNoOperation";

    public static final String PAY_RESULT_TARGET_URL = "targetUrl";

    /**
     * 分销搜索结果
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/distribution/searchResult"
    )
    public static final String ACTIVITY_SALE_SEARCH_RESULT = "/static/saleSearchResult";

    /**
     * A key and one value that may be stored under it: a detail page opened with
     * goodDetailFromType equal to "guessLike".
     */
    public static final String GOOD_DETAIL_FROM_TYPE = "goodDetailFromType";
    public static final String GOOD_DETAIL_FROM_TYPE_GUESS_LIKE = "guessLike";

    /**
     * 直播间ID
     */
    public static final String ROOM_ID = "roomId";
    /**
     * "type" is also the value of AUCTION_INDEX, AUCTION_TYPE and MAIN_INDEX. In one Bundle or
     * Intent they share a single slot, and a later put under "type" replaces an earlier one.
     */
    public static final String ROOM_TYPE = "type";
    /**
     * "openScene" and "tipMsg" are doc params of LIVE_USER_ROOM_REFACTOR, and "unLivingJumpUrl" is
     * a doc param of LIVE_PREVIEW_ROOM.
     */
    public static final String ROOM_OPEN_SCENE = "openScene";
    public static final String ROOM_TIP_MSG = "tipMsg";
    public static final String ROOM_UN_LIVING_JUMP_URL = "unLivingJumpUrl";
    public static final String ROOM_ROUTER_URL = "roomRouterUrl";
    /**
     * This key is snake case while its neighbours are camel case; keys are matched exactly, so the
     * underscores are part of the name.
     */
    public static final String ROOM_IS_SETTING_SUCCESS = "room_is_setting_success";

    /**
     * The key is the singular "param"; the doc param on PAY_RESULT is "params", so the two name
     * different extras.
     */
    public static final String PARAM_JSON = "param";

    /**
     * 订单支付需要参数
     */
    public static final String OPERATE_TYPE = "operateType";
    /**
     * "payWayList" is a doc param of UNIFY_PAY; "previewId" appears in no annotation here.
     */
    public static final String PAY_WAY_LIST = "payWayList";
    public static final String EXTRA_PREVIEW_ID = "previewId";


    /**
     * Five doc params: "shopId" and "itemId" match SHOP_ID and ITEM_ID, while "traceId" is a
     * different string from TRACE_ID, which is "trace_id".
     */
    @SchemeInfo(
            doc_name = "212沉浸式",
            doc_params = {
                    "shopId",
                    "itemId",
                    "sourceSceneId",
                    "traceId",
                    "shopUserId"
            },
            mapping = {
                    "zdwh://wwdz/mall/ChannelImmersive"
            }
    )
    public static final String AROUTER_IMMERSIVE = "/app/immersive";

    /**
     * "secondCateId" is the second doc param of LIVE_LIST_PAGE, whose first is "firstCateId"
     * rather than the "cateId" held here.
     */
    public static final String ROOM_CATE_ID = "cateId";
    public static final String ROOM_SECOND_CATE_ID = "secondCateId";
    //用户邀请码
    public static final String ROOM_INVITATION_CODE = "inviteCode";

    /**
     * 直播间
     */
    @SchemeInfo(
            doc_name = "直播间",
            doc_params = {
                    "roomId",
                    "h5Param",
                    "openScene",
                    "tipMsg"
            },
            mapping = {
                    "zdwh://wwdz/live_room",
                    "zdwh://wwdz/live/room",
                    "zdwh://wwdz/live/userroom",
                    "zdwh://wwdz/live/userRoomRefactor"
            }
    )
    public static final String LIVE_USER_ROOM_REFACTOR = "/live/userRoomRefactor";
    /**
     * This path has no annotation; the URIs for the live room sit on LIVE_USER_ROOM_REFACTOR,
     * whose value is "/live/userRoomRefactor".
     */
    public static final String LIVE_ROOM_REFACTOR = "/WwLive/roomRefactor";

    /**
     * Deprecated only makes the Java compiler warn where the field is used. The same string is
     * still the path of the third URI mapped onto LIVE_USER_ROOM_REFACTOR.
     */
    @Deprecated
    public static final String LIVE_USER_ROOM_NEW = "/live/userroom";
    /**
     * "/live/room" is the path of the second URI mapped onto LIVE_USER_ROOM_REFACTOR.
     */
    public static final String LIVE_USER_ROOM = "/live/room";

    /**
     * 直播预展
     */
    @SchemeInfo(
            doc_name = "直播预展",
            doc_params = {
                    "roomId",
                    "isAnchorPreview",
                    "unLivingJumpUrl"
            },
            mapping = {
                    "zdwh://wwdz/live_preview",
                    "zdwh://wwdz/live/preview"
            }
    )
    public static final String LIVE_PREVIEW_ROOM = "/WwLive/preview";
    /**
     * Equals the path of the first URI on LIVE_PREVIEW_ROOM, which itself points to
     * "/WwLive/preview".
     */
    public static final String PATH_LIVE_PREVIEW = "/live_preview";

    /**
     * The URI path "/live_list" differs from the route "/WwLive/list", so a text search for one
     * will not find the other.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/live_list"
    )
    public static final String LIVE_LIST_ROOM = "/WwLive/list";
    /**
     * "/live_room" is the path of the first URI on LIVE_USER_ROOM_REFACTOR; "sourceType" is an
     * extra name, not a path.
     */
    public static final String PATH_LIVE_ROOM = "/live_room";
    public static final String ROOM_SOURCE_TYPE = "sourceType";


    /**
     * 手机号登陆页面
     */
    @SchemeInfo(
            doc_name = "手机号登录页",
            mapping = "zdwh://wwdz/app/phone_login"
    )
    public static final String AROUTER_PHONE_LOGIN = "/app/phone_login";
    /**
     * Unlike the phone login route just above it, this path has no annotation, so no URI in this
     * class names it.
     */
    public static final String AROUTER_BIND_WX = "/app/bind_wx";

    /**
     * The second URI's path, "/mine/login", equals PATH_ACTIVITY_LOGIN, while the annotation sends
     * both URIs to "/app/login".
     */
    @SchemeInfo(
            doc_name = "登录页",
            mapping = {
                    "zdwh://wwdz/login",
                    "zdwh://wwdz/mine/login"
            }
    )
    public static final String AROUTER_LOGIN = "/app/login";
    /**
     * Four "/app/" paths with no annotation; no URI in this class leads to them.
     */
    public static final String AROUTER_LOGIN_BY_PHONE = "/app/loginByPhone";
    public static final String AROUTER_LOGIN_INPUT_SMS_CODE = "/app/loginInputSmsCode";
    public static final String AROUTER_LOGIN_BIND_PHONE = "/app/loginBindPhone";
    public static final String INPUT_NAME = "/app/input_name";

    /**
     * Despite the "_AUTO" suffix, SCHEME_JUMP_AUTO carries no SchemeInfo, unlike most fields named
     * that way.
     */
    public static final String AROUTER_ROUTEKIT = "/app/routekit";
    public static final String SCHEME_JUMP_AUTO = "/app/scheme_jump";

    /**
     * 直播列表
     */
    @SchemeInfo(
            doc_name = "直播列表",
            doc_params = {
                    "firstCateId",
                    "secondCateId"
            },
            mapping = {
                    "zdwh://wwdz/live/listPage"
            }
    )
    public static final String LIVE_LIST_PAGE = "/WwLive/list_page";

    /**
     * 分类结果页
     */
    @SchemeInfo(
            doc_name = "分类结果页",
            doc_params = {
                    // 类目ID
                    "cid",
                    // 类目名称
                    "name",
                    "position"
            },
            mapping = {
                    "zdwh://wwdz/mall/categoryResult"
            }
    )
    public static final String AROUTER_CLASSIFY = "/mall/categoryResult";
    /**
     * No annotation here; the URIs for search results are declared on
     * AROUTER_MIXTURE_SEARCH_RESULT below.
     */
    public static final String AROUTER_SEARCH_RESULT = "/app/search/result";

    /**
     * 混排分类结果页
     */
    @SchemeInfo(
            doc_name = "商品混排分类结果页",
            doc_params = {
                    // 类目ID
                    "cid"
            },
            mapping = {
                    "zdwh://wwdz/mall/category/mixResult"
            }
    )
    public static final String CATEGORY_MIXTURE_RESULT = "/mall/category/mixResult";

    /**
     * v2 商品混排分类结果页
     */
    @SchemeInfo(
            doc_name = "商品混排分类结果页v2",
            doc_params = {
                    // 类目ID
                    "cid"
            },
            mapping = {
                    "zdwh://wwdz/mall/category/mixResultV2"
            }
    )
    public static final String CATEGORY_MIXTURE_RESULT_V2 = "/mall/category/mixResultV2";

    /**
     * 分类融合结果页
     */
    @SchemeInfo(
            doc_name = "分类融合结果页",
            doc_params = {
                    // 类目ID
                    "cid"
            },
            mapping = {
                    "zdwh://wwdz/mall/categoryEvolutionResult"
            }
    )
    public static final String CATEGORY_EVOLUTION_RESULT = "/mall/categoryEvolutionResult";
    /**
     * 混排搜索结果
     */
    @SchemeInfo(
            doc_name = "混排搜索结果",
            doc_params = {"searchKey", "searchTab"} ,
            mapping = {
                    "zdwh://wwdz/mall/search/result",
                    "zdwh://wwdz/mall/search/mixResult"
            }
    )
    public static final String AROUTER_MIXTURE_SEARCH_RESULT = "/app/search/mixture/result";

    /**
     * Search type codes are digit strings, compared with String.equals, not as numbers. Together
     * with the four further down the series is "0", "1", "2", "3", "4" and "10", so "10" does not
     * follow on from "4".
     */
    public static final String PATH_ACTIVITY_SEARCH = "/search";
    public static final String SEARCH_TYPE_ALL = "10";
    public static final String SEARCH_TYPE_LIVE = "2";
    /**
     * "searchTab" matches the second doc param of AROUTER_MIXTURE_SEARCH_RESULT;
     * "searchTab_preKey" is a separate key.
     */
    public static final String SEARCH_TAB = "searchTab";
    public static final String SEARCH_TAB_PRE_KEY = "searchTab_preKey";
    public static final String HOME_RECOMMEND_POSITION = "home_recommend_position";
    /**
     * Unlike the bare key names around it, this value is a whole name=value pair in query-string
     * form, with no leading "?" or "&".
     */
    public static final String LOGIN_FLAG = "needLogin=true";
    /**
     * "h5Params" ends in a plural s, and keys are matched exactly.
     */
    public static final String H5_PARAMS = "h5Params";


    /**
     * 竞拍支付保证金
     */
    @SchemeInfo(doc_name = "竞拍支付保证金",
            doc_params = {
                    "orderId", // 订单Id
            },
            mapping = {"zdwh://wwdz/mall/earnestMoneyPay"})
    public static final String AROUTER_AUCTION_EARNEST_MONEY_PAY = "/app/auction/earnest_money_pay";

    //支付结果
    @SchemeInfo(
            doc_name = "支付结果",
            doc_params = {
                    "params", // 结果参数
            },
            mapping = {
                    "zdwh://wwdz/order/payResult"
            }
    )
    public static final String PAY_RESULT = "/app/pay_result";

    /******************************H5页面跳转*******************/

    @SchemeInfo(
            doc_name = "H5容器",
            doc_params = {
                    "appUrl", // H5页面地址
            },
            mapping = "zdwh://wwdz/webview"
    )
    public static final String AROUTER_WEBVIEW = "/app/webview";

    /**
     * Same value as PATH_ACTIVITY_UPDATE, so both names refer to one route string; only this one
     * carries the URI.
     */
    @SchemeInfo(
            doc_name = "强制更新",
            mapping = "zdwh://wwdz/app/update"
    )
    public static final String AROUTER_UPDATE = "/app/update";

    /**
     * "appUrl" is the only doc param of AROUTER_WEBVIEW, and "/webview" is the path of its URI.
     */
    public static final String WEBVIEW_URL = "appUrl";
    public static final String PATH_WEBVIEW = "/webview";

    /**
     * The URI path and the field value are the same "/global/hybrid".
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/global/hybrid"
    )
    public static final String WEEX_HYBRID = "/global/hybrid";

    /**
    * 混排搜索结果
    */
    public static final String SEARCH_TYPE_GOODS = "0";
    /**
     * These continue the digit-string search codes begun with SEARCH_TYPE_GOODS; "2" and "10" are
     * declared earlier, with the live and all types.
     */
    public static final String SEARCH_TYPE_AUCTION = "1";
    public static final String SEARCH_TYPE_SHOP = "3";

    public static final String SEARCH_TYPE_CONTENT = "4";

    /**
     * Two extra names sharing the "pb_h5_" prefix; the suffix "rtpUrl" is mixed case.
     */
    public static final String H5_URL_REFER = "pb_h5_refer";

    public static final String H5_URL_RTPURL = "pb_h5_rtpUrl";

    /**
     * The single doc param "url" is the same string as EXTRA_JUMP_URL.
     */
    @SchemeInfo(
            doc_name = "H5半弹窗",
            doc_params = "url",
            mapping = "zdwh://wwdz/mine/halfAuctionRecord"
    )
    public static final String HALF_AUCTION_RECORD = "/WwUser/halfAuctionRecord";

    /**
     * The URI path equals the route value "/static/saleIndex".
     */
    @SchemeInfo(
            doc_name = "静态分销容器页",
            mapping = "zdwh://wwdz/static/saleIndex"
    )
    public static final String ACTIVITY_SALE_INDEX = "/static/saleIndex"; // 分销首页
    /**
     * The URI ends in distribution/search while the route is "/static/saleSearch", so the two
     * differ in text.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/distribution/search"
    )
    public static final String ACTIVITY_SALE_SEARCH = "/static/saleSearch";

    /**
     * 分销-找相似
     */
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/distribution/findSimilar",
                    "zdwh://wwdz/distribution/group"
            }
    )
    public static final String ACTIVITY_SALE_SAME = "/static/saleSame";
    /**
     * The URI path and the route value are both "/distribution/warehouse".
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/distribution/warehouse"
    )
    public static final String ACTIVITY_SALE_WAREHOUSE = "/distribution/warehouse";

    /**
     * Annotated and deprecated at once: the deprecation only triggers compiler warnings in Java
     * that reads the field, and the URI mapping is still declared.
     */
    @SchemeInfo(
            doc_name = "分销采购-首页",
            mapping = "zdwh://wwdz/static/saleHome"
    )
    @Deprecated
    public static final String ACTIVITY_SALE_HOME = "/static/saleHome";

    /**************************短视频***************************/
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/video_manager",
                    "zdwh://wwdz/community/videoManager"
            }
    )
    public static final String VIDEO_MANAGER_AUTO = "/app/video_manager";
    /**
     * The first URI's path "/video_upload" is the value of PATH_UPLOAD_VIDEO.
     */
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/video_upload",
                    "zdwh://wwdz/community/videoUpload"
            }
    )
    public static final String UPLOAD_VIDEO_AUTO = "/app/upload_video";
    /**
     * "/mall/activityUpload" is the second URI path on UPLOAD_PROMOTION_GOOD_AUTO, and
     * "/video_manager" is the first URI path on VIDEO_MANAGER_AUTO.
     */
    public static final String PATH_UPLOAD_ACTIVITY_GOOD = "/mall/activityUpload";
    public static final String PATH_VIDEO_MANAGER = "/video_manager";
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/activity/upload",
                    "zdwh://wwdz/mall/activityUpload"
            }
    )
    public static final String UPLOAD_PROMOTION_GOOD_AUTO = "/app/upload_promotion_good";
    /**
     * Two URIs with prefixes activity and mall share the last segment seeActivityItem and lead to
     * one route.
     */
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/activity/seeActivityItem",
                    "zdwh://wwdz/mall/seeActivityItem"
            }
    )
    public static final String PROMOTION_GOODS_CHECK_AUTO = "/app/promotion_goods_check";
    /**
     * The URI segment is videoActivity while the route ends in "/video".
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/stroll/videoActivity"
    )
    public static final String ACTIVITY_STROLL_VIDEO = "/stroll/video";

    /**
     * No annotation; the last segment is mixed case, and routes are matched with their exact case.
     */
    public static final String PATH_APP_CHAT_TURN_LIST = "/app/ChatTurnList";

    /**
     * 充值
     */
    @SchemeInfo(
            doc_name = "余额充值",
            doc_params = {
                    "money",
            },
            mapping = {
                    "zdwh://wwdz/pay/recharge",
            }
    )
    public static final String PATH_ACTIVITY_RECHARGE = "/pay/recharge";

    /**
     * doc_params is an array-valued attribute, and Java accepts a single element without braces,
     * as with "specialType" here.
     */
    @SchemeInfo(
            doc_name = "推广账户充值",
            doc_params = "specialType",
            mapping = "zdwh://wwdz/advert/recharge"
    )
    public static final String AD_ACCOUNT_RECHARGE = "/advert/recharge";
    /**
     * No URI in this class names this path.
     */
    public static final String AD_ACCOUNT_DETAIL = "/advert/adAccount/detail";

    /**************************优惠券***************************/

    public static final String PATH_COUPON_LIST = "/mine/coupon";
    /**
     * Neither coupon path is annotated; their URIs sit on COUPON_MANAGER_AUTO and
     * CREATE_COUPON_AUTO, whose mapping paths equal these values.
     */
    public static final String PATH_SELLER_COUPON_CREATE = "/seller/couponCreate";
    public static final String PATH_SELLER_COUPON_MANAGER = "/seller/couponManager";
    /**
     * The URI path "/mine/coupon" is the value of PATH_COUPON_LIST.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/mine/coupon"
    )
    public static final String COUPON_LIST_AUTO = "/app/coupon_list";
    @SchemeInfo(
            mapping = "zdwh://wwdz/seller/couponManager"
    )
    public static final String COUPON_MANAGER_AUTO = "/app/coupon_manager";
    @SchemeInfo(
            mapping = "zdwh://wwdz/seller/couponCreate"
    )
    public static final String CREATE_COUPON_AUTO = "/app/create_coupon";

    /**
     * Extra names used with the coupon pages; no annotation lists either of them.
     */
    public static final String PARAM_COUPON_CREATE_SOURCE = "couponCreateSource";
    public static final String COUPON_ID = "couponId";

    /**************************鉴别***************************/
    public static final String PATH_IDENTIFY_HOME = "/identify/home";
    /**
     * "/identify/recordlist" is the URI path on IDENTIFY_RECORD_LIST_AUTO, and
     * "/identify_live_slide_room" is the second URI path on IDENTIFY_SLIDE_LIVE_ROOM_AUTO.
     */
    public static final String PATH_IDENTIFY_RECORD_LIST = "/identify/recordlist";
    public static final String PATH_IDENTIFY_LIVE_SLIDE_ROOM = "/identify_live_slide_room";

    /**
     * The URI segment identifySetting and the route "/app/identify_live_setting" differ in both
     * case and separators.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/live/identifySetting"
    )
    public static final String IDENTIFY_LIVE_SETTING_AUTO = "/app/identify_live_setting";
    /**
     * The first URI sits under live and the second is a single segment with underscores, both
     * leading to one route.
     */
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/live/identifyRoom",
                    "zdwh://wwdz/identify_live_slide_room"
            }
    )
    public static final String IDENTIFY_SLIDE_LIVE_ROOM_AUTO = "/app/identify_slide_live_room";
    /**
     * This path has no annotation and sits among the identify constants.
     */
    public static final String CHANGE_PHONE_NUM = "/app/change_phone_num";
    @SchemeInfo(
            mapping = "zdwh://wwdz/identify/recordlist"
    )
    public static final String IDENTIFY_RECORD_LIST_AUTO = "/app/identify_record_list";

    /**
     * The URI path equals the route value "/choose/appriser".
     */
    @SchemeInfo(
            doc_name = "选择连线鉴别师",
            mapping = "zdwh://wwdz/choose/appriser"
    )
    public static final String CHOOSE_APPRISER = "/choose/appriser";

    /**
     * "/detail/auction" and "/detail/normal" are the paths of the third and first URIs on
     * ITEM_CARRYING_AUTO.
     */
    public static final String PATH_COMMUNITY_VIDEO_DETAIL = "/community/videoDetail";
    public static final String PATH_AUCTION_DETAIL = "/detail/auction";
    public static final String PATH_ITEM_DETAIL = "/detail/normal";
    /**
     * Nine URIs, covering normal, auction, channel and one-price detail variants, all declared for
     * one route "/app/item_carrying".
     */
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/detail/normal",
                    "zdwh://wwdz/mall/goodsDetail",
                    "zdwh://wwdz/detail/auction",
                    "zdwh://wwdz/mall/auctionDetail",
                    "zdwh://wwdz/mall/detailHouseAuction",
                    "zdwh://wwdz/mall/detailChannelAuction",
                    "zdwh://wwdz/mall/detailChannelAuctionV1",
                    "zdwh://wwdz/mall/detailChannelOnePrice",
                    "zdwh://wwdz/auction/detail"
            }
    )
    public static final String ITEM_CARRYING_AUTO = "/app/item_carrying";
    /**
     * "/create/share" is the path of the URI on CREATE_SHARE_AUTO.
     */
    public static final String CREATE_SHARE = "/create/share";
    @SchemeInfo(
            mapping = "zdwh://wwdz/create/share"
    )
    public static final String CREATE_SHARE_AUTO = "/app/create_share";
    /**
     * "/draft/draftsetting" is the URI path on DRAFT_SETTING_AUTO, which points to
     * "/app/draft_setting".
     */
    public static final String PATH_DRAFT_SETTING = "/draft/draftsetting";
    @SchemeInfo(
            mapping = "zdwh://wwdz/draft/draftsetting"
    )
    public static final String DRAFT_SETTING_AUTO = "/app/draft_setting";
    /**
     * Two live goods paths with no annotation; the annotated goods manager route follows them.
     */
    public static final String LIVE_GOODS_SELECT = "/WwLive/LiveGoodsSelectActivity";
    public static final String LIVE_GOODS_MANAGER_EDIT = "/WwLive/goods_manager_edit";
    /**
     * The doc param here is "scenes", while SCENE holds "scene"; the two strings are different
     * keys.
     */
    @SchemeInfo(
            doc_name = "直播商品管理",
            doc_params = {
                    "roomId",
                    "scenes"
            },
            mapping = {
                    "zdwh://wwdz/live/goodsManager_v2",
                    "zdwh://wwdz/live/goodsManager"
            }
    )
    public static final String LIVE_GOODS_NEW_MANAGER = "/WwLive//goods_manager_v2";
    /**
     * "roomType" is a different key from ROOM_TYPE, which is "type". "/live/preCheck" is the URI
     * path on LIVE_PRE_CHECK, whose own value is "/WwLive/preCheck".
     */
    public static final String USER_ROOM_TYPE = "roomType";
    public static final String LIVE_PRECHECK = "/live/preCheck";

    /**
     * The URI path and the route value are both "/live/follow".
     */
    @SchemeInfo(
            doc_name = "直播关注列表",
            mapping = "zdwh://wwdz/live/follow"
    )
    public static final String LIVE_USER_FOLLOWCLOSELY = "/live/follow";

    /**
     * The earnest money codes are digit strings declared in the order 2, 3, 1; by value, NEED is
     * "1", HAVE is "2" and FREE is "3", compared with equals.
     */
    public static final String SHOW_SHARE_PANEL = "showSharePanel";
    public static final String HAVE_PAY_AUCTION_EARNEST_MONEY = "2";
    public static final String FREE_PAY_AUCTION_EARNEST_MONEY = "3";
    public static final String NEED_PAY_AUCTION_EARNEST_MONEY = "1";

    /**
     * Four live paths with no annotation, so no URI in this class names them.
     */
    public static final String LIVE_ALL_FOLLOW = "/WwLive/allFollow";
    public static final String LIVE_SIGN_RECORD = "/live/signInRewardRecord";
    public static final String LIVE_USER_CONSIGNMENT_LIST = "/live/consignment";
    public static final String LIVE_USER_CONSIGNMENT_SUPPLEMENT = "/live/consignment_supplement";

    /**************************短视频***************************/

    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/vod/player",
                    "zdwh://wwdz/live/appraiseVideo"
            }
    )
    public static final String VOD_PLAYER_AUTO = "/app/vod_player";
    /**
     * "/vod/player" is the path of the first URI on VOD_PLAYER_AUTO.
     */
    public static final String PATH_VOD_PLAYER = "/vod/player";

    /**
     * The first URI path "/redpackage_create" equals PATH_ACTIVITY_RED_PACK_CREATE.
     */
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/redpackage_create",
                    "zdwh://wwdz/seller/redEnvelope"
            }
    )
    public static final String RED_PACKAGE_CREATE_AUTO = "/app/red_package_create";
    /**
     * "/redpackage_record" is the URI path here and also the value of
     * PATH_ACTIVITY_RED_PACK_RECORD.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/redpackage_record"
    )
    public static final String RED_PACKAGE_RECORD_AUTO = "/app/red_package_record";

    /**
     * The URI path "/batch_send/record" equals BATCH_SEND_RECORD.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/batch_send/record"
    )
    public static final String BATCH_SEND_RECORD_AUTO = "/app/batch_send_record";
    /**
     * Each of these three is the URI path of one annotated "_AUTO" field above.
     */
    public static final String PATH_ACTIVITY_RED_PACK_CREATE = "/redpackage_create";
    public static final String PATH_ACTIVITY_RED_PACK_RECORD = "/redpackage_record";
    public static final String BATCH_SEND_RECORD = "/batch_send/record";

    /**************************客服消息页面跳转************************/
    /**
     * 消息聊天页
     */
    @SchemeInfo(
            doc_name = "消息聊天页",
            doc_params = {
                    "selToID",
                    "chatType",
                    "chatName",
                    "fastInput",
                    "from",
                    "extra",
                    "type",
                    "immersiveService"
            },
            mapping = {
                    "zdwh://wwdz/ext/conversation",
                    "zdwh://wwdz/message_activity"
            }
    )
    public static final String PATH_MESSAGE_ACTIVITY = "/ext/conversation";
    /**
     * No annotation; the conversation URIs are declared on PATH_MESSAGE_ACTIVITY, whose mapping
     * path equals its own value.
     */
    public static final String PATH_MESSAGE_SERVICE_ACTIVITY = "/ext/conversationService";

    /**
     * The URI sits under ext while the route sits under "/WwUser/".
     */
    @SchemeInfo(
            doc_name = "客服聊天（弹窗）",
            mapping = "zdwh://wwdz/ext/exclusiveService"
    )
    public static final String EXCLUSIVE_SERVICE = "/WwUser/exclusiveService";

    /**
     * A snake case extra name; matched exactly.
     */
    public static final String TITLE_NAME = "title_name";

    //消息中心
    //普通消息
    public static final String PATH_COMMON_MESSAGE = "/mine/commonMessage";
    //官方消息
    public static final String PATH_OFFICIAL_MESSAGE = "/mine/officialMessage";
    //系统消息
    public static final String PATH_SYSTEM_MESSAGE = "/mine/systemMessage";
    /**
     * The URI path "/mine/systemMessage" equals PATH_SYSTEM_MESSAGE.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/mine/systemMessage"
    )
    public static final String SYSTEM_MESSAGE_AUTO = "/app/system_message";
    //物流信息
    public static final String PATH_LOGISTIC_MESSAGE = "/mine/logisticMessage";
    /**
     * "/mine/logisticHistoryMessage" is the URI path on LOGISTIC_MESSAGE_HISTORY_AUTO.
     */
    public static final String PATH_LOGISTIC_HISTORY_MESSAGE = "/mine/logisticHistoryMessage";
    @SchemeInfo(
            mapping = "zdwh://wwdz/mine/logisticMessage"
    )
    public static final String LOGISTIC_MESSAGE_AUTO = "/app/logistic_message";
    @SchemeInfo(
            mapping = "zdwh://wwdz/mine/logisticHistoryMessage"
    )
    public static final String LOGISTIC_MESSAGE_HISTORY_AUTO = "/app/logistic_message_history";

    /**
     * "isNoRate" is a doc param of MINE_ORDER_DETAIL.
     */
    public static final String ORDER_IS_NO_RATE = "isNoRate";

    /**
     * The URI path on RELATION_GOODS_AUTO equals this value.
     */
    public static final String RELATION_GOODS = "/community/relationGoods";
    @SchemeInfo(
            mapping = "zdwh://wwdz/community/relationGoods"
    )
    public static final String RELATION_GOODS_AUTO = "/app/relation_goods";

    @SchemeInfo(
            mapping = "zdwh://wwdz/community/picDetail"
    )
    public static final String COMMUNITY_PIC_DETAIL_AUTO = "/app/community_pic_detail";
    /**
     * "/community/picDetail" is the URI path on COMMUNITY_PIC_DETAIL_AUTO; COMMUNITY_TV has no
     * annotation.
     */
    public static final String PATH_COMMUNITY_PIC_DETAIL = "/community/picDetail";
    public static final String COMMUNITY_TV = "/community/fragment/tv";

    @SchemeInfo(
            mapping = "zdwh://wwdz/change/image"
    )
    public static final String UPLOAD_CHANGE_IMAGE_AUTO = "/app/upload_change_image";
    /**
     * "/change/image" is the path of the URI on UPLOAD_CHANGE_IMAGE_AUTO.
     */
    public static final String chage_image = "/change/image";

    /**
     * The URI path equals the route value "/community/publish".
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/community/publish"
    )
    public static final String PUBLISH_NEW = "/community/publish";

    /**
     * Three extra names; "source" is short and generic, and any other extra named "source" in the
     * same Bundle shares its slot.
     */
    public static final String EXCHANGE_SOURCE = "source";
    public static final String EXCHANGE_IS_RETURN_URL = "isReturnUrl";
    public static final String ROOM_CHECK_LIVE_STATUE = "checkLiveStatus";
    public static final String LIVE_PRE_NOTICE_CREATE = "/live/previewListCreate";
    @SchemeInfo(
            mapping = "zdwh://wwdz/live/previewList"
    )
    public static final String LIVE_PRE_NOTICE_LIST = "/live/previewList";
    /**
     * The field says SHOPPING_BAG, but the key stored is "isShowShoppingBag".
     */
    public static final String ROOM_IS_SHOPPING_BAG = "isShowShoppingBag";

    /***************直播间***************/
    public static final String LIVE_ROOM = "/WwLive/room";

    // 晒宝
    @SchemeInfo(
            mapping = "zdwh://wwdz/show/treasure"
    )
    public static final String SHOW_TREASURE_UPLOAD_AUTO = "/app/show_treasure_upload";
    // 拍卖管理地址
    public static final String PATH_AUCTION_LIST = "/auction/manager";

    /************************活动报名****************************/
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/activity/signup",
                    "zdwh://wwdz/seller/activityApply"
            }
    )
    public static final String ACTIVTY_LIST_AUTO = "/app/activty_list";

    /**
     * Eight doc params, including "type", the same string as ROOM_TYPE, AUCTION_TYPE and
     * MAIN_INDEX.
     */
    @SchemeInfo(
            doc_name = "添加活动商品",
            doc_params = {
                    "activityId",
                    "sessionType",
                    "startTime",
                    "endTime",
                    "activityName",
                    "type",
                    "sessionId",
                    "lastAppliedSession"
            },
            mapping = "zdwh://wwdz/auction/addActivityGoods"
    )
    public static final String ADD_ACTIVITY_GOODS = "/auction/addActivityGoods";

    /**
     * The URI path equals the route value "/auction/checkActivityGoods".
     */
    @SchemeInfo(
            doc_name = "查看活动",
            mapping = "zdwh://wwdz/auction/checkActivityGoods"
    )
    public static final String CHECK_ACTIVITY_GOODS = "/auction/checkActivityGoods";

    /************************七鱼客服****************************/
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/customer7",
                    "zdwh://wwdz/ext/service"
            }
    )
    public static final String WY7Y_KF_AUTO = "/app/wy7y_kf";

    /**
     * The URI path equals the route "/flutter/page".
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/flutter/page"
    )
    public static final String FLUTTER_PAGE = "/flutter/page";
    /**
     * "/search" is the path of the first URI here and the value of PATH_ACTIVITY_SEARCH.
     */
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/search",
                    "zdwh://wwdz/mall/search"
            }
    )
    public static final String SEARCH_AUTO = "/app/search";

    /************************消息*****************************/
    @SchemeInfo(
            mapping = "zdwh://wwdz/mine/commonMessage"
    )
    public static final String COMMON_MESSAGE_AUTO = "/app/common_message";
    /**
     * "/community/msg" is the URI path on COMMUNITY_MESSAGE_AUTO.
     */
    public static final String PATH_COMMUNITY_MESSAGE = "/community/msg";
    @SchemeInfo(
            mapping = "zdwh://wwdz/mine/officialMessage"
    )
    public static final String OFFICIAL_MESSAGE_AUTO = "/app/official_message";

    /**
     * "position" is the same string as the third doc param of AROUTER_CLASSIFY.
     */
    public static final String ROOM_PLAY_URL  = "playUrl";
    public static final String ROOM_IMAGE = "roomImage";
    public static final String ROOM_POSITION = "position";

    // 图文鉴别
    public static final String APPRAISAL_ID = "appraisalId";
    /**
     * Same value as WWCOMMUNITY_IDENTIY_PUBLISH, which carries the annotation.
     */
    public static final String APPRAISAL_PUBLISH = "/appraisal/publish";

    /**
     * The URI path "/community/appraisal/publish" differs from the route "/appraisal/publish",
     * which is shared with APPRAISAL_PUBLISH.
     */
    @SchemeInfo(
            doc_name = "发布图文鉴别",
            doc_params = {
                    "itemId",
                    "orderType"
            },
            mapping = "zdwh://wwdz/community/appraisal/publish"
    )
    public static final String WWCOMMUNITY_IDENTIY_PUBLISH = "/appraisal/publish";
    /**
     * Two paths with no annotation; the field name and the route "/order/submitDocument" differ in
     * wording.
     */
    public static final String WWCOMMUNITY_IDENTITY_INFOSUP = "/order/submitDocument";
    public static final String AROUTER_SOURCE_CODE_LIST = "/appraisal/sourceCodeList";

    /**
     * The field names and the keys differ: the invited user is stored as "shareUserId" and the
     * extension JSON as "extraInfo".
     */
    public static final String ROOM_INVITED_USER = "shareUserId";
    public static final String ROOM_EXTEND_JSON = "extraInfo";

    /**
     * No URI in this class names this path.
     */
    public static final String APPRAISAL_PAY = "/appraisal/pay";
    @SchemeInfo(
            mapping = "zdwh://wwdz/community/msg"
    )
    public static final String COMMUNITY_MESSAGE_AUTO = "/app/community_message";

    /**
     * Two dialog paths with no annotation.
     */
    public static final String DIALOG_WEB = "/dialog/web";
    public static final String DIALOG_COMMUNITY_RELEASE = "/dialog/communityRelease";

    /**
     * A single extra name, matched with its exact case.
     */
    public static final String ROOM_SUSPENDED_WINDOW_FLAG = "suspendedWindowFlag";

    // IM相关内容
    public static final String PARAM_IM_RED_PACKET_RECEIVER_ID = "red_packet_receiver_id";
    /**
     * Snake case keys for IM red packets; PARAM_IM_RED_PACKET_FORM_RECORD stores "from_record".
     */
    public static final String PARAM_IM_RED_PACKET_MODEL_STR = "red_packet_model_str";
    public static final String PARAM_IM_RED_PACKET_ID = "red_packet_id";
    public static final String PARAM_IM_RED_PACKET_FORM_RECORD = "from_record";

    /**
     * The URI path equals the route value "/im/officialSessionList".
     */
    @SchemeInfo(
            doc_name = "IM官方助手集合",
            mapping = "zdwh://wwdz/im/officialSessionList"
    )
    public static final String AROUTER_IM_OFFICIAL_SESSION_LIST = "/im/officialSessionList";

    /**
     * For the red packet pages the URIs sit under im while the routes sit under "/WwIm/", so the
     * URI path and the route differ.
     */
    @SchemeInfo(
            doc_name = "IM红包-领取",
            mapping = "zdwh://wwdz/im/openRedPacket"
    )
    public static final String AROUTER_IM_OPEN_RED_PACKET = "/WwIm/openRedPacket";

    /**
     * Same im to "/WwIm/" split as the route just above.
     */
    @SchemeInfo(
            doc_name = "IM红包-详情",
            mapping = "zdwh://wwdz/im/redPacketDetail"
    )
    public static final String AROUTER_IM_RED_PACKET_DETAIL = "/WwIm/redPacketDetail";

    /**
     * Same im to "/WwIm/" split.
     */
    @SchemeInfo(
            doc_name = "IM红包-记录页",
            mapping = "zdwh://wwdz/im/redPacketRecord"
    )
    public static final String AROUTER_IM_RED_PACKET_RECORD = "/WwIm/redPacketRecord";

    /**
     * Same im to "/WwIm/" split.
     */
    @SchemeInfo(
            doc_name = "IM红包-发送",
            mapping = "zdwh://wwdz/im/sendRedPacket"
    )
    public static final String AROUTER_IM_SEND_RED_PACKET = "/WwIm/sendRedPacket";

    /**
     * Two URIs differing only in spelling of the last part; the second path equals
     * PATH_LIVE_RED_PACKAGE_MANAGER.
     */
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/live/redPackageManager",
                    "zdwh://wwdz/live/red_package/manager"
            }
    )
    public static final String LIVE_RED_PACKAGE_MANAGER_AUTO = "/app/live_red_package_manager";
    /**
     * "/live/red_package/detail" equals PATH_LIVE_RED_PACKAGE_DETAIL.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/live/red_package/detail"
    )
    public static final String LIVE_RED_PACKAGE_DETAIL_AUTO = "/app/live_red_package_detail";

    public static final String PATH_LIVE_RED_PACKAGE_MANAGER = "/live/red_package/manager";
    public static final String PATH_LIVE_RED_PACKAGE_DETAIL = "/live/red_package/detail";

    /**
     * "shopId" is also the first doc param of AROUTER_IMMERSIVE.
     */
    public static final String GROUP_ID = "groupId";
    public static final String SHOP_ID = "shopId";

    /**
     * "/batch_delivery_goods" is the URI path on DELIVERY_BATCH_AUTO, not on
     * BATCH_SEND_GOODS_AUTO, whose URI ends in batch_delivery_goods_list.
     */
    public static final String AUCTION_CHANNEL = "channel";
    public static final String PATH_BATCH_SEND_GOODS = "/batch_delivery_goods";
    @SchemeInfo(
            mapping = "zdwh://wwdz/batch_delivery_goods_list"
    )
    public static final String BATCH_SEND_GOODS_AUTO = "/app/batch_send_goods";
    /**
     * "orderIds" is also the value of BATCH_SEND_GOODS_APPRAISAL, so the two share one extra slot.
     */
    public static final String BATCH_SEND_GOODS_ORDERID = "orderIds";
    public static final String SHOP_ACTIVITY_ID = "shopActivityId";
    public static final String PATH_BATCH_SEND_GOODS_LIST = "/batch_delivery_goods_list";
    /**
     * "/invitation/manager" is the path of the first URI on SHOP_FANS_MANAGER_AUTO.
     */
    public static final String PATH_INVITATION_MANAGER = "/invitation/manager";

    /**
     * Both keys are doc params of UNIFY_PAY.
     */
    public static final String DETENTION_TITLE = "detentionTitle";
    public static final String DETENTION_CONTENT = "detentionContent";
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/invitation/manager",
                    "zdwh://wwdz/seller/inviteManager"
            }
    )
    public static final String SHOP_FANS_MANAGER_AUTO = "/app/shop_fans_manager";
    /**
     * The URI path "/community/hotTopicList" does not match the route "/app/hot_topic_list" in
     * text.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/community/hotTopicList"
    )
    public static final String HOT_TOPIC_LIST_AUTO = "/app/hot_topic_list";
    /**
     * "/shop_edit" is the URI path on AROUTER_EDIT_SHOP, which points to "/app/shop/edit".
     */
    public static final String PATH_SHOP_EDIT = "/shop_edit";
    @SchemeInfo(
            mapping = "zdwh://wwdz/shop_edit"
    )
    public static final String AROUTER_EDIT_SHOP = "/app/shop/edit";
    /**
     * The single doc param "settingType" is given without braces.
     */
    @SchemeInfo(
            doc_name = "直播设置",
            doc_params = "settingType",
            mapping = "zdwh://wwdz/live/setting"
    )
    public static final String AROUTER_LIVE_SETTING = "/app/live/setting";

    /**
     * Same value as PATH_ACTIVITY_DELIVERY; its doc params are "orderId" and "type".
     */
    @SchemeInfo(
            doc_name = "发货页面",
            doc_params = {"orderId", "type"},
            mapping = "zdwh://wwdz/order/delivery"
    )
    public static final String  AROUTER_DELIVERY_SHOP   = "/order/delivery";
    public static final String PATH_ACTIVITY_DELIVERY = "/order/delivery";

    @SchemeInfo(
            mapping = "zdwh://wwdz/mall/vipSelectedClassifyResult"
    )
    public static final String AROUTER_NEW_CLASSIFY_RESULT = "/mall/vipSelectedClassifyResult";

    /**
     * Two extra names ending in "_KEY" in the field name but not in the stored string.
     */
    public static final String TOPICID_KEY = "topicId";
    public static final String TOPICNAME_KEY = "topicName";

    /**
     * Same "orderIds" string as BATCH_SEND_GOODS_ORDERID.
     */
    public static final String BATCH_SEND_GOODS_APPRAISAL = "orderIds";


    /**
     * Consecutive ints from 0: START 0, END 1, FAILDED 2, DRAFT 3. They are stored under
     * AUCTION_INDEX, whose key "type" is shared with other fields.
     */
    public static final int AUCTION_INDEX_START = 0;
    public static final int AUCTION_INDEX_END = 1;
    public static final int AUCTION_INDEX_FAILDED = 2;
    public static final int AUCTION_INDEX_DRAFT = 3;
    public static final String AUCTION_INDEX = "type";

    /**
     * "type" again, here as AUCTION_TYPE; "buyer_id" and "auction_high_detail_resource" are snake
     * case.
     */
    public static final String BUYER_ID = "buyer_id";
    public static final String AUCTION_TYPE = "type";
    public static final String AUCTION_HIGH_DETAIL_RESOURCE = "auction_high_detail_resource";

    /**
     * The URI segment bashuPublish and the route "/baShu/enter" differ in text.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/mall/bashuPublish"
    )
    public static final String VIP_SELECTED_ENTER = "/baShu/enter";
    /**
     * An extra name, not a path.
     */
    public static final String SHOW_OFFER_PRICE = "showOfferPrice";

    /**
     * The URI path equals the route value "/detail/winnerAlert".
     */
    @SchemeInfo(
            doc_name = "212中拍弹窗",
            mapping = "zdwh://wwdz/detail/winnerAlert"
    )
    public static final String VIP_SELECTED_OFFER = "/detail/winnerAlert";

    // 直播前置检查
    @SchemeInfo(
            doc_name = "直播前置检查",
            doc_params = "roomId",
            mapping = "zdwh://wwdz/live/preCheck"
    )
    public static final String LIVE_PRE_CHECK = "/WwLive/preCheck";

    /**
     * OVERALL_TYPE is snake case. The first URI path for the black list equals PATH_BLACK_LIST.
     */
    public static final String OVERALL_TYPE = "overall_type";
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/black/list",
                    "zdwh://wwdz/seller/blackList"
            }
    )
    public static final String BLACK_LIST_AUTO = "/app/black_list";
    public static final String PATH_BLACK_LIST = "/black/list";
    /**
     * The URI path equals the route value "/community/home".
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/community/home"
    )
    public static final String COMMUNITY_HOME = "/community/home";
    /**
     * "tab" is the value of TAB_ORDER_TYPE; "/order/list" is the second URI path and equals
     * PATH_ORDER_ME_LIST.
     */
    @SchemeInfo(
            doc_name = "买家订单列表",
            doc_params = {"tab", "orderType"},
            mapping = {
                    "zdwh://wwdz/order_me_list",
                    "zdwh://wwdz/order/list"
            }
    )
    public static final String MINE_ORDER = "/app/my_order";
    // b2b相关的路由
    public static final String B2B_SELECT_INTEREST_CONTENT = "/b2b/selectInterestContent";
    /**
     * Two b2b paths with no annotation.
     */
    public static final String B2B_RECOMMEND_PRO = "/b2b/recommendPro";
    /**
     * The URI forum/home and the route "/b2b/activity/forumHome" differ in text.
     */
    @SchemeInfo(
            doc_name = "B2B-社区首页",
            mapping = "zdwh://wwdz/forum/home"
    )
    public static final String ARTICLE_ACTIVITY_FORUM_HOME = "/b2b/activity/forumHome";
    @SchemeInfo(
            doc_name = "B2B-发布帖子",
            mapping = "zdwh://wwdz/publish/post"
    )
    public static final String ARTICLE_ACTIVITY_PUBLISH_POST = "/b2b/activity/publishPost";
    /**
     * Same value as PATH_ORDER_ME; the doc params "orderId" and "isNoRate" equal ORDER_ID and
     * ORDER_IS_NO_RATE.
     */
    @SchemeInfo(
            doc_name = "买家订单详情",
            doc_params = {"orderId", "isNoRate", "showAddressDialog"},
            mapping = "zdwh://wwdz/order/orderDetail"
    )
    public static final String MINE_ORDER_DETAIL = "/order/orderDetail";

    /**
     * The URI path equals the route "/mine/h5HalfDialog".
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/mine/h5HalfDialog"
    )
    public static final String H5_HALF_DIALOG = "/mine/h5HalfDialog";

    /**
     * "tab" is the key for the order tab strings declared below; "orderId" is also held by
     * ORDER_KEY.
     */
    public static final String TAB_ORDER_TYPE = "tab";
    public static final String ORDER_ID = "orderId";

    /**
     * "/batch/sendtip" is the first URI path and equals BATCH_SEND_TIP.
     */
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/batch/sendtip",
                    "zdwh://wwdz/seller/groupAssistant"
            }
    )
    public static final String BATCH_SEND_TIP_AUTO = "/app/batch_send_tip";
    /**
     * An extra name, not a path.
     */
    public static final String DETAIL_IS_SHARE = "isShare";
    public static final String BATCH_SEND_TIP = "/batch/sendtip";
    public static final String BATCH_SEND = "/batch/send";
    /**
     * "/batch/send" is the first URI path and equals BATCH_SEND.
     */
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/batch/send",
                    "zdwh://wwdz/seller/groupNotice"
            }
    )
    public static final String BATCH_SEND_AUTO = "/app/batch_send";

    /**
     * No URI in this class names this path.
     */
    public static final String SETTING_PAYCODE = "/app/setting_pay_code";

    /**
     * Four extra names; CLEAR_INFFO stores "isCleanUserInfo" and DETAIL_IS_PUBLIIC stores
     * "isPublicFlow".
     */
    public static final String CLEAR_INFFO = "isCleanUserInfo";
    public static final String DETAIL_IS_PUBLIIC = "isPublicFlow";
    public static final String DETAIL_IS_PUBLISH = "isPublish";
    public static final String HIDE_AFTER_PUBLISH = "hide_after_publish";

    /**
     * Identical to ORDER_ID.
     */
    public static final String ORDER_KEY = "orderId";

    public static final String AROUTER_APP_DOCTOR = "/app/doctor";

    /**
     * The URI path equals the route value.
     */
    @SchemeInfo(
            doc_name = "直播-选择盲盒商品",
            mapping = "zdwh://wwdz/live/liveSelectBlindBoxChildGoods"
    )
    public static final String LIVE_SELECT_BLIND_BOX_CHILD_GOODS = "/live/liveSelectBlindBoxChildGoods";

    /**
     * The single doc param "pram_mystery_box_id" is given without braces and uses snake case.
     */
    @SchemeInfo(
            doc_name = "直播-创建盲盒",
            doc_params = "pram_mystery_box_id",
            mapping = "zdwh://wwdz/live/liveCreateBlindBox"
    )
    public static final String LIVE_CREATE_BLIND_BOX = "/live/liveCreateBlindBox";

    /**
     * The URI path equals the route value.
     */
    @SchemeInfo(
            doc_name = "直播-创建/编辑盲盒商品",
            mapping = "zdwh://wwdz/live/liveCreateBlindBoxChildGoods"
    )
    public static final String LIVE_CREATE_BLIND_BOX_CHILD_GOODS = "/live/liveCreateBlindBoxChildGoods";

    /**
     * The URI path equals the route value "/live/liveBlindBoxList".
     */
    @SchemeInfo(
            doc_name = "直播-盲盒列表",
            mapping = "zdwh://wwdz/live/liveBlindBoxList"
    )
    public static final String LIVE_BLIND_BOX_LIST = "/live/liveBlindBoxList";
    /**
     * An extra name, not a path.
     */
    public static final String BLIND_BOX_JUMP_URL = "blindBoxJumpUrl";

    // 添加预展商品
    @SchemeInfo(
            doc_name = "添加预展商品",
            mapping = {
                    "zdwh://wwdz/live/addPreCommodity"
            }
    )
    public static final String  LIVE_OPERATE_GOODS   = "/live/addPreCommodity";

    /******************************买家订单相关*******************************/
    /**
     * 买家订单 tab初始位置 全部
     */
    public static final String TAB_MINE_ALL = "all";

    /**
     * 买家订单 tab初始位置 待付款
     */
    public static final String TAB_MINE_WAIT_PAY = "waitPay";

    /**
     * 买家订单 tab初始位置 待发货，待收货
     */
    public static final String TAB_MINE_WAIT_SEND = "waitSend";
    /**
     * Holds the wait-to-receive tab; the existing note above TAB_MINE_WAIT_SEND covers this value
     * too.
     */
    public static final String TAB_MINE_WAIT_RECEIVE = "waitReceive";

    /**
     * 买家订单 tab初始位置 待评价
     */
    public static final String TAB_MINE_NO_RATE = "noRate";

    /**
     * 买家订单 tab初始位置 退款/退货
     */
    public static final String TAB_MINE_REFUND = "refund";

    /**
     * Ints 1 and 2 for the two order kinds; ORDER_FROM stores the key "batchOrderFrom".
     */
    public static final int ORDER_TYPE_MINE = 1;
    public static final int ORDER_TYPE_SHOP = 2;
    public static final String ORDER_FROM = "batchOrderFrom";

    /**
     * Each TAB_POSITION constant equals the digit in its name, 0 through 5, six positions in all;
     * they are stored under "tab_position".
     */
    public static final String ROOM_PAGEINDEX = "pageIndex";
    public static final String TAB_POSITION = "tab_position";
    public static final int TAB_POSITION0 = 0;
    public static final int TAB_POSITION1 = 1;
    public static final int TAB_POSITION2 = 2;
    public static final int TAB_POSITION3 = 3;
    public static final int TAB_POSITION4 = 4;
    public static final int TAB_POSITION5 = 5;


    /******************************发货相关*******************************/

    /**
     * 发货管理 tab初始位置 全部
     */
    public static final String TAB_DELIVERY_ALL = "all";

    /**
     * 发货管理 tab初始位置 未完成
     */
    public static final String TAB_DELIVERY_NO_FINISH = "unfinished";

    /**
     * 发货管理 tab初始位置 待发货
     */
    public static final String TAB_DELIVERY_WAIT_SEND = "waitSend";

    /**
     * 发货管理 tab初始位置 已完成
     */
    public static final String TAB_DELIVERY_FINISH = "finished";

    /**
     * 发货管理 tab初始位置 退款/退货
     */
    public static final String TAB_DELIVERY_REFUND = "Refund";

    /******************************卖家订单相关*******************************/

    /**
     * 卖家订单 tab初始位置 全部
     */
    public static final String TAB_SHOP_ALL = "all";

    /**
     * 卖家订单 tab初始位置 待付款
     */
    public static final String TAB_SHOP_WAIT_PAY = "waitPay";

    /**
     * 卖家订单 tab初始位置 待发货，待收货
     */
    public static final String TAB_SHOP_WAIT_SEND = "waitSend";
    /**
     * The seller tab strings repeat the buyer ones ("waitPay", "waitSend", "waitReceive",
     * "refund", "noRate"), so the value alone does not tell buyer from seller.
     */
    public static final String TAB_SHOP_WAIT_RECEIVE = "waitReceive";

    /**
     * 卖家订单 tab初始位置 退款/退货
     */
    public static final String TAB_SHOP_REFUND = "refund";

    /**
     * 卖家订单 tab初始位置 待评价
     */
    public static final String TAB_SHOP_NO_RATE = "noRate";

    /**
     * 卖家订单 tab初始位置 已关闭
     */
    public static final String TAB_SHOP_END = "end";
    /**
     * "receive" is a separate value from "waitReceive".
     */
    public static final String TAB_SHOP_RECEIVE = "receive";

    /**
     * 卖家订单 tab初始位置 异常
     */
    public static final String TAB_SHOP_EXCEPTION = "exception";


    /**
     * "tabName" is a key; the scan path has no annotation.
     */
    public static final String TAB_NAME = "tabName";
    public static final String ORDER_SOURCE_CODE_SCAN = "/app/shop/source_code_scan";

    /**
     * "/order/search" is the URI path on ORDER_SEARCH_AUTO.
     */
    public static final String PATH_ORDER_SEARCH = "/order/search";
    @SchemeInfo(
            mapping = "zdwh://wwdz/order/search"
    )
    public static final String ORDER_SEARCH_AUTO = "/app/order_search";
    /**
     * The URI path equals the route value "/app/impeach".
     */
    @SchemeInfo(
            doc_name = "举报",
            mapping = "zdwh://wwdz/app/impeach"
    )
    public static final String AROUTER_IMPEACH = "/app/impeach";
    /**
     * The URI path "/batch_delivery_goods" equals PATH_BATCH_SEND_GOODS.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/batch_delivery_goods"
    )
    public static final String DELIVERY_BATCH_AUTO = "/app/delivery_batch";
    /**
     * Two account paths with no annotation.
     */
    public static final String BANK_ACCOUNT_SAFE = "/app/bank_account_safe";
    public static final String ACCOUNT_SAFE = "/app/account_safe";
    /**
     * The URI segment assistant differs from the route "/app/live_room_assistant".
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/live/assistant"
    )
    public static final String LIVE_ROOM_ASSISTANT_AUTO = "/app/live_room_assistant";

    /**
     * Two URIs, shop/draw and seller/lotteryList, lead to one route.
     */
    @SchemeInfo(
            mapping = {
                    "zdwh://wwdz/shop/draw",
                    "zdwh://wwdz/seller/lotteryList"
            }
    )
    public static final String LOTTERY_DRAW_AUTO = "/app/lottery_draw";
    /**
     * The URI path user/draw differs from the route "/app/user_draw".
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/user/draw"
    )
    public static final String USER_DRAW_AUTO = "/app/user_draw";
    /**
     * No annotation; the route is "/quality/store".
     */
    public static final String QUALITY_SHOP = "/quality/store";
    /**
     * The URI segment followSupport differs in case and separators from the route.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/seller/followSupport"
    )
    public static final String FOLLOW_SUPPORT_AUTO = "/app/follow_support";
    /**
     * The URI segment promotionGoodsSelect differs from the route "/app/promotion_goods_select".
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/promotion/promotionGoodsSelect"
    )
    public static final String PROMOTION_GOODS_SELECT_AUTO = "/app/promotion_goods_select";
    /**
     * ONE_KEY_PUBLISH is snake case and MERGE_PAY is camel case; both are extra names.
     */
    public static final String ONE_KEY_PUBLISH = "one_key_publish";
    public static final String MERGE_PAY = "mergePay";
    /**
     * The URI path equals the route value "/order/searchResult".
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/order/searchResult"
    )
    public static final String ORDER_SEARCHRESULT = "/order/searchResult";
    /**
     * Also the path of the second URI on MINE_ORDER.
     */
    public static final String PATH_ORDER_ME_LIST = "/order/list";
    /**
     * The shortest seller URI; the other seller URIs add one more segment after it, and they are
     * distinct strings.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/seller"
    )
    public static final String SELLER_AUTO = "/app/seller";
    /**
     * The URI segment chatManager differs from the route "/app/seller_chat_manage".
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/seller/chatManager"
    )
    public static final String SELLER_CHAT_MANAGE_AUTO = "/app/seller_chat_manage";
    /**
     * The URI segment employeeManager and the route "/app/seller_sub_account" use different words.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/seller/employeeManager"
    )
    public static final String SELLER_SUB_ACCOUNT_AUTO = "/app/seller_sub_account";
    /**
     * The URI segment marketExpand differs from the route "/app/market_and_expand_tool".
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/seller/marketExpand"
    )
    public static final String MARKET_AND_EXPAND_TOOL_AUTO = "/app/market_and_expand_tool";
    //保证金退回
    @SchemeInfo(
            doc_name = "保证金退回",
            mapping = "zdwh://wwdz/mine/bargainMoneyReturn"
    )
    public static final String AROUTER_BARGAIN_MONEY_RETURN = "/WwUser/bargainMoneyReturn";
    //保证金余额列表
    @SchemeInfo(
            doc_name = "保证金余额列表",
            mapping = "zdwh://wwdz/mine/marginBalanceDetailList"
    )
    public static final String AROUTER_BALANCE_DETAIL_LIST = "/WwUser/marginBalanceDetailList";
    //设置大字体
    public static final String SETTING_BIG_FONT = "/WwUser/settingBigFont";
    /**
     * Two font paths with different values; only the first one sits under "/WwUser/".
     */
    public static final String BIG_FONT_SETTING = "/mine/bigFont";

    /**
     * The URI sits under mine while the route sits under "/WwUser/".
     */
    @SchemeInfo(
            doc_name = "功能管理",
            mapping = "zdwh://wwdz/mine/settingFloatManager"
    )
    public static final String SETTING_FLOAT_MANAGER = "/WwUser/settingFloatManager";

    //收银台
    @SchemeInfo(
            doc_name = "收银台",
            doc_params = {
                    "orderNo",
                    "operateType",
                    "payWayList",
                    "pay_result_handle",
                    "detentionTitle",
                    "detentionContent"
            },
            mapping = {
                    "zdwh://wwdz/unify_pay",
                    "zdwh://wwdz/order/pay"
            }
    )
    public static final String UNIFY_PAY = "/pay/unify_pay";
    //买家保证金
    @SchemeInfo(
            doc_name = "买家保证金",
            mapping = "zdwh://wwdz/mine/buyerBail"
    )
    public static final String PATH_BUYER_EARNEST_MONEY = "/mine/buyerBail";
    /**
     * Three doc params, none of which has a constant in this class.
     */
    @SchemeInfo(
            doc_name = "买家保证金-充值",
            doc_params = {
                    "totalAmount",
                    "defaultMethodType",
                    "balanceMemo"
            },
            mapping = "zdwh://wwdz/mine/buyerBailRecharge"
    )
    public static final String PATH_EARNEST_MONEY_RECHARGE = "/mine/buyerBailRecharge";
    /**
     * No URI in this class names the withdraw path.
     */
    public static final String PATH_EARNEST_MONEY_WITHDRAW = "/mine/buyerBailWithdraw";


    //买家所有订单
    public static final String PATH_ORDER_BUYER_LIST = "/order_buyer_list";
    /**
     * The URI path "/order_buyer_list" equals PATH_ORDER_BUYER_LIST.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/order_buyer_list"
    )
    public static final String BUYER_ORDER_AUTO = "/app/buyer_order";

    /**
     * An extra name, not a path.
     */
    public static final String ORDER_STATE = "orderState";

    //卖家订单
    public static final String PATH_ORDER_SHOP = "/order_shop";
    //卖家订单列表
    public static final String PATH_ORDER_SHOP_LIST = "/order/shopList";

    /**
     * A separate path ending in "Fragment", apart from the annotated "/order/c2cOrderList" below.
     */
    public static final String PATH_FRAGMENT_C2C_ORDER_LIST = "/order/c2cOrderListFragment";
    /**
     * Doc params "tab" and "orderType", the same as on MINE_ORDER.
     */
    @SchemeInfo(
            doc_name = "C2C卖家订单列表",
            doc_params = {
                    "tab", "orderType"
            },
            mapping = {
                    "zdwh://wwdz/order/c2cOrderList"
            }
    )
    public static final String PATH_ACTIVITY_C2C_ORDER_LIST = "/order/c2cOrderList";
    /**
     * No annotation; the last segment is "SaleOrder", with a capital S.
     */
    public static final String PATH_FRAGMENT_SALEORDER = "/order/SaleOrder";

    /**
     * The URI path equals the route value, with "orderId" as its single doc param.
     */
    @SchemeInfo(
            doc_name = "订单通跳路由",
            doc_params = "orderId",
            mapping = "zdwh://wwdz/order/detail/universal"
    )
    public static final String PATH_ORDER_UNIVERSAL = "/order/detail/universal";

    /**
     * The URI path "/order/preCheck" differs from the route "/WwOrder/preCheck".
     */
    @SchemeInfo(
            doc_name = "订单详情中转页",
            doc_params = "orderId",
            mapping = "zdwh://wwdz/order/preCheck"
    )
    public static final String ORDER_PRE_CHECK = "/WwOrder/preCheck";

    /**
     * The URI segment timeOutAppeal differs from the route "/app/order_time_out_appeal".
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/order/timeOutAppeal"
    )
    public static final String ORDER_TIME_OUT_APPEAL_AUTO = "/app/order_time_out_appeal";

    //申请直播
    public static final String PATH_APPLY_LIVE = "/apply/live";
    /**
     * The first URI path "/apply/live" equals PATH_APPLY_LIVE, and the route "/live/apply" equals
     * the second.
     */
    @SchemeInfo(
            doc_name = "申请直播",
            mapping = {
                    "zdwh://wwdz/apply/live",
                    "zdwh://wwdz/live/apply"
            }
    )
    public static final String PATH_NEW_APPLY_LIVE = "/live/apply";
    /**
     * Same value as ORDER_SALES_RECORD.
     */
    public static final String PATH_ACTIVITY_SALERECODES = "/order/salesRecord";
    //申请退款
    public static final String PATH_ACTIVITY_SALEAPPLYREFUND = "/order/afterSale";
    /**
     * Same value as APPLY_REFUND and as the path of its URI.
     */
    public static final String PATH_ACTIVITY_APPLYREFUND = "/order/applyRefund";
    @SchemeInfo(mapping = {"zdwh://wwdz/order/applyRefund"})
    public static final String APPLY_REFUND = "/order/applyRefund";
    /**
     * The annotation fits on one line; the value equals PATH_ACTIVITY_SALEAPPLYREFUND.
     */
    @SchemeInfo(doc_name = "我要退款", doc_params = {"orderId", "userName", "c2cOrderList", "userPhone"}, mapping = {"zdwh://wwdz/order/afterSale"})
    public static final String ORDER_SALES_APPLY_REFUND = "/order/afterSale";
    /**
     * The attributes may be given in any order; here doc_params comes before mapping.
     */
    @SchemeInfo(doc_params = "orderId",mapping = {"zdwh://wwdz/order/orderModifyPrice"})
    public static final String ORDER_MODIFY_PRICE = "/order/orderModifyPrice";
    //售后记录
    @SchemeInfo(doc_name = "售后记录", doc_params = {"recordOrderId", "recordOrderType", "recordFrom"},mapping = {"zdwh://wwdz/order/salesRecord"})
    public static final String ORDER_SALES_RECORD = "/order/salesRecord";
    //设置页
    @SchemeInfo(doc_name = "设置页", mapping = {"zdwh://wwdz/mine/setting"})
    public static final String SETTING = "/app/setting";


    /**
     * The URI path "/rule/set" and the route "/app/rule/set" differ by the "/app" prefix.
     */
    @SchemeInfo(mapping = {"zdwh://wwdz/rule/set"})
    public static final String AROUTER_RULE_SET = "/app/rule/set";

    //买家订单结算
    @SchemeInfo(doc_name = "订单结算",
            doc_params = {"goodsId", "goodsQuantity", "orderId"},
            mapping = {"zdwh://wwdz/order/orderSettlement"})
    public static final String ORDER_ACCOUNT = "/app/order_account";

    //取消认证
    @SchemeInfo(doc_name = "取消认证",
            mapping = {
                    "zdwh://wwdz/mine/cancelCertification",
            })
    public static final String AROUTER_CANCEL_CERTIFICATION = "/WwUser/cancelCertification";

    //消息中心
    @SchemeInfo(doc_name = "消息中心",
            mapping = {
                    "zdwh://wwdz/mine/messageCenter",
                    "zdwh://wwdz/message_center",
            })
    public static final String PATH_MESSAGE_CENTER = "/mine/messageCenter";
    //C2C消息列表
    @SchemeInfo(doc_name = "C2C消息列表",
            mapping = {
                    "zdwh://wwdz/im/c2cConversationList",
            })
    public static final String AROUTER_C2C_MESSAGE_CENTER = "/im/c2cConversationList";
    //C2C留言
    @SchemeInfo(doc_name = "C2C留言",
            mapping = {
                    "zdwh://wwdz/im/c2cInteractiveMessage",
            })
    public static final String AROUTER_C2C_INTERACTIVE_MESSAGE = "/im/c2cInteractiveMessage";

    //个人信息
    @SchemeInfo(doc_name = "个人信息",
            mapping = {
                    "zdwh://wwdz/mine/personalInfo",
            })
    public static final String PERSONAL_INFO = "/app/personal_info";
    /**
     * The URI path "/mine/official" differs from the route "/app/official".
     */
    @SchemeInfo(mapping = {"zdwh://wwdz/mine/official"})
    public static final String OFFICIAL_AUTO = "/app/official";

    /**
     * The URI sits under mine while the route sits under "/WwUser/".
     */
    @SchemeInfo(doc_name = "拍照识别-识别",
            mapping = {
                    "zdwh://wwdz/mine/appraisalCertificationCheck",
            })
    public static final String APPRAISAL_CERTIFICATION_CHECK = "/WwUser/appraisalCertificationCheck";

    /**
     * Same mine to "/WwUser/" split as the entry above.
     */
    @SchemeInfo(doc_name = "拍照识别-拍照",
            mapping = {
                    "zdwh://wwdz/mine/appraisalCamera",
            })
    public static final String APPRAISAL_CAMERA = "/WwUser/appraisalCamera";

    /**
     * Java allows a trailing comma after the last element of an array initializer, as in the
     * doc_params and mapping lists here.
     */
    @SchemeInfo(doc_name = "地址管理",
            doc_params = {
                    "requestType",
            },
            mapping = {
                    "zdwh://wwdz/mine/address",
            })
    public static final String ADDRESS_LIST = "/app/address_list";

    /**
     * The URI segment addNewAddress differs from the route "/app/new_address".
     */
    @SchemeInfo(doc_name = "添加地址",
            mapping = {
                    "zdwh://wwdz/mine/addNewAddress",
            })
    public static final String NEW_ADDRESS = "/app/new_address";

    /**
     * The URI path "/order/addAddress" differs from the route "/app/add_order_address".
     */
    @SchemeInfo(mapping = {"zdwh://wwdz/order/addAddress"})
    public static final String ADD_ORDER_ADDRESS_AUTO = "/app/add_order_address";

    /**
     * The URI sits under mine while the route sits under "/WwUser/".
     */
    @SchemeInfo(doc_name = "账户迁移",
            mapping = {
                    "zdwh://wwdz/mine/accountTransfer",
            })
    public static final String ACCOUNT_TRANSFER = "/WwUser/accountTransfer";

    /**
     * The single doc param "type" is the same string held by several key constants.
     */
    @SchemeInfo(
            doc_name = "认证完成",
            doc_params = "type",
            mapping = "zdwh://wwdz/mine/certificationComplete"
    )
    public static final String AROUTER_CERTIFICATIO_COMPLETE = "/WwUser/certificationComplete";

    /**
     * The URI path equals the route value.
     */
    @SchemeInfo(
            doc_name = "对公转账",
            mapping = "zdwh://wwdz/pay/publicTransferPay"
    )
    public static final String PUBLIC_TRANSFER_PAY = "/pay/publicTransferPay";

    /**
     * Two URIs lead to "/app/shop/order_detail"; the first is the single segment order_shop.
     */
    @SchemeInfo(
            doc_params =  "orderId",
            doc_name = "卖家订单详情",
            mapping = {"zdwh://wwdz/order_shop",
                    "zdwh://wwdz/order/sellerOrderDetail"})
    public static final String AROUTER_SHOP_ORDER_DETAIL = "/app/shop/order_detail";

    /**
     * Same value as PATH_ORDER_SHOP_LIST, which is also the second URI path here.
     */
    @SchemeInfo(
            doc_name = "卖家订单列表",
            doc_params =  {"tab","type"},
            mapping = {"zdwh://wwdz/order_shop_list",
                       "zdwh://wwdz/order/shopList",
                        })
    public static final String AROUTER_SHOP_ORDER = "/order/shopList";


    /**
     * A snake case extra name.
     */
    public static final String BLIND_PHONE = "blind_phone";

    /****************************分享立减**************************************************/

    @SchemeInfo(
            doc_params = "itemId",
            doc_name = "分享立减",
            mapping = {"zdwh://wwdz/mine/shareReduce"})
    public static final String  SHARE_REDUCE = "/WwUser/shareReduce";

    //订单物流
    @SchemeInfo(
            doc_params = {"orderId","type"},
            doc_name = "订单物流",
            mapping = {"zdwh://wwdz/order/logistics"})
    public static final String  LOG_LIST = "/order/logistics";
    /**
     * Same value as LOG_LIST.
     */
    public static final String PATH_ACTIVITY_LOGISTICS = "/order/logistics";

    /**
     * "type" again, the same key as ROOM_TYPE, AUCTION_TYPE and AUCTION_INDEX.
     */
    public static final String MAIN_INDEX = "type";
    /**
     * Same value as MINE_ORDER_DETAIL.
     */
    public static final String PATH_ORDER_ME = "/order/orderDetail";

    /**
     * For the three decoration routes, each URI path matches its route after the "/app" prefix.
     */
    @SchemeInfo(
            mapping = {"zdwh://wwdz/mall/decoration/select"})
    public static final String PHOTO_SELECTED_AUTO = "/app/mall/decoration/select";

    @SchemeInfo(
            mapping = {"zdwh://wwdz/mall/decoration/camera"})
    public static final String PHOTO_CAMERA_AUTO = "/app/mall/decoration/camera";

    @SchemeInfo(
            mapping = {"zdwh://wwdz/mall/decoration/edit"})
    public static final String PHOTO_CROP_AUTO = "/app/mall/decoration/edit";

    /**
     * The URI segment baShuIntroduction equals the last segment of the route.
     */
    @SchemeInfo(
            doc_params = {"saveType"},
            doc_name = "首页新频道介绍页",
            mapping = {"zdwh://wwdz/mall/baShuIntroduction"})
    public static final String VIP_SELECTED_SPLASH = "/mall/baShuIntroduction";

    /**
     * The doc param "scene" is the value of SCENE.
     */
    @SchemeInfo(
            doc_params = {"scene"},
            doc_name = "关注微信公众号",
            mapping = {"zdwh://wwdz/mine/followWeChatAccount"})
    public static final String FOLLOW_WECHAT_ACCOUNT = "/mine/followWeChatAccount";
    /**
     * SCENE is camel-free "scene", while SCENE_ID is "scene_id".
     */
    public static final String SCENE = "scene";
    public static final String SCENE_ID = "scene_id";

    /**
     * The doc param is "scenes", plural, a different key from SCENE.
     */
    @SchemeInfo(
            doc_params = {"scenes"},
            doc_name = "实人认证页面",
            mapping = {"zdwh://wwdz/mine/realPersonAuth"})
    public static final String REAL_PERSON_AUTH = "/WwUser/realPersonAuth";

    /**
     * The URI segment verified differs from the route "/app/real_name".
     */
    @SchemeInfo(
            doc_name = "实名认证",
            mapping = {"zdwh://wwdz/mine/verified"})
    public static final String REAL_NAME_AUTH = "/app/real_name";
    /**
     * No URI in this class names this path; the two keys after it are snake case.
     */
    public static final String PATH_ACTIVITY_IDENTITY_VERIFY = "/identity_verify";
    public static final String IDENTITY_VERIFY_NAME = "identity_verify_name";
    public static final String IDENTITY_VERIFY_CARD_NUM = "identity_verify_card_num";

    /****************************快捷方式设置**************************************************/
    public static final String SHORTCUT_SET="/mine/shortcutSet";
    /**
     * "/mine/shortcutSet" is the URI path here and the value of SHORTCUT_SET.
     */
    @SchemeInfo(
            mapping = {"zdwh://wwdz/mine/shortcutSet"})
    public static final String SHORTCUT_SET_AUTO = "/app/shortcut_set";



    /**
     * Two URIs, good/release and seller/uploadItem, lead to one route.
     */
    @SchemeInfo(
            doc_name = "发布普通商品",
            mapping = {"zdwh://wwdz/good/release",
                    "zdwh://wwdz/seller/uploadItem"})
    public static final String AROUTER_RELEASE_GOODS_SHOP = "/app/shop/release_goods";

    /**
     * The upload route pairs good/upload and seller/uploadAuction.
     */
    @SchemeInfo(
            doc_name = "发布竞拍商品",
            mapping = {"zdwh://wwdz/good/upload",
                    "zdwh://wwdz/seller/uploadAuction"})
    public static final String AROUTER_AUCTION_UPLOAD_GOODS = "/app/auction/upload_goods";

    /**
     * The URI path equals the route value "/thin/publish".
     */
    @SchemeInfo(
            doc_name = "首页发布路由",
            mapping = "zdwh://wwdz/thin/publish"
    )
    public static final String NIRVANA_PUBLISH = "/thin/publish";

    /**
     * The URI path equals the route value.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/auction/onePriceAddCommentDialog"
    )
    public static final String ONE_PRICE_COMMENT = "/auction/onePriceAddCommentDialog";

    /**
     * The URI sits under seller while the route sits under "/order/".
     */
    @SchemeInfo(
            doc_name = "发货管理",
            doc_params = {"tab", "type"},
            mapping = "zdwh://wwdz/seller/deliveryManager"
    )
    public static final String AROUTER_DELIVERY_MANAGER = "/order/deliveryManager"; // 发货管理路由

    /**
     * The single doc param is "orderId".
     */
    @SchemeInfo(
            doc_name = "发货-描述和凭证",
            doc_params = "orderId",
            mapping = "zdwh://wwdz/order/descAndCertificate"
    )
    public static final String AROUTER_DESC_AND_CERTIFICATE = "/app/shop/descAndCertificate";

    /**
     * The URI seller/index and the route "/app/player" use different words.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/seller/index"
    )
    public static final String AROUTER_PLAYER = "/app/player";

    /**
     * The URI mine/wallet and the route "/app/player/balance" use different words.
     */
    @SchemeInfo(
            doc_name = "玩家-账号余额",
            mapping = "zdwh://wwdz/mine/wallet"
    )
    public static final String AROUTER_PLAYER_BALANCE = "/app/player/balance";

    /**
     * The URI is the single segment income.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/income"
    )
    public static final String AROUTER_PLAYER_INCOME = "/app/player/income";

    /**
     * The player sub-routes from here on have no annotation, so no URI in this class names them.
     */
    public static final String AROUTER_PLAYER_BILL_DETAIL = "/app/player/bill_details";

    public static final String AROUTER_PLAYER_INVITATION = "/app/player/invitation";

    public static final String AROUTER_PLAYER_CONFIRM_WITHDRAWAL = "/app/player/confirm_withdrawal";

    public static final String AROUTER_PLAYER_WITHDRAWAL_APPLY = "/app/player/withdrawal_apply";

    public static final String AROUTER_PLAYER_SALE = "/app/player/sale";

    public static final String AROUTER_PLAYER_SALE_REWARD = "/app/player/sale_reward";

    public static final String AROUTER_PLAYER_GOODS_COMMISSION = "/app/player/goods_commission";

    public static final String AROUTER_PLAYER_MORE = "/app/player/more";

    /**
     * "/more/function" is the URI path and equals PATH_ACTIVITY_PLAYER_EXTEND.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/more/function"
    )
    public static final String PLAYER_EXTEND_AUTO = "/app/player_extend";
    public static final String PATH_ACTIVITY_PLAYER_EXTEND = "/more/function";

    /**
     * Three pay paths with no annotation.
     */
    public static final String AROUTER_PAY_ACTIVITY = "/app/pay/pay_activity";
    public static final String AROUTER_PAY_FOR_ACTIVITY = "/app/pay/pay_for_activity";
    public static final String AROUTER_PAY_FOR_RED_PACKAGE_ACTIVITY = "/app/pay_for_red_package";

    /**
     * The URI segment addressMap differs from the route "/app/shop/address_map".
     */
    @SchemeInfo(
            doc_name = "选择地址",
            mapping = "zdwh://wwdz/shop/addressMap"
    )
    public static final String AROUTER_SHOP_ADDRESS_MAP = "/app/shop/address_map";

    /**
     * The URI segment shopManager differs from the route "/app/shop/my".
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/seller/shopManager"
    )
    public static final String AROUTER_MY_SHOP = "/app/shop/my";

    /**
     * Three shop paths with no annotation.
     */
    public static final String AROUTER_CAPTURE_SHOP = "/app/shop/capture";

    public static final String AROUTER_EXPRESS_SELECTION_SHOP = "/app/shop/express_selection";

    public static final String AROUTER_SPIKE_SETTING_SHOP = "/app/shop/spike_setting";

    /**
     * The URI path equals the route value.
     */
    @SchemeInfo(
            doc_name = "芝麻信用授权设置",
            mapping = "zdwh://wwdz/mine/signCredit"
    )
    public static final String PATH_BUYER_SIGN_CREDIT = "/mine/signCredit";

    /**
     * The URI path "/shop/shopAddress" sits under "/app" in the route.
     */
    @SchemeInfo(
            doc_name = "店铺地址",
            mapping = "zdwh://wwdz/shop/shopAddress"
    )
    public static final String AROUTER_SHOP_SHOP_ADDRESS = "/app/shop/shopAddress";

    /**
     * Same shop to "/app/shop" prefix as the route just above.
     */
    @SchemeInfo(
            doc_name = "店铺地址地图",
            mapping = "zdwh://wwdz/shop/shopPath"
    )
    public static final String AROUTER_SHOP_SHOP_PATH = "/app/shop/shopPath";

    /**
     * Same value as PATH_FOOTPRINT, which has no annotation.
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/mine/footprint"
    )
    public static final String FOOTPRINT = "/mine/footprint";
    public static final String PATH_FOOTPRINT = "/mine/footprint";

    /**
     * The URI segment scan/analyzer differs from the route "/app/hmsScanAnalyzerOptions".
     */
    @SchemeInfo(
            mapping = "zdwh://wwdz/scan/analyzer"
    )
    public static final String HMS_SCAN_ANALYZER = "/app/hmsScanAnalyzerOptions";

    /**
     * Snake case keys; "trace_id" differs from the "traceId" doc param on AROUTER_IMMERSIVE.
     */
    public static final String TRACE_ID = "trace_id";
    public static final String TRACE_OBJECT = "trace_id_object";

}
