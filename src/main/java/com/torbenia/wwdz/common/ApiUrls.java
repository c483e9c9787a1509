package com.torbenia.wwdz.common;

import android.text.TextUtils;

import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.okhttp.api.ApiHost;

import java.net.URLEncoder;

/**
 * Paths of the app's own (non-gateway) API, used with common.http.HttpClient. Paths are relative to
 * BASE_URL, which HttpClient puts in front of every url that starts with "/". A path ending in "/"
 * is completed with an id by the caller, one with "%s" through String.format, and the others may be
 * followed by a "?query".
 */
public class ApiUrls {

    /**
     * API host of the current environment (ApiHost), resolved once when the class loads.
     */
    public static final String BASE_URL = ApiHost.getBaseUrl();

    /**
     * H5 origin of the current H5 environment, e.g. "https://" + the H5 domain.
     */
    public static final String H5_HOST = Builder.getH5Scheme() + "://" + Builder.getH5Domain();

    public static final String ACTIVITY_GOODS_RELEASE = "/activity/goods/release";
    public static final String ADD_BLACK_LIST = "/add/black/list";
    public static final String ADD_COMMENT = "/add/comment";
    public static final String APPLY_REFUND = "/apply/refund";
    public static final String APPLY_REFUND_GOODS = "/apply/refund/goods";
    public static final String APPLY_REFUND_WITH_DESCRIPTION = "/apply/refund/with/description";
    public static final String APPRAISER_ENTRANCE_POWER = "/appraiser/entrance/power";
    public static final String AUCTION_DETAIL = "/auction/detail/";
    public static final String AUCTION_DETAIL_URL = "/auction/detail/";
    public static final String AUCTION_DRAFT_LIST = "/auction/draft/list";
    public static final String AUCTION_FEATURED_LIST = "/auction/featured/list/";
    public static final String AUCTION_HOME_TOP = "/auction/home/top";
    public static final String AUCTION_ITEM_LIST_URL = "/auction/item/list/";
    public static final String AUCTION_LAST_PRICE = "/auction/last/price/";
    public static final String AUCTION_LIST = "/auction/list";
    public static final String AUCTION_LOWER_SHELF = "/auction/lower/shelf";
    public static final String AUCTION_NO_BID = "/auction/no/bid/";
    public static final String AUCTION_OFF_SHELF = "/auction/off/shelf";
    public static final String AUCTION_RECORD = "/auction/record";
    public static final String AUCTION_RECORD_LIST = "/auction/record/list/";
    public static final String AUCTION_RECORD_URL = "/auction/record/";
    public static final String AUCTION_RELEASE = "/auction/release";
    public static final String AUCTION_RELEASE_SPECIAL = "/auction/release/special";
    public static final String AUCTION_REMIND = "/auction/remind";
    public static final String AUCTION_SHARE_STATUS = "/auction/share/status";
    public static final String BACK_GOODS_PROGRESS = "/back/goods/progress/%s";
    public static final String BACK_MONEY_PROGRESS = "/back/money/progress/%s";
    public static final String BANNER_DETAIL = "/banner/detail/";
    public static final String BUY_ITEM_CHOICE_LIST = "/buy/item/choice/list";
    public static final String CANCEL_ORDER = "/cancel/order";
    public static final String CANCEL_REFUND = "/cancel/refund/%s";
    public static final String CATEGORY_LABELS = "/category/labels";
    public static final String CATEGORY_SHARE_PIC_URL = "/category/share/pic/%s";
    public static final String CHAT_ID_URL = "/chat/id";
    public static final String CHAT_USER_ID_URL = "/chat/user/id";
    public static final String CHECK_EDITABLE_URL = "/check/editable/";
    public static final String CHECK_HAS_BID_URL = "/check/has/bid/";
    public static final String CHECK_ON_SHELF = "/check/on/shelf";
    public static final String CHECK_SHOP_AUTHENTICATION = "/check/shop/authentication";
    public static final String CHECK_UPPER_SHELF = "/check/upper/shelf";
    public static final String CLASSIFY_LABELS = "/classify/labels";
    public static final String CLASSIFY_URL = "/classify";
    public static final String COMMENT_ADD = "/comment/add";
    public static final String COMMENT_CANCEL_PRAISE = "/comment/cancel/praise";
    public static final String COMMENT_CANCEL_STICK = "/comment/cancel/stick";
    public static final String COMMENT_HINT = "/comment/hint";
    public static final String COMMENT_LIKE = "/comment/like";
    public static final String COMMENT_LIST = "/comment/list";
    public static final String COMMENT_PRAISE = "/comment/praise";
    public static final String COMMENT_QUICK_WORDS = "/comment/quick/words";
    public static final String COMMENT_STICK = "/comment/stick";
    public static final String COMMENT_SUCCESS_TIP = "/comment/success/tip";
    public static final String COMMENT_UNLIKE = "/comment/unlike";
    public static final String COMMENT_UNSTICK = "/comment/unstick";
    public static final String COMMISSION_DESC = "/commission/desc";
    public static final String COMMUNITY_APPRAISE_LIST = "/community/appraise/list";
    public static final String COMMUNITY_FOLLOW_LIVE = "/community/follow/live";
    public static final String COMMUNITY_RECOMMEND = "/community/recommend";
    public static final String COMMUNITY_RECOMMEND_LIST = "/community/recommend/list";
    public static final String COMMUNITY_SHARE_REPORT = "/community/share/report";
    public static final String COMPLAINT_LABELS_URL = "/complaint/labels";
    public static final String COMPLAINT_SUBMIT_URL = "/complaint/submit";
    public static final String CONFIRM_RECEIVE = "/confirm/receive/%s";
    public static final String CONTENT_INTERACTIVE = "/content/interactive";
    public static final String CONTENT_LIKE = "/content/like";
    public static final String CONTENT_UNLIKE = "/content/unlike";
    public static final String CORRELATE_NUM = "/correlate/num";
    public static final String CORRELATE_VISIBLE = "/correlate/visible";
    public static final String DELETE_AUCTION_ITEM = "/delete/auction/item";
    public static final String DELETE_COMMENT = "/delete/comment";
    public static final String DELETE_FOOTPRINT = "/delete/footprint";
    public static final String DELETE_GOODS = "/delete/goods";
    public static final String DELETE_ORDER = "/delete/order/%s";
    public static final String DO_PUSH = "/do/push";
    public static final String DO_PUSH_LIST = "/do/push/list";
    public static final String DRAFT_DELETE = "/draft/delete/";
    public static final String DRAFT_DETAIL = "/draft/detail/";
    public static final String DRAFT_SETTING_LIST = "/draft/setting/list";
    public static final String DRAFT_SETTING_URL = "/draft/setting";
    public static final String EARNEST_MONEY_LIST = "/earnest/money/list";
    public static final String EDIT_URL = "/edit";
    public static final String EDIT_VIDEO = "/edit/video";
    public static final String ENCOURAGE_ALERT_URL = "/encourage/alert";
    public static final String END_TIME_LIST = "/end/time/list";
    public static final String EXCLUSIVE_FANS_BANNER = "/exclusive/fans/banner";
    public static final String FANS_DETAIL = "/fans/detail/";
    public static final String FEEDBACK_URL = "/feedback";
    public static final String FOLLOW_GOODS_LIST = "/follow/goods/list";
    public static final String FOLLOW_RECOMMEND_GOODS = "/follow/recommend/goods";
    public static final String FOLLOW_RECOMMEND_LIVE = "/follow/recommend/live";
    public static final String FOLLOW_RECOMMEND_SHOP = "/follow/recommend/shop";
    public static final String FOLLOW_SHOP = "/follow/shop";
    public static final String FOLLOW_SHOP_LIST = "/follow/shop/list";
    public static final String FOLLOW_USER = "/follow/user";
    public static final String FOLLOW_USER_URL = "/follow/user";
    public static final String FOOTPRINT_DEFAULT_TAB = "/footprint/default/tab";
    public static final String FOOTPRINT_DELETE = "/footprint/delete";
    public static final String FOOTPRINT_GOODS_LIST = "/footprint/goods/list";
    public static final String FOOTPRINT_LIVE_LIST = "/footprint/live/list";
    public static final String FOOTPRINT_LIVE_LOSE_LIST = "/footprint/live/lose/list";
    public static final String GET_CHAT_ID = "/get/chat/id";
    public static final String GET_SHOP_INFO = "/get/shop/info";
    public static final String GOLD_ENTRANCE = "/gold/entrance";
    public static final String GOODS_CLASSIFY = "/goods/classify";
    public static final String GOODS_CLASSIFY_LIST = "/goods/classify/list";
    public static final String GOODS_COMMENT_LIST = "/goods/comment/list";
    public static final String GOODS_COMMISSION_LIST = "/goods/commission/list";
    public static final String GOODS_DELETE = "/goods/delete";
    public static final String GOODS_DETAIL = "/goods/detail/";
    public static final String GOODS_HOME_TOP = "/goods/home/top";
    public static final String GOODS_LIST = "/goods/list";
    public static final String GOODS_LOWER_SHELF = "/goods/lower/shelf";
    public static final String GOODS_MANAGER_LIST_BY_ROOM = "/goods/manager/list/by/room";
    public static final String GOODS_MANAGER_LIST_BY_USER = "/goods/manager/list/by/user";
    public static final String GOODS_SERVICES = "/goods/services";
    public static final String GOODS_SERVICE_LIST = "/goods/service/list";
    public static final String HOME_ENTRANCE = "/home/entrance";
    public static final String HOME_FOLLOW_GOODS_LIST = "/home/follow/goods/list";
    public static final String HOME_FOLLOW_INFO = "/home/follow/info";
    public static final String HOME_GOODS_LIST = "/home/goods/list";
    public static final String HOME_HEAD = "/home/head";
    public static final String HOT_TOPIC_BANNER = "/hot/topic/banner";
    public static final String HOT_TOPIC_LIST = "/hot/topic/list";
    public static final String HOUR_RANK_URL = "/hour/rank";
    public static final String IDENTIFY_RECORD_LIST = "/identify/record/list";
    public static final String IDENTITY_VERIFY_SUBMIT = "/identity/verify/submit";
    public static final String IMAGE_UPLOAD = "/image/upload";
    public static final String IMPEACH_ITEM = "/impeach/item";
    public static final String IM_LISTENER_URL = "/im/listener";
    public static final String INTEREST_LABEL_LIST = "/interest/label/list";
    public static final String INVITATION_CODE_BIND_URL = "/invitation/code/bind/%s";
    public static final String INVITATION_HEADER = "/invitation/header";
    public static final String INVITATION_MANAGER_BANNER = "/invitation/manager/banner";
    public static final String INVITATION_MANAGER_LIST = "/invitation/manager/list";
    public static final String ITEM_COLLECT = "/item/collect";
    public static final String ITEM_DETAIL = "/item/detail";
    public static final String ITEM_EDIT_CHECK = "/item/edit/check/";
    public static final String ITEM_FAVORITE = "/item/favorite";
    public static final String ITEM_LIKE = "/item/like";
    public static final String ITEM_NO_DEAL_CHECK = "/item/no/deal/check/";
    public static final String ITEM_OFF_SHELF = "/item/off/shelf";
    public static final String ITEM_ON_SHELF = "/item/on/shelf";
    public static final String ITEM_PUT_ON_SHELF = "/item/put/on/shelf";
    public static final String ITEM_SHARE_COUNT = "/item/share/count";
    public static final String ITEM_SHELF_STATUS = "/item/shelf/status";
    public static final String ITEM_TAKE_DOWN = "/item/take/down";
    public static final String JOIN_TOPIC_LIST = "/join/topic/list";
    public static final String LIKE_CONTENT = "/like/content";
    public static final String LIVE_BANNER = "/live/banner";
    public static final String LIVE_FOLLOW_URL = "/live/follow";
    public static final String LIVE_LIST = "/live/list";
    public static final String LIVE_OFFER = "/live/offer";
    public static final String LIVE_ROOM_DETAIL = "/live/room/detail/";
    public static final String LIVE_ROOM_DETAIL_URL = "/live/room/detail/";
    public static final String LIVE_ROOM_SLIDE_URL = "/live/room/slide/";
    public static final String LIVE_ROOM_STATUS = "/live/room/status/";
    public static final String LIVE_VIEWER_REPORT_URL = "/live/viewer/report";
    public static final String LOGISTICS_MESSAGE_LIST = "/logistics/message/list";
    public static final String LOTTERY_DRAW_LIST = "/lottery/draw/list";
    public static final String LOWER_SHELF = "/lower/shelf";
    public static final String LOWER_SHELF_URL = "/lower/shelf";
    public static final String MARKET_GUIDE = "/market/guide";
    public static final String MINE_INFO = "/mine/info";
    public static final String MINE_ORDER_LIST = "/mine/order/list";
    public static final String MINI_PROGRAM_QRCODE = "/mini/program/qrcode";
    public static final String MINI_PROGRAM_QR_CODE = "/mini/program/qr/code";
    public static final String MONTH_SALE_INFO = "/month/sale/info";
    public static final String MY_RESOURCES = "/my/resources";
    public static final String NOTICE_LIST = "/notice/list";
    public static final String NO_BID_CHECK_URL = "/no/bid/check/";
    public static final String AUCTION_GROUP_SEND_LIST = "/auction/group/send/list";
    public static final String OFF_SHELF_GOODS = "/off/shelf/goods";
    public static final String OPEN_LIVE = "/open/live";
    public static final String ORDER_DETAIL = "/order/detail/%s";
    public static final String ORDER_EVALUATE_SWITCH = "/order/evaluate/switch";
    public static final String ORDER_NOTICE = "/order/notice";
    public static final String PAY_RESULT_BANNER = "/pay/result/banner";
    public static final String PLAYER_EXTEND_TOOLS = "/player/extend/tools";
    public static final String PLAYER_INFO = "/player/info";
    public static final String PLAYER_TASK = "/player/task";
    public static final String PUBLISH_URL = "/publish";
    public static final String PUBLISH_VIDEO = "/publish/video";
    public static final String PUT_ON_SHELF_URL = "/put/on/shelf";
    public static final String QUALITY_SHOP_CHECK = "/quality/shop/check";
    public static final String QUALITY_SHOP_LIST = "/quality/shop/list";
    public static final String QUERY_SELECTED_TYPE = "/query/selected/type";
    public static final String QUICK_REPLY = "/quick/reply";
    public static final String RECOMMEND_GOODS = "/recommend/goods";
    public static final String RECOMMEND_HEAD = "/recommend/head";
    public static final String RECOMMEND_HEAD_ITEM = "/recommend/head/item";
    public static final String RECOMMEND_HEAD_ITEMS = "/recommend/head/items";
    public static final String RECOMMEND_LIST = "/recommend/list";
    public static final String RECOMMEND_USERS = "/recommend/users";
    public static final String RECOMMEND_USER_LIST = "/recommend/user/list";
    public static final String RED_PACKET_RECEIVE = "/red/packet/receive";
    public static final String RELATION_GOODS_LIST = "/relation/goods/list";
    public static final String SALE_REWARD = "/sale/reward";
    public static final String SAVE_DRAFT = "/save/draft";
    public static final String SAVE_DRAFT_SETTING_URL = "/save/draft/setting";
    public static final String SAVE_HOME_PAGE_TABS = "/save/home/page/tabs";
    public static final String SEARCH_CONTENT = "/search/content";
    public static final String SEARCH_GOODS = "/search/goods";
    public static final String SELLER_CENTER = "/seller/center";
    public static final String SET_ITEM_TOP = "/set/item/top";
    public static final String SHARE_ACTION = "/share/action";
    public static final String SHARE_LIST_URL = "/share/list/";
    public static final String SHARE_MINI_URL = "/share/mini";
    public static final String SHARE_PROMPT = "/share/prompt/";
    public static final String SHARE_QRCODE = "/share/qrcode";
    public static final String SHARE_RECORD = "/share/record";
    public static final String SHARE_REWARD_CHECK_URL = "/share/reward/check/";
    public static final String SHARE_TIP_CHECK = "/share/tip/check/";
    public static final String SHELF_NEED_SHARE_URL = "/shelf/need/share";
    public static final String SHOP_CATEGORY_CHECK = "/shop/category/check";
    public static final String SHOP_CHAT_AUTH = "/shop/chat/auth";
    public static final String SHOP_CHAT_ID = "/shop/chat/id";
    public static final String SHOP_CORRELATE_NUM = "/shop/correlate/num";
    public static final String SHOP_DSR = "/shop/dsr";
    public static final String SHOP_FOLLOW = "/shop/follow";
    public static final String SHOP_FOLLOW_URL = "/shop/follow";
    public static final String SHOP_GOODS_LIST = "/shop/goods/list";
    public static final String SHOP_IM_ID = "/shop/im/id";
    public static final String SHOP_INFO = "/shop/info";
    public static final String SHOP_INFO_URL = "/shop/info";
    public static final String SHOP_RED_PACKAGE_PRICE_URL = "/shop/red/package/price";
    public static final String SHORTCUT = "/shortcut";
    public static final String SHORT_URL = "/short";
    public static final String SPIKE_GOODS_RELEASE = "/spike/goods/release";
    public static final String SUB_ACCOUNT_LIST = "/sub/account/list";
    public static final String SUGGESTION_ADD = "/suggestion/add";
    public static final String SWITCH_SERVICE_ACCOUNT = "/switch/service/account";
    public static final String SYSTEM_MESSAGE_LIST = "/system/message/list";
    public static final String TAB_NUM_URL = "/tab/num";
    public static final String TAKE_OFF_SHELF_URL = "/take/off/shelf";
    public static final String TASK_RESOURCE = "/task/resource";
    public static final String TASK_REWARD = "/task/reward";
    public static final String TASK_SEND_CARD_URL = "/task/send/card";
    public static final String TASK_WATCH_LIVE_URL = "/task/watch/live";
    public static final String TOPIC_REPORT = "/topic/report";
    public static final String TOP_GOODS = "/top/goods";
    public static final String UNFOLLOW_USER = "/unfollow/user";
    public static final String UNFOLLOW_USER_URL = "/unfollow/user";
    public static final String UNLIKE_CONTENT = "/unlike/content";
    public static final String UPDATE_SHOP_INFO = "/update/shop/info";
    public static final String UPLOAD_FILE = "/upload/file";
    public static final String UPLOAD_IMAGE = "/upload/image";
    public static final String UPPER_SHELF = "/upper/shelf";
    public static final String UPPER_SHELF_NEED_SHARE = "/upper/shelf/need/share";
    public static final String UP_SHELF_STATUS_URL = "/up/shelf/status";
    public static final String UP_SHELF_URL = "/up/shelf";
    public static final String USER_GOLD = "/user/gold";
    public static final String USER_INFO = "/user/info";
    public static final String USER_SIGN_ENTRANCE = "/user/sign/entrance";
    public static final String VIDEO_CANCEL_PRAISE = "/video/cancel/praise";
    public static final String VIDEO_COIN_TASK = "/video/coin/task";
    public static final String VIDEO_COIN_TIP = "/video/coin/tip";
    public static final String VIDEO_CORRELATE_SHOP_LIST = "/video/correlate/shop/list";
    public static final String VIDEO_CORRELATE_SWITCH = "/video/correlate/switch";
    public static final String VIDEO_DELETE = "/video/delete";
    public static final String VIDEO_DETAIL = "/video/detail";
    public static final String VIDEO_GOODS = "/video/goods";
    public static final String VIDEO_INTERACTIVE_INFO = "/video/interactive/info";
    public static final String VIDEO_LIST = "/video/list";
    public static final String VIDEO_OFFLINE = "/video/offline";
    public static final String VIDEO_PLAY_REPORT = "/video/play/report";
    public static final String VIDEO_PRAISE = "/video/praise";
    public static final String VIDEO_RELATED_NUM = "/video/related/num";
    public static final String VIDEO_RELATE_GOODS = "/video/relate/goods";
    public static final String VIDEO_SHARE = "/video/share";
    public static final String VIDEO_SHARE_COUNT = "/video/share/count";
    public static final String VIDEO_TOP = "/video/top";
    public static final String VIDEO_UNPRAISE = "/video/unpraise";
    public static final String VIDEO_UPLOAD = "/video/upload";
    public static final String VIP_COMMISSIONS = "/vip/commissions";
    public static final String VIP_GOODS_LIST = "/vip/goods/list";
    public static final String WELCOME_SWITCH = "/welcome/switch";
    public static final String WELCOME_TEMPLATE = "/welcome/template";
    public static final String WX_SUBSCRIBE_REPORT = "/wx/subscribe/report";
    public static final String COMMUNITY_VIDEO_DETAIL_RESULT = "/community/video/detail/result";
    public static final String COMMUNITY_CONTENT_LIST = "/community/content/list";
    public static final String COMMUNITY_CONTENT_PAGE = "/community/content/page";

