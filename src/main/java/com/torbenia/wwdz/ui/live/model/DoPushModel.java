/*
 * Holds everything one live room carries, both as a card in lists and as the session model for
 * pushing and playing a live stream, and can be placed in an Android Parcel. writeToParcel and the
 * Parcel constructor stream one fixed sequence of fields in the same order. Fields outside that
 * sequence, such as pushConfig, lotteryMsg, liveSize, adapterType, itemHolderType and
 * liveNetStatus, fall back to their initial values in a copy rebuilt from a Parcel. Many String
 * getters return "" (or "0") in place of null or empty text, while the rest hand back the raw
 * field. Some list getters create empty lists, and only some of them store the new list. Nested
 * Parcelable types carry the hourly rank block, single room tags and tag groups.
 */
package com.torbenia.wwdz.ui.live.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.model.LiveLotteryMsg;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageModel;
import com.torbenia.wwdz.ui.live.model.channel.LiveFollowV2CommonModel;
import com.torbenia.wwdz.ui.live.model.liveextend.HighExplainEx;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveExHighItemModel;
import com.torbenia.wwdz.ui.live.userroom.model.LiveOperateResourceModel;
import com.torbenia.wwdz.ui.player.model.LiveTypeCommonModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoPushModel implements Parcelable, LiveTypeCommonModel, LiveFollowV2CommonModel {
    /**
     * Five distinct public codes, 9999 through 10003, naming row kinds: date header, empty header,
     * footer, guess-you-like header and live card.
     */
    public static final int DATE_TYPE = 10000;
    public static final int EMPTY_HEADER_TYPE = 9999;
    public static final int FOOTER_TYPE = 10001;
    public static final int GUESS_YOU_LIKE_HEADER_TYPE = 10002;
    public static final int LIVE_TYPE = 10003;

    /**
     * First value in the parcel sequence. writeToParcel and the Parcel constructor both start
     * here, and every later field must keep the same position in both methods.
     */
    private String agentTraceInfo_;
    private String sourceType;
    /**
     * The empty-string defaults on infoData, dateTitle and footprintId hold only for the no-arg
     * constructor. The Parcel constructor replaces them with whatever was written, including null
     * if null was written.
     */
    private String infoData = "";
    private String dateTitle = "";
    private String footprintId = "";
    private String waitPayTips;
    private String waitCouponTips;
    /**
     * List selection state. It is parceled as a byte, so a rebuilt copy keeps the sender's
     * selection.
     */
    private boolean select = false;

    /**
     * 直播间话题
     */
    private int hotFlag;
    /**
     * Parceled as a byte right after hotFlag, in the same slot in both parcel methods.
     */
    private boolean hotFlagSwitch;
    //是否为新用户专享直播间，true：是，false：否
    private boolean isNewcomerExclusiveLiveRoom;
    //直播间热度话题，#拼闲骏马骏#
    private String hotLiveDesc;

    /**
     * 观看数
     */
    private int viewNumbers;
    /**
     * 直播间主播头像
     */
    private String headImg;
    /**
     * 直播间群Id
     */
    private String imGroupId;
    /**
     * 直播间的推流地址
     */
    private String pushUrl;
    /**
     * 直播拉流地址
     */
    private String playUrl;
    /**
     * 主播id
     */
    private String scene_id;
    /**
     * getExtraInfo turns null or empty into "", so callers never see null from it.
     */
    private String extraInfo;
    /**
     * 直播间id
     */
    private String roomId;
    /**
     * 直播间头像
     */
    private String roomImg;
    /**
     * 直播间title
     */
    private String roomName;
    /**
     * 主播名字
     */
    private String userName;
    /**
     * 店铺头像
     */
    private String shopImg;
    /**
     * 店铺名字
     */
    private String shopName;
    /**
     * 店铺开关
     */
    private int shareFlag;
    /**
     * 主播id
     */
    private String userId;
    /**
     * 查看人数
     */
    private int watchNum;
    /**
     * 店铺id
     */
    private String shopId;
    /**
     * 直播中标识 -1：直播中，0：回播，1：预览
     */
    private int liveingFlag = -1;
    /**
     * 直播间商品数量
     */
    private int goodsNum = 0;
    /**
     * Not part of the parcel sequence, so it is 0 in any copy rebuilt from a Parcel, whatever the
     * sender held.
     */
    private int officialConsignmentGoodsNum = 0;
    /**
     * 是否收藏店铺标识
     */
    private int collectShopFlag;
    /**
     * Parceled as a byte between collectShopFlag and commissionRate.
     */
    private boolean shopOnFlag;
    /**
     * Read by both getCommissionRate and getShareNum, and each of them returns "" when this is
     * null or empty.
     */
    private String commissionRate;
    /**
     *  直播预计到达时间
     */
    private long estimatedTime;
    /**
     *  直播现在的时间
     */
    private long nowTime;
    /**
     * 直播预告标识(true显示，false不显示)
     */
    private boolean appointmentLive;

    /**************************CustomCardBody新增参数*****************************************************/

    /**
     * 直播平台头像
     */
    private String liveSmallPicture;
    /**
     * Returned raw by getCommissionRate1, with no "" substitution, unlike commissionRate.
     */
    private String commissionRate1;
    /**
     * 质检信息描述
     */
    private String appraisalDesc;
    /**
     * 直播标签图片地址
     */
    private String liveTagImg;
    /**
     * 店铺等级
     */
    private Integer shopLevel;
    /**
     * 卖家承诺描述
     */
    private String shopGuarantee;
    /**
     * 实物质检（直播推流参数）二期使用直播画面自动截图鉴别功能
     */
    private String livePointOut;
    /**
     *下单咨询提示语句，如“下单后如需邮寄或咨询，请先私信商家”
     */
    private String tipsMsg;
    /**
     *  主播等级
     */
    private Integer anchorLevel;

    /**************************CustomCardBody新增参数*****************************************************/
    /**
     * 位置
     */
    private int position;
    /**
     * 直播分辨率
     */
    private int gop = 1;
    /**
     * With gop above, these are stream defaults that apply only after the no-arg constructor: gop
     * 1, fps 20, quality 1, max 1000, min 400, target 1200. All seven are parceled, so a Parcel
     * copy carries the sender's values instead.
     */
    private int fps = 20;
    private int videoQuality = 1;
    private int mmaxVideoBitrate = 1000;
    private int mminVideoBitrate = 400;
    private int mvideoBitrate = 1200;
    /**
     * Starts at 1002 and is not parceled, so a copy rebuilt from a Parcel always reports 1002
     * until setItemHolderType runs.
     */
    private int itemHolderType = 1002;
    /**
     * Parceled right after the stream settings; getType and setType read and write it directly.
     */
    private int type;
    /**
     * 直播间的H5页面地址--直播间左下角的加号弹出webView用到
     */
    private String h5LiveUrl;
    /**
     * 点击“编辑”获取推荐标题
     */
    private String editTips;
    /**
     * 直播预告提醒标语
     */
    private String reminder;
    /**
     * getReminderTitle returns "" when this is null or empty.
     */
    private String reminderTitle;
    /**
     * 直播悬浮窗icon
     */
    private String floatImg;
    /**
     * 直播悬浮窗点击跳转链接
     */
    private String floatUrl;
    /**
     * 投诉链接
     */
    private String complainUrl;
    /**
     * Parceled int with a public setter; nothing in this class derives it from other fields.
     */
    private int itemType;
    /**
     * Parceled as a byte directly after itemType and before consumeFlag.
     */
    private boolean viewCommissionRateFlag;
    /**
     * 是否需要消费券确认开关我知道了
     */
    private boolean consumeFlag;
    /**
     * 消费券提示语
     */
    private String consumeHint;
    /**
     * 挂钩规则提示语
     */
    private String hookRuleDesc;
    /**
     * 挂钩规则提示语
     */
    private String hookMsg;
    /**
     * Written with writeParcelable and read with this type's class loader; a null field is written
     * as null and read back as null.
     */
    private LiveLabelModel liveLabelVO;
    private LiveReturnBackModel backLiveRoom;
    /**
     * flv, hls and rtmp share one type and are written and read in this same order. Swapping two
     * of them in only one of the parcel methods would silently exchange their values, with no
     * exception to reveal it.
     */
    private LiveDefinitionModel flvTemplateUrl;
    private LiveDefinitionModel hlsTemplateUrl;
    private LiveDefinitionModel rtmpTemplateUrl;
    /**
     * Neither pushConfigVO nor pushConfig is in the parcel sequence, so both are null in a copy
     * rebuilt from a Parcel. Set them after unparceling if they are needed there.
     */
    private LivePushConfig pushConfigVO;
    private PushConfig pushConfig;
    /**
     * 举报按钮
     */
    private boolean reportButton;
    /**
     * 是否自动举报
     */
    private boolean autoReport;
    /**
     * 自动举报时间（单位：分钟）
     */
    private int autoReportTime = 1;
    /**
     * 是否展示：AD直播间
     */
    private boolean isAd;
    /**
     * 直播成功并上播1小时后开放
     */
    private LivePlayHourRankVO livePlayHourRankVO;
    /**
     * 命中预约通知目标群体
     */
    private int notifyNum;
    /**
     * 目标群体总数
     */
    private int notifyTotal;
    /**
     * 是否有优惠券领取信息
     */
    private String couponReceive;
    /**
     * 红包信息
     */
    private LiveRedPackageModel redBag;
    /**
     * Parceled as nested Parcelables, in order, after redBag; redBagFlag follows as a byte.
     */
    private LiveExHighItemModel livePlayHighItemBO;
    private HighExplainEx highItemIntroduceMsgVO;
    private boolean redBagFlag;
    /**
     * APP用：1：显示，2：不显示 (0：？？？？？)
     */
    private int floatWindowType;
    /**
     * 栏目id
     */
    private int roomCid;
    /**
     * 分类（父id）
     */
    private int parentCid;
    /**
     * 是否存在相关直播推荐
     */
    private int recommendFlag;
    /**
     * 是否存在我的关注直播
     */
    private int followFlag;
    /**
     * 直播栏目ID（直播加v2增加，要穿透给app用上方parentCid和roomCid传递）
     * 走取消关注流程时，只有该字段有用，上面两个字段废弃
     */
    private List<Integer> roomCids;
    /**
     * 开播提醒当前通知人数
     */
    private int alreadyNum;
    /**
     * 开播提醒目标群体总数
     */
    private int allNum;
    /**
     * 最近下单链接
     */
    private String waitPayOrder;
    /**
     * 群直播标识：1-未开启群直播，2-已开启群直播，3-被邀请方
     */
    private int groupSendFlag;
    /**
     * 直播分享文案
     */
    private String liveShareCharacters;
    /**
     * 最近一次出价金额，单位：分
     */
    private int lastPrice;
    /**
     * 最近一次出价字符串展示
     */
    private String lastPriceStr;
    /**
     * 最近一次出价时间
     */
    private long lastTime;
    /**
     * 直播分享的logo
     */
    private String shareImgLogo;
    /**
     * 直播开启状态，0：没开启，1：开启中（后续播中开启状态也用这个表示），2开启关闭，3：开启成功（后续成功展示3秒内用这个表示）
     */
    private boolean livedeviceFlag;
    /**
     * 直播类型，1:主播，2:晒货，3:参与
     */
    private int liveRole;
    /**
     * 分享邀请码
     */
    private String invitationCode;
    /**
     * 直播主播头像
     */
    private String anchorHeadImg;
    /**
     * 直播主播简介
     */
    private String anchorIntroduce;
    /**
     * 直播主播昵称
     */
    private String anchorNick;
    /**
     * IM 用户名
     */
    private String imAccount;
    /**
     * IM 密码
     */
    private String imSign;
    /**
     * 直播间简介
     */
    private String roomIntroduce;
    /**
     * 存货来源
     */
    private String sourcePlace;
    /**
     * 是否为平台新用户
     */
    private boolean newUser;
    /**
     * 是否是店铺新用户，true：是，false：否
     */
    private boolean shopNewUser;
    /**
     * 潍坊新用户露出图片
     */
    private String isNewUserImg;
    /**
     * 潍坊新用户露出图片跳转页面
     */
    private String isNewUserImgJumpUrl;
    /**
     * 用户类型标识，大于0表示新用户标识
     */
    private int newUserFlag;
    /**
     * 直播分享图片
     */
    private String shareImg;
    /**
     * 直播间主播头像
     */
    private List<BodyBean.HeadImgs> imLiveShareRankMsgParams;
    /**
     * 直播分享文案
     */
    private String shareDesc;
    /**
     * 店铺身份
     */
    private boolean showPlatformIdent;
    /**
     * Both this and the URL below fall back to "" through their getters when null or empty.
     */
    private String showPlatformIdentImg;
    private String showPlatformIdentUrl;
    /**
     * 直播主题，标题
     */
    private String liveTheme;
    /**
     * 价格信息
     */
    private String appraisalScope;
    /**
     * 证书图片
     */
    private List<String> certImgs;

    /**
     * 主播类型，3：机构主播，4：店铺主播
     */
    private int anchorType;
    /**
     * Parceled int with a getter only; it changes only through the parcel or unshown
     * deserialization.
     */
    private int applyFlag;
    /**
     * 用于新的回放列表的类型区分，0:未知类型，1：历史直播（回放），2：直播计划
     */
    private int roomType;
    /**
     * Parceled directly after roomType and before refer.
     */
    private int waitNum;

    /**
     * The "" default applies to the no-arg constructor only; the Parcel constructor may set it to
     * null.
     */
    private String refer = "";
    /**
     * 连麦推流地址
     */
    private String rtpUrl = "";
    /**
     * 文物id，质押文物时
     */
    private String appraisalUserId;
    /**
     * 用于推荐标签旁的提示语
     */
    private String tagTips;
    /**
     * 当前选定标签id
     */
    private long tagId;
    /**
     * getTagList returns a fresh empty list when this is null but does not store it. Adding to
     * that returned list is then lost, so assign through setTagList instead. getLastRoomTagById
     * searches this list.
     */
    private List<LiveRoomTagVO> tagList;
    /**
     * APP端接口返回 s (start) | e (end) | 不传就是上播
     */
    private String heartScene;
    /**
     * 悬浮窗参数
     */
    private boolean suspendedWindowFlag;
    /**
     * 直播心跳返回的时间戳
     */
    private long frontTime;
    /**
     * 1-无法开启商家化预约上播,台风、雨雪、其他原因，当前时间无法使用商家化上播
     * 2-未绑定过商家化上播的主播
     * 3-未签合同
     * 4-预约上播时间已过
     * 5-距离可以预约的开始时间大于两天，且在次日的某个时间点或者时间段内才可预约
     * 6-预约成功
     */
    private int signStatus = 99;
    /**
     * 距离开始预约上播的时间，signStatus为5时展示，签约上播弹框 单位：秒
     */
    private int signCountDown;
    /**
     * 分享按钮背景图
     */
    private String shareBtnImg;
    /**
     * 是否显示（直播间内外公用，控制分享和热度tab栏，公共打点头部店铺信息等）
     */
    private boolean liveShopFlag = true;
    /**
     * IM-直播中商品模块Model
     */
    private BodyBean imLiveItemMsgParam;
    /**
     * 提前设置直播名称，前端渲染极速下单界面使用，预留10个字的长度，拍立淘所需页面
     */
    private String liveLabel;
    /**
     * 上播所用分类终极id
     */
    private String cateId;
    /**
     * 判断当前是否为优惠券分享优惠券上播 |优惠券:true | 其他 : false
     */
    private boolean isCouponShare = false;
    /**
     * Starts at 0 and is not parceled. setAdapterType writes it, and both interface methods return
     * it unchanged.
     */
    private int adapterType = 0;
    /**
     * Written with writeList and read with readList as the last item of the parcel sequence. Any
     * new parceled field must go after it in both methods, or before it in both.
     */
    private List<WwdzCommonTagView.CommonTagModel> commonTags;
    /**
     * Created on first access by getLiveNetStatus and never parceled, so each unparceled copy
     * starts a new, separate status object.
     */
    private LiveNetStatus liveNetStatus;  // 上播定时器上报网络、卡顿、fps内部属性

    /**
     * getTagGroupList creates and stores an empty list when this is null, so changes made to the
     * returned list stick.
     */
    private List<LiveRoomGroupTagInfo> tagGroupList;

    /**
     * getLastTimeSelectedTagList returns an unstored empty list when this is null, unlike
     * getTagGroupList.
     */
    private List<LiveRoomTagVO> lastTimeSelectedTagList;

    /**
     * 给标签添加心动描述。由后端提供，展示在标签下 “时髦”下方
     */
    private String tagFeatureDesc;

    /**
     * 给主播添加级别：心动主播/问心主播
     */
    private String liveRoomLevelDesc;

    /**
     * 主播等级解释H5地址
     */
    private String liveRoomLevelExplain;

    /**
     *  主播等级解释H5定制化地址
     */
    private String liveRoomLevelExplainCustomHtmlUrl;

    /**
     * 申请按钮气泡title
     */
    private String appraisalBtnBubbleContent;

    /**
     * 鉴定标签icon
     */
    private String appraisalLabelPreImgUrl;

    /**
     * 申请专属质检数
     */
    private int appraisalApplyCount;

    /**
     * 申请质检完成数
     */
    private int appraisalFinishedCount;

    /**
     * 直播间鉴定标签
     * 已鉴定N位藏友
     * 申请人数+已完成专属质检专场人数
     */
    private String appraisalCountStr;

    /**
     * 上下架推送穿透的tag名称
     */
    private List<String> penetrateTagNameList;

    /**
     * 选货H5链接
     */
    private String pickRouteUrl;

    /**
     * 直播间标题
     */
    private String anchorTitle;

    /**
     * Android looks up this public static CREATOR field by name when unparceling. createFromParcel
     * hands off to the protected Parcel constructor.
     */
    public static final Creator<DoPushModel> CREATOR = new Creator<DoPushModel>() {
        @Override
        public DoPushModel createFromParcel(Parcel in) {
            return new DoPushModel(in);
        }

        @Override
        public DoPushModel[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new DoPushModel[size];
        }
    };

    /**
     * Leaves every field at its declared initializer, for example liveingFlag -1, signStatus 99
     * and liveShopFlag true.
     */
    public DoPushModel() {
    }

    /**
     * Returns the same shared CREATOR instance, not a new one.
     */
    public static Creator<DoPushModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * 是否为悬浮窗选择展示
     * true ： roomCid
     * false : parentCid
     */
    public int chooseParentOrRoomcid( boolean isFloatWindowType){
        // Picks one of the two category ids by the flag. For example, with roomCid 12 and
        // parentCid 3, true yields 12 and false yields 3.
        return isFloatWindowType ? roomCid : parentCid;
    }
    /**
     * Mirrors chooseParentOrRoomcid: a value written with a given flag is read back by
     * chooseParentOrRoomcid with the same flag. For example, (true, 8) sets roomCid to 8 and
     * leaves parentCid alone.
     */
    public void updateParentOrRoomcid(boolean isFloatWindowType,int virtualModelSubType){
        if(isFloatWindowType){
            roomCid = virtualModelSubType;
        }else{
            parentCid =virtualModelSubType;
        }
    }

    /**
     * Returns activeFansNum as stored, which is null until assigned; the field is declared near
     * the end of the class.
     */
    public String getActiveFansNum() {
        return activeFansNum;
    }

    /**
     * Nested Parcelable and Serializable holder for the hourly rank block. Its String getters
     * substitute "0" for recommendTime and ranking and "" for rankName when empty.
     */
    public static class LivePlayHourRankVO implements Parcelable, Serializable {
        private boolean recommendFlag;
        private String recommendTime;
        private String ranking;
        private boolean rankSwitch;
        private String rankName;
        private String h5Url;
        private boolean rankNativeSwitch;

        /**
         * Resolved by name during readParcelable of livePlayHourRankVO in the outer class.
         */
        public static final Creator<LivePlayHourRankVO> CREATOR = new Creator<LivePlayHourRankVO>() {
            @Override
            public LivePlayHourRankVO createFromParcel(Parcel in) {
                return new LivePlayHourRankVO(in);
            }

            @Override
            public LivePlayHourRankVO[] newArray(int size) {
                return new LivePlayHourRankVO[size];
            }
        };

        public boolean isRecommendFlag() {
            return recommendFlag;
        }

        public String getRecommendTime() {
            // TextUtils.isEmpty treats both null and "" as empty, so either one comes back as "0".
            return TextUtils.isEmpty(recommendTime) ? "0" : recommendTime;
        }

        public String getRanking() {
            return TextUtils.isEmpty(ranking) ? "0" : ranking;
        }

        public boolean isRankSwitch() {
            return rankSwitch;
        }

        public boolean isRankNativeSwitch() {
            return rankNativeSwitch;
        }

        public void setRankNativeSwitch(boolean rankNativeSwitch) {
            this.rankNativeSwitch = rankNativeSwitch;
        }

        public String getRankName() {
            return TextUtils.isEmpty(rankName) ? "" : rankName;
        }

        public String getH5Url() {
            return h5Url;
        }

        public LivePlayHourRankVO() {
        }

        /**
         * Reads a byte, two strings, a byte and two strings. This follows the order of
         * writeToParcel below; changing one side without the other misaligns every later value.
         */
        protected LivePlayHourRankVO(Parcel in) {
            recommendFlag = in.readByte() != 0;
            recommendTime = in.readString();
            ranking = in.readString();
            rankSwitch = in.readByte() != 0;
            rankName = in.readString();
            h5Url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans travel as a byte of 1 or 0 and are decoded with != 0 in the constructor.
            dest.writeByte((byte) (recommendFlag ? 1 : 0));
            dest.writeString(recommendTime);
            dest.writeString(ranking);
            dest.writeByte((byte) (rankSwitch ? 1 : 0));
            dest.writeString(rankName);
            dest.writeString(h5Url);
        }

    }

    /**
     * Reads every parceled field in exactly the order writeToParcel writes it. A Parcel has no
     * field names, so inserting, removing or reordering one read without the matching write shifts
     * all later reads and yields wrong values or exceptions.
     */
    protected DoPushModel(Parcel in) {
        agentTraceInfo_ = in.readString();
        sourceType = in.readString();
        infoData = in.readString();
        dateTitle = in.readString();
        footprintId = in.readString();
        waitPayTips = in.readString();
        waitCouponTips = in.readString();
        // Booleans are stored as a single byte; any nonzero byte reads as true.
        select = in.readByte() != 0;
        hotFlag = in.readInt();
        hotFlagSwitch = in.readByte() != 0;
        isNewcomerExclusiveLiveRoom = in.readByte() != 0;
        hotLiveDesc = in.readString();
        viewNumbers = in.readInt();
        headImg = in.readString();
        imGroupId = in.readString();
        pushUrl = in.readString();
        playUrl = in.readString();
        scene_id = in.readString();
        extraInfo = in.readString();
        roomId = in.readString();
        roomImg = in.readString();
        roomName = in.readString();
        userName = in.readString();
        shopImg = in.readString();
        shopName = in.readString();
        shareFlag = in.readInt();
        userId = in.readString();
        watchNum = in.readInt();
        shopId = in.readString();
        // Overwrites the -1 initializer with the sender's value.
        liveingFlag = in.readInt();
        goodsNum = in.readInt();
        collectShopFlag = in.readInt();
        shopOnFlag = in.readByte() != 0;
        commissionRate = in.readString();
        estimatedTime = in.readLong();
        nowTime = in.readLong();
        appointmentLive = in.readByte() != 0;
        liveSmallPicture = in.readString();
        commissionRate1 = in.readString();
        appraisalDesc = in.readString();
        liveTagImg = in.readString();
        // readValue keeps a written null as null, so shopLevel and anchorLevel can come back null
        // rather than 0.
        shopLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        shopGuarantee = in.readString();
        livePointOut = in.readString();
        tipsMsg = in.readString();
        anchorLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        position = in.readInt();
        gop = in.readInt();
        fps = in.readInt();
        videoQuality = in.readInt();
        mmaxVideoBitrate = in.readInt();
        mminVideoBitrate = in.readInt();
        mvideoBitrate = in.readInt();
        type = in.readInt();
        h5LiveUrl = in.readString();
        editTips = in.readString();
        reminder = in.readString();
        reminderTitle = in.readString();
        floatImg = in.readString();
        floatUrl = in.readString();
        complainUrl = in.readString();
        itemType = in.readInt();
        viewCommissionRateFlag = in.readByte() != 0;
        consumeFlag = in.readByte() != 0;
        consumeHint = in.readString();
        hookRuleDesc = in.readString();
        hookMsg = in.readString();
        // Each nested object is read with its declared class's loader, and a null written by
        // writeParcelable comes back as null.
        liveLabelVO = in.readParcelable(LiveLabelModel.class.getClassLoader());
        backLiveRoom = in.readParcelable(LiveReturnBackModel.class.getClassLoader());
        flvTemplateUrl = in.readParcelable(LiveDefinitionModel.class.getClassLoader());
        hlsTemplateUrl = in.readParcelable(LiveDefinitionModel.class.getClassLoader());
        rtmpTemplateUrl = in.readParcelable(LiveDefinitionModel.class.getClassLoader());
        reportButton = in.readByte() != 0;
        autoReport = in.readByte() != 0;
        autoReportTime = in.readInt();
        isAd = in.readByte() != 0;
        livePlayHourRankVO = in.readParcelable(LivePlayHourRankVO.class.getClassLoader());
        notifyNum = in.readInt();
        notifyTotal = in.readInt();
        couponReceive = in.readString();
        redBag = in.readParcelable(LiveRedPackageModel.class.getClassLoader());
        livePlayHighItemBO = in.readParcelable(LiveExHighItemModel.class.getClassLoader());
        highItemIntroduceMsgVO = in.readParcelable(HighExplainEx.class.getClassLoader());
        redBagFlag = in.readByte() != 0;
        floatWindowType = in.readInt();
        roomCid = in.readInt();
        parentCid = in.readInt();
        recommendFlag = in.readInt();
        followFlag = in.readInt();
        // The list is created before readList fills it. A null written by writeList therefore
        // arrives here as an empty list, never null.
        roomCids = new ArrayList<>();
        in.readList(roomCids, Integer.class.getClassLoader());
        alreadyNum = in.readInt();
        allNum = in.readInt();
        waitPayOrder = in.readString();
        groupSendFlag = in.readInt();
        liveShareCharacters = in.readString();
        lastPrice = in.readInt();
        lastPriceStr = in.readString();
        lastTime = in.readLong();
        shareImgLogo = in.readString();
        livedeviceFlag = in.readByte() != 0;
        liveRole = in.readInt();
        invitationCode = in.readString();
        anchorHeadImg = in.readString();
        anchorIntroduce = in.readString();
        anchorNick = in.readString();
        imAccount = in.readString();
        imSign = in.readString();
        roomIntroduce = in.readString();
        sourcePlace = in.readString();
        newUser = in.readByte() != 0;
        shopNewUser = in.readByte() != 0;
        isNewUserImg = in.readString();
        isNewUserImgJumpUrl = in.readString();
        newUserFlag = in.readInt();
        shareImg = in.readString();
        // createTypedArrayList returns null when null was written, unlike roomCids above, which
        // always ends up non-null.
        imLiveShareRankMsgParams = in.createTypedArrayList(BodyBean.HeadImgs.CREATOR);
        shareDesc = in.readString();
        showPlatformIdent = in.readByte() != 0;
        showPlatformIdentImg = in.readString();
        showPlatformIdentUrl = in.readString();
        liveTheme = in.readString();
        appraisalScope = in.readString();
        certImgs = in.createStringArrayList();
        anchorType = in.readInt();
        applyFlag = in.readInt();
        roomType = in.readInt();
        waitNum = in.readInt();
        refer = in.readString();
        rtpUrl = in.readString();
        appraisalUserId = in.readString();
        tagTips = in.readString();
        tagId = in.readLong();
        // tagList and lastTimeSelectedTagList both use LiveRoomTagVO.CREATOR, so each element is
        // read through that class's Parcel constructor.
        tagList = in.createTypedArrayList(LiveRoomTagVO.CREATOR);
        heartScene = in.readString();
        suspendedWindowFlag = in.readByte() != 0;
        frontTime = in.readLong();
        signStatus = in.readInt();
        signCountDown = in.readInt();
        shareBtnImg = in.readString();
        liveShopFlag = in.readByte() != 0;
        imLiveItemMsgParam = in.readParcelable(BodyBean.class.getClassLoader());
        liveLabel = in.readString();
        cateId = in.readString();
        isCouponShare = in.readByte() != 0;
        // Group tags, then the last selected tags, are read in the same order as the writes of
        // tagGroupList and lastTimeSelectedTagList.
        tagGroupList = in.createTypedArrayList(LiveRoomGroupTagInfo.CREATOR);
        lastTimeSelectedTagList = in.createTypedArrayList(LiveRoomTagVO.CREATOR);
        tagFeatureDesc = in.readString();
        liveRoomLevelDesc = in.readString();
        liveRoomLevelExplain = in.readString();
        liveRoomLevelExplainCustomHtmlUrl = in.readString();
        appraisalBtnBubbleContent = in.readString();
        appraisalLabelPreImgUrl = in.readString();
        appraisalApplyCount = in.readInt();
        appraisalFinishedCount = in.readInt();
        appraisalCountStr = in.readString();
        penetrateTagNameList = in.createStringArrayList();
        pickRouteUrl = in.readString();
        anchorTitle = in.readString();
        // The last read in the sequence; like roomCids, a null list written by the sender becomes
        // an empty list here.
        commonTags = new ArrayList<>();
        in.readList(commonTags, WwdzCommonTagView.CommonTagModel.class.getClassLoader());
    }

    /**
     * Returns 0, so nothing in this object is flagged as a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agentTraceInfo_);
        dest.writeString(sourceType);
        dest.writeString(infoData);
        dest.writeString(dateTitle);
        dest.writeString(footprintId);
        dest.writeString(waitPayTips);
        dest.writeString(waitCouponTips);
        // true becomes 1 and false becomes 0; the constructor decodes the byte with != 0.
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeInt(hotFlag);
        dest.writeByte((byte) (hotFlagSwitch ? 1 : 0));
        dest.writeByte((byte) (isNewcomerExclusiveLiveRoom ? 1 : 0));
        dest.writeString(hotLiveDesc);
        dest.writeInt(viewNumbers);
        dest.writeString(headImg);
        dest.writeString(imGroupId);
        dest.writeString(pushUrl);
        dest.writeString(playUrl);
        dest.writeString(scene_id);
        dest.writeString(extraInfo);
        dest.writeString(roomId);
        dest.writeString(roomImg);
        dest.writeString(roomName);
        dest.writeString(userName);
        dest.writeString(shopImg);
        dest.writeString(shopName);
        dest.writeInt(shareFlag);
        dest.writeString(userId);
        dest.writeInt(watchNum);
        dest.writeString(shopId);
        dest.writeInt(liveingFlag);
        dest.writeInt(goodsNum);
        dest.writeInt(collectShopFlag);
        dest.writeByte((byte) (shopOnFlag ? 1 : 0));
        dest.writeString(commissionRate);
        dest.writeLong(estimatedTime);
        dest.writeLong(nowTime);
        dest.writeByte((byte) (appointmentLive ? 1 : 0));
        dest.writeString(liveSmallPicture);
        dest.writeString(commissionRate1);
        dest.writeString(appraisalDesc);
        dest.writeString(liveTagImg);
        // writeValue records a type tag, so a null Integer survives the round trip as null.
        dest.writeValue(shopLevel);
        dest.writeString(shopGuarantee);
        dest.writeString(livePointOut);
        dest.writeString(tipsMsg);
        dest.writeValue(anchorLevel);
        dest.writeInt(position);
        dest.writeInt(gop);
        dest.writeInt(fps);
        dest.writeInt(videoQuality);
        dest.writeInt(mmaxVideoBitrate);
        dest.writeInt(mminVideoBitrate);
        dest.writeInt(mvideoBitrate);
        dest.writeInt(type);
        dest.writeString(h5LiveUrl);
        dest.writeString(editTips);
        dest.writeString(reminder);
        dest.writeString(reminderTitle);
        dest.writeString(floatImg);
        dest.writeString(floatUrl);
        dest.writeString(complainUrl);
        dest.writeInt(itemType);
        dest.writeByte((byte) (viewCommissionRateFlag ? 1 : 0));
        dest.writeByte((byte) (consumeFlag ? 1 : 0));
        dest.writeString(consumeHint);
        dest.writeString(hookRuleDesc);
        dest.writeString(hookMsg);
        // writeParcelable records the class name before the object's own fields, which lets
        // readParcelable rebuild the right type or return null.
        dest.writeParcelable(liveLabelVO, flags);
        dest.writeParcelable(backLiveRoom, flags);
        dest.writeParcelable(flvTemplateUrl, flags);
        dest.writeParcelable(hlsTemplateUrl, flags);
        dest.writeParcelable(rtmpTemplateUrl, flags);
        dest.writeByte((byte) (reportButton ? 1 : 0));
        dest.writeByte((byte) (autoReport ? 1 : 0));
        dest.writeInt(autoReportTime);
        dest.writeByte((byte) (isAd ? 1 : 0));
        dest.writeParcelable(livePlayHourRankVO, flags);
        dest.writeInt(notifyNum);
        dest.writeInt(notifyTotal);
        dest.writeString(couponReceive);
        dest.writeParcelable(redBag, flags);
        dest.writeParcelable(livePlayHighItemBO, flags);
        dest.writeParcelable(highItemIntroduceMsgVO, flags);
        dest.writeByte((byte) (redBagFlag ? 1 : 0));
        dest.writeInt(floatWindowType);
        dest.writeInt(roomCid);
        dest.writeInt(parentCid);
        dest.writeInt(recommendFlag);
        dest.writeInt(followFlag);
        // Written with writeList, which the constructor reads into a list it has already created.
        dest.writeList(roomCids);
        dest.writeInt(alreadyNum);
        dest.writeInt(allNum);
        dest.writeString(waitPayOrder);
        dest.writeInt(groupSendFlag);
        dest.writeString(liveShareCharacters);
        dest.writeInt(lastPrice);
        dest.writeString(lastPriceStr);
        dest.writeLong(lastTime);
        dest.writeString(shareImgLogo);
        dest.writeByte((byte) (livedeviceFlag ? 1 : 0));
        dest.writeInt(liveRole);
        dest.writeString(invitationCode);
        dest.writeString(anchorHeadImg);
        dest.writeString(anchorIntroduce);
        dest.writeString(anchorNick);
        dest.writeString(imAccount);
        dest.writeString(imSign);
        dest.writeString(roomIntroduce);
        dest.writeString(sourcePlace);
        dest.writeByte((byte) (newUser ? 1 : 0));
        dest.writeByte((byte) (shopNewUser ? 1 : 0));
        dest.writeString(isNewUserImg);
        dest.writeString(isNewUserImgJumpUrl);
        dest.writeInt(newUserFlag);
        dest.writeString(shareImg);
        // writeTypedList stores only element data, without class names; the reader must use
        // BodyBean.HeadImgs.CREATOR.
        dest.writeTypedList(imLiveShareRankMsgParams);
        dest.writeString(shareDesc);
        dest.writeByte((byte) (showPlatformIdent ? 1 : 0));
        dest.writeString(showPlatformIdentImg);
        dest.writeString(showPlatformIdentUrl);
        dest.writeString(liveTheme);
        dest.writeString(appraisalScope);
        dest.writeStringList(certImgs);
        dest.writeInt(anchorType);
        dest.writeInt(applyFlag);
        dest.writeInt(roomType);
        dest.writeInt(waitNum);
        dest.writeString(refer);
        dest.writeString(rtpUrl);
        dest.writeString(appraisalUserId);
        dest.writeString(tagTips);
        dest.writeLong(tagId);
        dest.writeTypedList(tagList);
        dest.writeString(heartScene);
        dest.writeByte((byte) (suspendedWindowFlag ? 1 : 0));
        dest.writeLong(frontTime);
        dest.writeInt(signStatus);
        dest.writeInt(signCountDown);
        dest.writeString(shareBtnImg);
        dest.writeByte((byte) (liveShopFlag ? 1 : 0));
        dest.writeParcelable(imLiveItemMsgParam, flags);
        dest.writeString(liveLabel);
        dest.writeString(cateId);
        dest.writeByte((byte) (isCouponShare ? 1 : 0));
        dest.writeTypedList(tagGroupList);
        dest.writeTypedList(lastTimeSelectedTagList);
        dest.writeString(tagFeatureDesc);
        dest.writeString(liveRoomLevelDesc);
        dest.writeString(liveRoomLevelExplain);
        dest.writeString(liveRoomLevelExplainCustomHtmlUrl);
        dest.writeString(appraisalBtnBubbleContent);
        dest.writeString(appraisalLabelPreImgUrl);
        dest.writeInt(appraisalApplyCount);
        dest.writeInt(appraisalFinishedCount);
        dest.writeString(appraisalCountStr);
        dest.writeStringList(penetrateTagNameList);
        dest.writeString(pickRouteUrl);
        dest.writeString(anchorTitle);
        // Keep this as the last write, matching the last read in the Parcel constructor.
        dest.writeList(commonTags);
    }

    public String getCommissionRate() {
        return TextUtils.isEmpty(commissionRate) ? "" : commissionRate;
    }

    /**
     * Reads commissionRate, the same field with the same "" fallback as getCommissionRate.
     */
    public String getShareNum() {
        return TextUtils.isEmpty(commissionRate) ? "" : commissionRate;
    }

    public String getShopImg() {
        return shopImg;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Like most String getters here, this maps null or "" to "", so callers can use the result
     * without a null check.
     */
    public String getUserName() {
        return TextUtils.isEmpty(userName) ? "" : userName;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public int getFps() {
        return fps;
    }

    public int getGop() {
        return gop;
    }

    public int getMminVideoBitrate() {
        return mminVideoBitrate;
    }

    public int getMvideoBitrate() {
        return mvideoBitrate;
    }

    public int getMmaxVideoBitrate() {
        return mmaxVideoBitrate;
    }

    public String getRoomId() {
        return TextUtils.isEmpty(roomId) ? "" : roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPlayUrl() {
        return TextUtils.isEmpty(playUrl) ? "" : playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPushUrl() {
        return TextUtils.isEmpty(pushUrl) ? "" : pushUrl;
    }

    public String getRoomName() {
        return TextUtils.isEmpty(roomName) ? "" : roomName;
    }

    public String getHeadImg() {
        return TextUtils.isEmpty(headImg) ? "" : headImg;
    }

    /**
     * Returns the raw field, so unlike the neighbouring getters it can return null.
     */
    public String getImGroupId() {
        return imGroupId;
    }

    public String getRoomImg() {
        return TextUtils.isEmpty(roomImg) ? "" : roomImg;
    }

    public String getScene_id() {
        return TextUtils.isEmpty(scene_id) ? "" : scene_id;
    }

    public String getExtraInfo() {
        return TextUtils.isEmpty(extraInfo) ? "" : extraInfo;
    }

    /**
     * Returns viewNumbers, not watchNum; getWatchNum reads the other field.
     */
    public int getFansNum() {
        return viewNumbers;
    }

    public String getInfoData() {
        return infoData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Raw field, so it may be null.
     */
    public String getShopId() {
        return shopId;
    }

    public boolean isSelect() {
        return select;
    }

    public int getCollectShopFlag() {
        return collectShopFlag;
    }

    public void setCollectShopFlag(int collectShopFlag) {
        this.collectShopFlag = collectShopFlag;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getPosition() {
        return position;
    }

    public String getH5LiveUrl() {
        return h5LiveUrl;
    }

    public void setH5LiveUrl(String h5LiveUrl) {
        this.h5LiveUrl = h5LiveUrl;
    }

    public String getEditTips() {
        return TextUtils.isEmpty(editTips) ? "" : editTips;
    }

    public void setEditTips(String editTips) {
        this.editTips = editTips;
    }

    public String getUserId() {
        return userId;
    }

    public String getReminder() {
        return TextUtils.isEmpty(reminder) ? "" : reminder;
    }

    public String getReminderTitle() {
        return TextUtils.isEmpty(reminderTitle) ? "" : reminderTitle;
    }

    public void setReminderTitle(String reminderTitle) {
        this.reminderTitle = reminderTitle;
    }

    public String getFloatImg() {
        return TextUtils.isEmpty(floatImg) ? "" : floatImg;
    }

    public String getFloatUrl() {
        return TextUtils.isEmpty(floatUrl) ? "" : floatUrl;
    }

    public String getComplainUrl() {
        return TextUtils.isEmpty(complainUrl) ? "" : complainUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isViewCommissionRateFlag() {
        return viewCommissionRateFlag;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isConsumeFlag() {
        return consumeFlag;
    }

    public String getConsumeHint() {
        return TextUtils.isEmpty(consumeHint) ? "" : consumeHint;
    }

    public LiveLabelModel getLiveLabelVO() {
        return liveLabelVO;
    }

    public void setLiveLabelVO(LiveLabelModel liveLabelVO) {
        this.liveLabelVO = liveLabelVO;
    }

    public LiveReturnBackModel getBackLiveRoom() {
        return backLiveRoom;
    }

    public void setBackLiveRoom(LiveReturnBackModel backLiveRoom) {
        this.backLiveRoom = backLiveRoom;
    }

    public LiveDefinitionModel getFlvTemplateUrl() {
        return flvTemplateUrl;
    }

    public LiveDefinitionModel getHlsTemplateUrl() {
        return hlsTemplateUrl;
    }

    public LiveDefinitionModel getRtmpTemplateUrl() {
        return rtmpTemplateUrl;
    }

    public int getRoomCid() {
        return roomCid;
    }

    public void setRoomCid(int roomCid) {
        this.roomCid = roomCid;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public int getAlreadyNum() {
        return alreadyNum;
    }

    public int getAllNum() {
        return allNum;
    }

    public int getGroupSendFlag() {
        return groupSendFlag;
    }

    public String getWaitPayOrder() {
        return TextUtils.isEmpty(waitPayOrder) ? "" : waitPayOrder;
    }

    public String getLiveShareCharacters() {
        return TextUtils.isEmpty(liveShareCharacters) ? "" : liveShareCharacters;
    }

    public String getDateTitle() {
        return dateTitle;
    }

    public void setDateTitle(String dateTitle) {
        this.dateTitle = dateTitle;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getLastPrice() {
        return lastPrice;
    }

    public String getLastPriceStr() {
        return TextUtils.isEmpty(lastPriceStr) ? "" : lastPriceStr;
    }

    public String getShareImgLogo() {
        return TextUtils.isEmpty(shareImgLogo) ? "" : shareImgLogo;
    }

    public boolean isLivedeviceFlag() {
        return livedeviceFlag;
    }

    public int getLiveRole() {
        return liveRole;
    }

    public void setLiveRole(int liveRole) {
        this.liveRole = liveRole;
    }

    public String getInvitationCode() {
        return TextUtils.isEmpty(invitationCode) ? "" : invitationCode;
    }

    public String getAnchorHeadImg() {
        return TextUtils.isEmpty(anchorHeadImg) ? "" : anchorHeadImg;
    }

    public String getAnchorIntroduce() {
        return TextUtils.isEmpty(anchorIntroduce) ? "" : anchorIntroduce;
    }

    public String getAnchorNick() {
        return TextUtils.isEmpty(anchorNick) ? "" : anchorNick;
    }

    public String getImAccount() {
        return TextUtils.isEmpty(imAccount) ? "" : imAccount;
    }

    public String getImSign() {
        return TextUtils.isEmpty(imSign) ? "" : imSign;
    }

    public String getRoomIntroduce() {
        return TextUtils.isEmpty(roomIntroduce) ? "" : roomIntroduce;
    }

    public String getSourcePlace() {
        return TextUtils.isEmpty(sourcePlace) ? "" : sourcePlace;
    }

    public String getShareImg() {
        return TextUtils.isEmpty(shareImg) ? "" : shareImg;
    }

    public List<BodyBean.HeadImgs> getImLiveShareRankMsgParams() {
        return imLiveShareRankMsgParams;
    }

    public String getShareDesc() {
        return TextUtils.isEmpty(shareDesc) ? "" : shareDesc;
    }

    /**
     * lotteryMsg is declared further down and is not parceled, so it is null in a rebuilt copy.
     */
    public LiveLotteryMsg getLotteryMsg() {
        return lotteryMsg;
    }

    public void setLotteryMsg(LiveLotteryMsg lotteryMsg) {
        this.lotteryMsg = lotteryMsg;
    }

    public String getUserLotteryId() {
        return userLotteryId;
    }

    public void setUserLotteryId(String userLotteryId) {
        this.userLotteryId = userLotteryId;
    }

    /**
     * Declared after their accessors, which Java allows. Neither field is in the parcel sequence.
     */
    private LiveLotteryMsg lotteryMsg;
    private String userLotteryId;

    /*******************CustomCardBody新增参数*****************************/
    public String getLiveSmallPicture() {
        return liveSmallPicture;
    }

    public void setLiveSmallPicture(String liveSmallPicture) {
        this.liveSmallPicture = liveSmallPicture;
    }

    public String getCommissionRate1() {
        return commissionRate1;
    }

    public void setCommissionRate1(String commissionRate1) {
        this.commissionRate1 = commissionRate1;
    }

    public String getAppraisalDesc() {
        return TextUtils.isEmpty(appraisalDesc) ? "" : appraisalDesc;
    }

    public String getLiveTagImg() {
        return liveTagImg;
    }

    public void setLiveTagImg(String liveTagImg) {
        this.liveTagImg = liveTagImg;
    }

    /**
     * Boxed and possibly null, including after a parcel round trip. Assigning the result to an int
     * unboxes it and throws NullPointerException on null.
     */
    public Integer getShopLevel() {
        return shopLevel;
    }

    public String getShopGuarantee() {
        return TextUtils.isEmpty(shopGuarantee) ? "" :shopGuarantee;
    }

    public String getLivePointOut() {
        return TextUtils.isEmpty(livePointOut) ? "" : livePointOut;
    }

    public String getTipsMsg() {
        return TextUtils.isEmpty(tipsMsg) ? "" : tipsMsg;
    }

    /**
     * Boxed and possibly null; check it before unboxing, as with getShopLevel.
     */
    public Integer getAnchorLevel() {
        return anchorLevel;
    }
    /*******************CustomCardBody新增参数*****************************/

    public String getLink() {
        return link;
    }

    public String getTopLeftLiveTagImage() {
        return topLeftLiveTagImage;
    }

    public void setTopLeftLiveTagImage(String topLeftLiveTagImage) {
        this.topLeftLiveTagImage = topLeftLiveTagImage;
    }

    public int getHotFlag() {
        return hotFlag;
    }

    public boolean isHotFlagSwitch() {
        return hotFlagSwitch;
    }

    /**
     * Plain field read; the flag is parceled as a byte next to hotFlagSwitch.
     */
    public boolean getIsNewcomerExclusiveLiveRoom() {
        return isNewcomerExclusiveLiveRoom;
    }

    public void setIsNewcomerExclusiveLiveRoom(boolean isNewcomerExclusiveLiveRoom) {
        this.isNewcomerExclusiveLiveRoom = isNewcomerExclusiveLiveRoom;
    }

    public String getHotLiveDesc() {
        return TextUtils.isEmpty(hotLiveDesc) ? "" : hotLiveDesc;
    }

    public boolean isShopOnFlag() {
        return shopOnFlag;
    }

    public String getFootprintId() {
        return footprintId;
    }

    public void setFootprintId(String footprintId) {
        this.footprintId = footprintId;
    }

    public int getFloatWindowType() {
        return floatWindowType;
    }

    public void setFloatWindowType(int floatWindowType) {
        this.floatWindowType = floatWindowType;
    }

    /**
     * After Parcel construction this is always a non-null list. After the no-arg constructor it
     * stays null until something assigns it.
     */
    public List<Integer> getRoomCids() {
        return roomCids;
    }

    public String getWaitPayTips() {
        return waitPayTips;
    }

    public void setWaitPayTips(String waitPayTips) {
        this.waitPayTips = waitPayTips;
    }

    public String getWaitCouponTips() {
        return waitCouponTips;
    }

    public void setWaitCouponTips(String waitCouponTips) {
        this.waitCouponTips = waitCouponTips;
    }

    public boolean isAppointmentLive() {
        return appointmentLive;
    }

    public long getEstimatedTime() {
        return estimatedTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public LiveExHighItemModel getLivePlayHighItemBO() {
        return livePlayHighItemBO;
    }

    public void setLivePlayHighItemBO(LiveExHighItemModel livePlayHighItemBO) {
        this.livePlayHighItemBO = livePlayHighItemBO;
    }

    public HighExplainEx getHighItemIntroduceMsgVO() {
        return highItemIntroduceMsgVO;
    }

    public void setHighItemIntroduceMsgVO(HighExplainEx highItemIntroduceMsgVO) {
        this.highItemIntroduceMsgVO = highItemIntroduceMsgVO;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    /**
     * Still parceled and still settable; only the getter carries the deprecation.
     */
    @Deprecated
    public BodyBean getImLiveItemMsgParam() {
        return imLiveItemMsgParam;
    }

    public void setImLiveItemMsgParam(BodyBean imLiveItemMsgParam) {
        this.imLiveItemMsgParam = imLiveItemMsgParam;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Not parceled, so it is 0 after unparceling.
     */
    public int getLiveCategory() {
        return liveCategory;
    }

    public void setLiveCategory(int liveCategory) {
        this.liveCategory = liveCategory;
    }

    public void setInfoData(String infoData) {
        this.infoData = infoData;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getLiveLabel() {
        return liveLabel;
    }

    public void setLiveLabel(String liveLabel) {
        this.liveLabel = liveLabel;
    }

    public boolean isReportButton() {
        return reportButton;
    }

    public boolean isAutoReport() {
        return autoReport;
    }

    /**
     * Starts at 1 with the no-arg constructor and is overwritten from the Parcel otherwise.
     */
    public int getAutoReportTime() {
        return autoReportTime;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean isAd) {
        this.isAd = isAd;
    }

    public LivePlayHourRankVO getLivePlayHourRankVO() {
        return livePlayHourRankVO;
    }

    public int getNotifyNum() {
        return notifyNum;
    }

    public int getNotifyTotal() {
        return notifyTotal;
    }

    public String getCouponReceive() {
        return couponReceive;
    }

    public LiveRedPackageModel getRedBag() {
        return redBag;
    }

    /**
     * Not parceled; a rebuilt copy reports false until it is set again.
     */
    public boolean isHideMiniLiveIcon() {
        return hideMiniLiveIcon;
    }

    public void setHideMiniLiveIcon(boolean hideMiniLiveIcon) {
        this.hideMiniLiveIcon = hideMiniLiveIcon;
    }

    public String getHookRuleDesc() {
        return hookRuleDesc;
    }

    public void setHookRuleDesc(String hookRuleDesc) {
        this.hookRuleDesc = hookRuleDesc;
    }

    public String getHookMsg() {
        return hookMsg;
    }

    public void setHookMsg(String hookMsg) {
        this.hookMsg = hookMsg;
    }

    /**
     * Starts at -1 from the initializer when no Parcel or setter has changed it.
     */
    public int getLiveingFlag() {
        return liveingFlag;
    }

    public boolean isSuspendedWindowFlag() {
        return suspendedWindowFlag;
    }

    public void setSuspendedWindowFlag(boolean suspendedWindowFlag) {
        this.suspendedWindowFlag = suspendedWindowFlag;
    }

    public boolean isRedBagFlag() {
        return redBagFlag;
    }

    public int getParentCid() {
        return parentCid;
    }

    public void setParentCid(int parentCid) {
        this.parentCid = parentCid;
    }

    public String getLiveTheme() {
        return TextUtils.isEmpty(liveTheme) ? "" : liveTheme;
    }

    public boolean isShowPlatformIdent() {
        return showPlatformIdent;
    }

    public String getShowPlatformIdentImg() {
        return TextUtils.isEmpty(showPlatformIdentImg) ? "" : showPlatformIdentImg;
    }

    public String getShowPlatformIdentUrl() {
        return TextUtils.isEmpty(showPlatformIdentUrl) ? "" : showPlatformIdentUrl;
    }

    public String getIsNewUserImg() {
        return TextUtils.isEmpty(isNewUserImg) ? "" : isNewUserImg;
    }
    public String getIsNewUserImgJumpUrl() {
        return TextUtils.isEmpty(isNewUserImgJumpUrl) ? "" : isNewUserImgJumpUrl;
    }

    public int getNewUserFlag() {
        return newUserFlag;
    }

    /**
     * Local-only state, absent from the parcel sequence, so it resets to false in a rebuilt copy.
     */
    public boolean isLogLiveCloseByUser() {
        return logLiveCloseByUser;
    }

    public void setLogLiveCloseByUser(boolean logLiveCloseByUser) {
        this.logLiveCloseByUser = logLiveCloseByUser;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public boolean isShopNewUser() {
        return shopNewUser;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public String getAppraisalScope() {
        return TextUtils.isEmpty(appraisalScope) ? "" : appraisalScope;
    }

    public String getPickRouteUrl() {
        return pickRouteUrl;
    }

    public void setPickRouteUrl(String pickRouteUrl) {
        this.pickRouteUrl = pickRouteUrl;
    }

    public List<String> getCertImgs() {
        return certImgs;
    }

    /**
     * pushConfigVO and pushConfig are separate fields of different types; setting one does not
     * touch the other.
     */
    public LivePushConfig getPushConfigVO() {
        return pushConfigVO;
    }

    public void setPushConfigVO(LivePushConfig pushConfigVO) {
        this.pushConfigVO = pushConfigVO;
    }

    public PushConfig getPushConfig() {
        return pushConfig;
    }

    public void setPushConfig(PushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }

    public int getAnchorType() {
        return anchorType;
    }

    public int getApplyFlag() {
        return applyFlag;
    }

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public String getRtpUrl() {
        return rtpUrl;
    }

    public void setRtpUrl(String rtpUrl) {
        this.rtpUrl = rtpUrl;
    }

    /**
     * Local flag outside the parcel sequence.
     */
    public boolean isFirstUpload() {
        return firstUpload;
    }

    public void setFirstUpload(boolean firstUpload) {
        this.firstUpload = firstUpload;
    }

    public int getWaitNum() {
        return waitNum;
    }

    public void setHeartScene(String heartScene) {
        this.heartScene = heartScene;
    }

    public String getHeartScene() {
        return heartScene;
    }

    public long getFrontTime() {
        return frontTime;
    }

    public void setFrontTime(long frontTime) {
        this.frontTime = frontTime;
    }

    /**
     * Starts at 99, which is none of the codes 1 to 6 listed on the field. A freshly built model
     * therefore matches no documented state until a value is set.
     */
    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public int getSignCountDown() {
        return signCountDown;
    }

    public void setSignCountDown(int signCountDown) {
        this.signCountDown = signCountDown;
    }

    public String getShareBtnImg() {
        return shareBtnImg;
    }

    /**
     * Starts true for the no-arg constructor; the Parcel constructor replaces it with the sender's
     * byte.
     */
    public boolean isLiveShopFlag() {
        return liveShopFlag;
    }

    /**
     * Creates the status object on first call and keeps it, so this never returns null and
     * repeated calls share one instance.
     */
    public LiveNetStatus getLiveNetStatus() {
        if (liveNetStatus == null) {
            liveNetStatus = new LiveNetStatus();
        }
        return liveNetStatus;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    /**
     * When tagList is null, each call returns a new empty list that is not kept, so edits to it do
     * not reach the model.
     */
    @SuppressWarnings("unused")
    public List<LiveRoomTagVO> getTagList() {
        return tagList == null ? new ArrayList<>() : tagList;
    }

    public void setTagList(List<LiveRoomTagVO> tagList) {
        this.tagList = tagList;
    }

    public String getTagTips() {
        return tagTips;
    }

    public void setTagTips(String tagTips) {
        this.tagTips = tagTips;
    }

    /**
     * Maps null or "" to "".
     */
    public String getAppraisalUserId() {
        return TextUtils.isEmpty(appraisalUserId) ? "" : appraisalUserId;
    }

    /**
     * Prints only a selected subset of fields; nested lists and objects appear through their own
     * toString.
     */
    @Override
    public String toString() {
        return "DoPushModel{" +
                "viewNumbers=" + viewNumbers +
                ", headImg='" + headImg + '\'' +
                ", imGroupId=" + imGroupId +
                ", pushUrl='" + pushUrl + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomImg='" + roomImg + '\'' +
                ", roomName='" + roomName + '\'' +
                ", userName='" + userName + '\'' +
                ", shopImg='" + shopImg + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shareFlag=" + shareFlag +
                ", userId=" + userId +
                ", watchNum=" + watchNum +
                ", shopId=" + shopId +
                ", liveingFlag=" + liveingFlag +
                ", goodsNum=" + goodsNum +
                ", collectShopFlag=" + collectShopFlag +
                ", shopOnFlag=" + shopOnFlag +
                ", commissionRate='" + commissionRate + '\'' +
                ", estimatedTime=" + estimatedTime +
                ", nowTime=" + nowTime +
                ", appointmentLive=" + appointmentLive +
                ", roomCid=" + roomCid +
                ", parentCid=" + parentCid +
                ", recommendFlag=" + recommendFlag +
                ", followFlag=" + followFlag +
                ", roomCids=" + roomCids +
                ", alreadyNum=" + alreadyNum +
                ", allNum=" + allNum +
                ", waitPayOrder='" + waitPayOrder + '\'' +
                ", groupSendFlag=" + groupSendFlag +
                ", liveShareCharacters='" + liveShareCharacters + '\'' +
                ", lastPrice=" + lastPrice +
                ", lastPriceStr='" + lastPriceStr + '\'' +
                ", lastTime=" + lastTime +
                ", shareImgLogo='" + shareImgLogo + '\'' +
                ", livedeviceFlag=" + livedeviceFlag +
                ", liveRole=" + liveRole +
                ", invitationCode='" + invitationCode + '\'' +
                ", anchorHeadImg='" + anchorHeadImg + '\'' +
                ", anchorIntroduce='" + anchorIntroduce + '\'' +
                ", anchorNick='" + anchorNick + '\'' +
                ", imAccount='" + imAccount + '\'' +
                ", imSign='" + imSign + '\'' +
                ", roomIntroduce='" + roomIntroduce + '\'' +
                ", sourcePlace='" + sourcePlace + '\'' +
                ", newUser=" + newUser +
                ", isNewUserImg='" + isNewUserImg + '\'' +
                ", isNewUserImgJumpUrl='" + isNewUserImgJumpUrl + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", imLiveShareRankMsgParams=" + imLiveShareRankMsgParams +
                ", shareDesc='" + shareDesc + '\'' +
                ", showPlatformIdent=" + showPlatformIdent +
                ", showPlatformIdentImg='" + showPlatformIdentImg + '\'' +
                ", showPlatformIdentUrl='" + showPlatformIdentUrl + '\'' +
                ", liveTheme='" + liveTheme + '\'' +
                ", appraisalScope='" + appraisalScope + '\'' +
                ", certImgs=" + certImgs +
                ", anchorType=" + anchorType +
                ", imLiveItemMsgParam=" + imLiveItemMsgParam +
                '}';
    }

    /**
     * One selectable room tag with id, name, description and selection flag. It is used in
     * tagList, in lastTimeSelectedTagList and as the subTagList of each tag group.
     */
    public static class LiveRoomTagVO implements Parcelable {
        private long tagId;
        private String tagName;
        private String tagDesc;

        private boolean selected;

        public LiveRoomTagVO() {
        }

        public long getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTagDesc() {
            return tagDesc;
        }

        public void setTagId(long tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTagDesc(String tagDesc) {
            this.tagDesc = tagDesc;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * selected is parceled, so a selection survives a parcel round trip.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public static final Creator<LiveRoomTagVO> CREATOR = new Creator<LiveRoomTagVO>() {
            @Override
            public LiveRoomTagVO createFromParcel(Parcel in) {
                return new LiveRoomTagVO(in);
            }

            @Override
            public LiveRoomTagVO[] newArray(int size) {
                return new LiveRoomTagVO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order: long id, name, description, then the selection byte. The constructor below
            // reads the same order.
            dest.writeLong(tagId);
            dest.writeString(tagName);
            dest.writeString(tagDesc);
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        /**
         * Reads the four values in the order written above.
         */
        protected LiveRoomTagVO(Parcel in) {
            tagId = in.readLong();
            tagName = in.readString();
            tagDesc = in.readString();
            selected = in.readByte() != 0;
        }
    }

    /**
     * Not parceled; null after unparceling and when never assigned.
     */
    public List<LiveOperateResourceModel> getActivities() {
        return activities;
    }

    public String getAnchorTitle() {
        return TextUtils.isEmpty(anchorTitle) ? "" : anchorTitle;
    }

    public void setAnchorTitle(String anchorTitle) {
        this.anchorTitle = anchorTitle;
    }

    /**
     * The type argument is ignored; the result is always adapterType, the same value
     * getAdapterViewType returns.
     */
    @Override
    public int getAdapterType(int type) {
        return adapterType;
    }

    public void setAdapterType(int type) {
        this.adapterType = type;
    }

    /**
     * Same field as getAdapterType(int), so both interfaces see one view type.
     */
    @Override
    public int getAdapterViewType() {
        return adapterType;
    }

    public boolean isCouponShare() {
        return isCouponShare;
    }

    public void setCouponShare(boolean isCouponShare) {
        this.isCouponShare = isCouponShare;
    }

    /**
     * Starts at 1002 and is not parceled.
     */
    public int getItemHolderType() {
        return itemHolderType;
    }

    public void setItemHolderType(int itemHolderType) {
        this.itemHolderType = itemHolderType;
    }

    /**
     * 用于卡片上不需要直播聊天框等组件的情况
     */
    private boolean hideMiniLiveIcon;
    /**
     * These fields are outside the parcel sequence, so they keep their default values in a rebuilt
     * copy.
     */
    private boolean firstUpload;
    private List<LiveOperateResourceModel> activities;
    private boolean inConnecting;
    private ShopNotifyBubble shopBagSubsidyNotifyBubble;
    private int shopBagStyle;
    private int liveCategory;
    public boolean isInConnecting() {
        return inConnecting;
    }

    public ShopNotifyBubble getShopBagSubsidyNotifyBubble() {
        return shopBagSubsidyNotifyBubble;
    }

    public void setShopBagSubsidyNotifyBubble(ShopNotifyBubble shopBagSubsidyNotifyBubble) {
        this.shopBagSubsidyNotifyBubble = shopBagSubsidyNotifyBubble;
    }

    public int getShopBagStyle() {
        return shopBagStyle;
    }

    /**
     * Absent from the parcel sequence, so it stays false in any copy rebuilt from a Parcel.
     */
    private boolean logLiveCloseByUser; // 本地的直播状态

    /**
     * anchorAreaAnimationStyle is declared just below and is not parceled.
     */
    public int getAnchorAreaAnimationStyle() {
        return anchorAreaAnimationStyle;
    }

    private int anchorAreaAnimationStyle;

    private String topLeftLiveTagImage;
    private String link;

    /**
     * Raw list, not parceled; it may be null.
     */
    public List<LiveOperateResourceModel> getLowerRightCornerRes() {
        return lowerRightCornerRes;
    }

    public void setLowerRightCornerRes(List<LiveOperateResourceModel> lowerRightCornerRes) {
        this.lowerRightCornerRes = lowerRightCornerRes;
    }

    private List<LiveOperateResourceModel> lowerRightCornerRes;

    /**
     *  直播标签
     */
    private String markImg;

    /**
     * markImg is not parceled and is returned without an empty fallback.
     */
    public String getMarkImg() {
        return markImg;
    }

    public void setMarkImg(String markImg) {
        this.markImg = markImg;
    }

    /**
     * showRecord is local state outside the parcel sequence.
     */
    public boolean isShowRecord() {
        return showRecord;
    }

    public void setShowRecord(boolean showRecord) {
        this.showRecord = showRecord;
    }

    private boolean showRecord;
    /**
     * Raw list, possibly null; not parceled.
     */
    public List<LiveRoomItemModel> getDisplayLiveItemList() {
        return displayLiveItemList;
    }

    public void setDisplayLiveItemList(List<LiveRoomItemModel> displayLiveItemList) {
        this.displayLiveItemList = displayLiveItemList;
    }

    private List<LiveRoomItemModel> displayLiveItemList;

    /**
     * Parceled int, separate from the String watchNumStr; neither is derived from the other here.
     */
    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    /**
     * Independent display string, not built from watchNum.
     */
    public String getWatchNumStr() {
        return watchNumStr;
    }

    public void setWatchNumStr(String watchNumStr) {
        this.watchNumStr = watchNumStr;
    }

    private String watchNumStr;

    /**
     * maxRecordTime, recordTime and recordStatus are plain ints that are not parceled and have no
     * checks between them.
     */
    public int getMaxRecordTime() {
        return maxRecordTime;
    }

    public void setMaxRecordTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
    }

    public int getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    private int maxRecordTime;
    private int recordTime;
    private int recordStatus;

    /**
     * Not parceled, so it is 0 after unparceling.
     */
    public int getOfficialConsignmentGoodsNum() {
        return officialConsignmentGoodsNum;
    }

    public void setOfficialConsignmentGoodsNum(int officialConsignmentGoodsNum) {
        this.officialConsignmentGoodsNum = officialConsignmentGoodsNum;
    }

    /**
     * Maps null or "" to "0". For example, an unset upvoteNum reads as "0".
     */
    public String getUpvoteNum() {
        return TextUtils.isEmpty(upvoteNum) ? "0" : upvoteNum;
    }

    public void setUpvoteNum(String upvoteNum) {
        this.upvoteNum = upvoteNum;
    }

    /**
     * 点赞数
     */
    private String upvoteNum;


    /**
     * Raw field, null when unset.
     */
    public String getFansDesc() {
        return fansDesc;
    }

    private String activeFansNum;

    private String fansDesc;

    /**
     * After Parcel construction this is never null, because readList fills a list created in the
     * constructor.
     */
    public List<WwdzCommonTagView.CommonTagModel> getCommonTags() {
        return commonTags;
    }

    public void setCommonTags(List<WwdzCommonTagView.CommonTagModel> commonTags) {
        this.commonTags = commonTags;
    }

    /**
     * Local field outside the parcel sequence.
     */
    public String getPreviewSelectDesc() {
        return previewSelectDesc;
    }

    public void setPreviewSelectDesc(String previewSelectDesc) {
        this.previewSelectDesc = previewSelectDesc;
    }

    private String previewSelectDesc;

    public String getPreviewId() {
        return previewId;
    }

    /**
     * Raw list, not parceled.
     */
    public List<PreviewLiveGoods.Goods> getPreviewLiveItemList() {
        return previewLiveItemList;
    }

    public void setPreviewLiveItemList(List<PreviewLiveGoods.Goods> previewLiveItemList) {
        this.previewLiveItemList = previewLiveItemList;
    }

    private String previewId;
    private List<PreviewLiveGoods.Goods> previewLiveItemList;

    /**
     * routing is not parceled.
     */
    public String getRouting() {
        return routing;
    }

    public void setRouting(String routing) {
        this.routing = routing;
    }

    private String routing;

    /**
     * Only null is replaced by "", and an empty string comes back as "", so callers see "" in both
     * cases.
     */
    public String getSalePriceRmb() {
        return salePriceRmb == null ? "" : salePriceRmb;
    }

    public void setSalePriceRmb(String salePriceRmb) {
        this.salePriceRmb = salePriceRmb;
    }

    private String salePriceRmb;

    /**
     * Returns the stored array itself, so writing into it changes the model. It is null if the
     * size was never set or was rejected; otherwise it is two positive ints, width then height.
     */
    public int[] getFloatLiveSize() {
        return liveSize;
    }

    /**
     * 解析形如 {宽,高} 的尺寸，不合法时置空
     */
    public void setFloatLiveSize(String floatLiveSize) {
        // Any exception during parsing is caught, and the method then falls through to clear
        // liveSize.
        try {
            // Requires a non-empty string wrapped in braces. "720,1280" without braces is rejected
            // and clears liveSize.
            if (!TextUtils.isEmpty(floatLiveSize) && floatLiveSize.startsWith("{") && floatLiveSize.endsWith("}")) {
                // Strips the two braces. For example, "{720,1280}" becomes "720,1280".
                String temp = floatLiveSize.substring(1, floatLiveSize.length() - 1);
                if (!TextUtils.isEmpty(temp) && temp.contains(",")) {
                    // split drops trailing empty parts, so "{720,}" yields a single part and fails
                    // the length check.
                    String[] sizes = temp.split(",");
                    // Exactly two parts, each parsing to a value above 0. For example, "{0,1280}"
                    // and "{720,1280,1}" are both rejected.
                    if (sizes.length == 2 && ValueUtils.parseIntSafe(sizes[0]) > 0 && ValueUtils.parseIntSafe(sizes[1]) > 0) {
                        liveSize = new int[2];
                        liveSize[0] = ValueUtils.parseIntSafe(sizes[0]);
                        liveSize[1] = ValueUtils.parseIntSafe(sizes[1]);
                        // Returning early keeps the new array; without it the null assignment
                        // below would wipe it out.
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for every rejected input and after any caught exception, so an invalid string
        // always clears the previous size.
        liveSize = null;
    }

    /*** 一键上播视频尺寸 [width,height] */
    private int[] liveSize;

    /**
     * Raw list, not parceled.
     */
    public List<Notice> getNotices() {
        return notices;
    }

    public void setNotices(List<Notice> notices) {
        this.notices = notices;
    }

    private List<Notice> notices;
    /**
     * Parceled String, read and written right after lastTimeSelectedTagList.
     */
    public String getTagFeatureDesc() {
        return tagFeatureDesc;
    }

    public void setTagFeatureDesc(String tagFeatureDesc) {
        this.tagFeatureDesc = tagFeatureDesc;
    }

    /**
     * One tag group: its own id and names, a sub-tag limit, a selected count and its list of
     * sub-tags. It travels inside the outer model's tagGroupList.
     */
    public static class LiveRoomGroupTagInfo implements Parcelable {
        private long tagId;
        private String tagName;
        private String tagGroupName;

        /**
         * subUpperLimit and selectedNum are stored as given. Nothing here compares them or
         * recounts selectedNum from subTagList, so callers must keep them consistent.
         */
        private int subUpperLimit;

        private int selectedNum;

        private List<LiveRoomTagVO> subTagList;

        public long getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTagGroupName() {
            return tagGroupName;
        }

        public int getSubUpperLimit() {
            return subUpperLimit;
        }

        public int getSelectedNum() {
            return selectedNum;
        }

        /**
         * Creates and stores an empty list when none exists, so items added to the result stay in
         * the group.
         */
        public List<LiveRoomTagVO> getSubTagList() {
            if (subTagList == null) {
                subTagList = new ArrayList<>();
            }
            return subTagList;
        }

        public void setTagId(long tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTagGroupName(String tagGroupName) {
            this.tagGroupName = tagGroupName;
        }

        public void setSubUpperLimit(int subUpperLimit) {
            this.subUpperLimit = subUpperLimit;
        }

        public void setSelectedNum(int selectedNum) {
            this.selectedNum = selectedNum;
        }

        public void setSubTagList(List<LiveRoomTagVO> subTagList) {
            this.subTagList = subTagList;
        }

        public static final Creator<LiveRoomGroupTagInfo> CREATOR = new Creator<LiveRoomGroupTagInfo>() {
            @Override
            public LiveRoomGroupTagInfo createFromParcel(Parcel in) {
                return new LiveRoomGroupTagInfo(in);
            }

            @Override
            public LiveRoomGroupTagInfo[] newArray(int size) {
                return new LiveRoomGroupTagInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order: long id, two names, two ints, then the sub-tag list; the constructor must
            // read the same order.
            dest.writeLong(tagId);
            dest.writeString(tagName);
            dest.writeString(tagGroupName);
            dest.writeInt(subUpperLimit);
            dest.writeInt(selectedNum);
            // writeTypedList writes elements without class names, so reading requires
            // LiveRoomTagVO.CREATOR.
            dest.writeTypedList(subTagList);
        }

        protected LiveRoomGroupTagInfo(Parcel in) {
            tagId = in.readLong();
            tagName = in.readString();
            tagGroupName = in.readString();
            subUpperLimit = in.readInt();
            selectedNum = in.readInt();
            // Reading into a new list means a null written by the sender arrives as an empty list,
            // never null.
            subTagList = new ArrayList<>();
            in.readTypedList(subTagList, LiveRoomTagVO.CREATOR);
        }
    }

    /**
     * Returns an unstored empty list when the field is null; assign through
     * setLastTimeSelectedTagList to keep changes.
     */
    public List<LiveRoomTagVO> getLastTimeSelectedTagList() {
        return lastTimeSelectedTagList == null ? new ArrayList<>() : lastTimeSelectedTagList;
    }

    public void setLastTimeSelectedTagList(List<LiveRoomTagVO> lastTimeSelectedTagList) {
        this.lastTimeSelectedTagList = lastTimeSelectedTagList;
    }

    public String getLiveRoomLevelDesc() {
        return liveRoomLevelDesc;
    }

    public void setLiveRoomLevelDesc(String liveRoomLevelDesc) {
        this.liveRoomLevelDesc = liveRoomLevelDesc;
    }

    public String getLiveRoomLevelExplain() {
        return liveRoomLevelExplain;
    }

    public void setLiveRoomLevelExplain(String liveRoomLevelExplain) {
        this.liveRoomLevelExplain = liveRoomLevelExplain;
    }

    public String getLiveRoomLevelExplainCustomHtmlUrl() {
        return liveRoomLevelExplainCustomHtmlUrl;
    }

    public void setLiveRoomLevelExplainCustomHtmlUrl(String liveRoomLevelExplainCustomHtmlUrl) {
        this.liveRoomLevelExplainCustomHtmlUrl = liveRoomLevelExplainCustomHtmlUrl;
    }

    public String getAppraisalBtnBubbleContent() {
        return appraisalBtnBubbleContent;
    }

    public void setAppraisalBtnBubbleContent(String appraisalBtnBubbleContent) {
        this.appraisalBtnBubbleContent = appraisalBtnBubbleContent;
    }

    public String getAppraisalLabelPreImgUrl() {
        return appraisalLabelPreImgUrl;
    }

    public void setAppraisalLabelPreImgUrl(String appraisalLabelPreImgUrl) {
        this.appraisalLabelPreImgUrl = appraisalLabelPreImgUrl;
    }

    public int getAppraisalApplyCount() {
        return appraisalApplyCount;
    }

    public void setAppraisalApplyCount(int appraisalApplyCount) {
        this.appraisalApplyCount = appraisalApplyCount;
    }

    public int getAppraisalFinishedCount() {
        return appraisalFinishedCount;
    }

    public void setAppraisalFinishedCount(int appraisalFinishedCount) {
        this.appraisalFinishedCount = appraisalFinishedCount;
    }

    public String getAppraisalCountStr() {
        return appraisalCountStr;
    }

    public void setAppraisalCountStr(String appraisalCountStr) {
        this.appraisalCountStr = appraisalCountStr;
    }

    /**
     * Unlike getTagList, this stores the new empty list, so later calls return the same instance.
     */
    public List<LiveRoomGroupTagInfo> getTagGroupList() {
        if (tagGroupList == null) {
            tagGroupList = new ArrayList<>();
        }
        return tagGroupList;
    }

    public void setTagGroupList(List<LiveRoomGroupTagInfo> tagGroupList) {
        this.tagGroupList = tagGroupList;
    }

    /**
     * Finds the entry in tagList whose id equals tagId. It returns that same element, not a copy,
     * so changes to it change the list. When nothing matches, it returns a placeholder tag with id
     * 0.
     */
    public LiveRoomTagVO getLastRoomTagById() {
        LiveRoomTagVO result = new LiveRoomTagVO();
        // The id-0 placeholder is what callers receive when tagId is 0 or negative, when tagList
        // is null, or when no id matches.
        result.setTagId(0);
        // Skips the search entirely for non-positive ids. For example, tagId 0 returns the
        // placeholder even if the list holds a tag with id 0.
        if(getTagId() > 0 && this.tagList != null){
            for(LiveRoomTagVO v : this.tagList){
                // First match wins. With tagId 7 and ids [5, 7, 7], the first tag with id 7 is
                // returned.
                if(v.getTagId() == getTagId()){
                    result = v;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * isShowIntimacy and intimacy are local fields outside the parcel sequence.
     */
    public boolean isShowIntimacy() {
        return isShowIntimacy;
    }

    public void setShowIntimacy(boolean showIntimacy) {
        isShowIntimacy = showIntimacy;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    private boolean isShowIntimacy;
    private int intimacy;

    public List<String> getPenetrateTagNameList() {
        return penetrateTagNameList;
    }

    public void setPenetrateTagNameList(List<String> penetrateTagNameList) {
        this.penetrateTagNameList = penetrateTagNameList;
    }

    /**
     * Local flag outside the parcel sequence, so it reads false after unparceling.
     */
    public boolean isForbidByTeenMode() {
        return isForbidByTeenMode;
    }

    public void setForbidByTeenMode(boolean forbidByTeenMode) {
        isForbidByTeenMode = forbidByTeenMode;
    }

    /**
     * 是否未成年人，在未成年模式下  true 不可进入直播间
     */
    private boolean isForbidByTeenMode;

}