    public static String wxFriendUrl(String url) {
        return BaseUrls.appendShareParams(url, "wx");
    }

    public static String wxFriendShareUrl(String url) {
        return wxFriendUrl(url);
    }

    public static String getWxFriendShareUrl(String url) {
        return wxFriendUrl(url);
    }

    public static String wxCircleUrl(String url) {
        return BaseUrls.appendShareParams(url, "pyq");
    }

    public static String wxCircleShareUrl(String url) {
        return wxCircleUrl(url);
    }

    public static String getWxCircleShareUrl(String url) {
        return wxCircleUrl(url);
    }

    public static String qqUrl(String url) {
        return BaseUrls.getShareQqUrl(url);
    }

    public static String qqShareUrl(String url) {
        return qqUrl(url);
    }

    public static String getQqShareUrl(String url) {
        return qqUrl(url);
    }

    public static String weiboUrl(String url) {
        return BaseUrls.getShareWeiboUrl(url);
    }

    public static String weiboShareUrl(String url) {
        return weiboUrl(url);
    }

    public static String getWeiboShareUrl(String url) {
        return weiboUrl(url);
    }

    public static String copyLinkUrl(String url) {
        return BaseUrls.getShareCopyUrl(url);
    }

    public static String getCopyShareUrl(String url) {
        return copyLinkUrl(url);
    }

    /**
     * URL-encodes the whole string as UTF-8; null or "" gives "".
     */
    public static String encodeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    /**
     * An absolute url is returned unchanged; anything else is taken as relative to H5_HOST.
     */
    public static String toFullUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return H5_HOST;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return H5_HOST + (url.startsWith("/") ? url : "/" + url);
    }
}
