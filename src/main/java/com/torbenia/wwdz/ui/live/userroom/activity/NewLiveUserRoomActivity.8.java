package com.torbenia.wwdz.ui.live.userroom.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.DismissListener;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.model.GoodsDescModel;
import com.torbenia.wwdz.ui.item.auction.model.LiveAuctionCardInfo;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagLeftModel;
import com.torbenia.wwdz.ui.live.dialog.LiveStoreCouponDialog;
import com.torbenia.wwdz.ui.live.fragment.FootLiveFragment;
import com.torbenia.wwdz.ui.live.handtip.UserHandTipView;
import com.torbenia.wwdz.ui.live.handtip.model.HandTipInfo;
import com.torbenia.wwdz.ui.live.handtip.model.HandTipStatusInfo;
import com.torbenia.wwdz.ui.live.im.NewLiveMsgAdapter;
import com.torbenia.wwdz.ui.live.im.OnItemChildClickListener;
import com.torbenia.wwdz.ui.live.link.manager.LiveUserLinkManager;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.ui.live.model.LiveBehaviorMessageExt;
import com.torbenia.wwdz.ui.live.model.LiveBlackDeFriendModel;
import com.torbenia.wwdz.ui.live.model.LiveCommentQuickAction;
import com.torbenia.wwdz.ui.live.model.LiveCommentQuickActionEntity;
import com.torbenia.wwdz.ui.live.model.LiveCommonMsgBaseInfoModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomComponentsModel;
import com.torbenia.wwdz.ui.live.model.Notice;
import com.torbenia.wwdz.ui.live.model.liveextend.ClarityChangeEx;
import com.torbenia.wwdz.ui.live.model.liveextend.CommentGuideEx;
import com.torbenia.wwdz.ui.live.model.liveextend.FansIntimacyEx;
import com.torbenia.wwdz.ui.live.model.liveextend.HighExplainEx;
import com.torbenia.wwdz.ui.live.model.liveextend.IntimacyChangeEx;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveEx;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveExpandFansEx;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveMsgTipsEx;
import com.torbenia.wwdz.ui.live.model.liveextend.ShopCouponEx;
import com.torbenia.wwdz.ui.live.model.liveextend.SignSuccessEx;
import com.torbenia.wwdz.ui.live.resource.model.LiveResourceExt;
import com.torbenia.wwdz.ui.live.resource.model.MysteryBoxListResultBean;
import com.torbenia.wwdz.ui.live.userroom.dialog.LiveFansLevelUpgradeDialog;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveFollowDialogHelper;
import com.torbenia.wwdz.ui.live.userroom.model.IMLiveExplainExpand;
import com.torbenia.wwdz.ui.live.userroom.model.IMTextMessageModel;
import com.torbenia.wwdz.ui.live.userroom.util.ExplainViewUtils;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserWelcomeAnimView;
import com.torbenia.wwdz.ui.live.userroom.view.RoomTimer;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.BlindShootSuccessDialog;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LiveSendGoodsDialog;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveGoodsCardManager;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveOfferDisplayManager;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LivePreNoticeTipsDialogHelper;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveFansLevelUpgradeView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserBottomView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserTopView;
import com.torbenia.wwdz.ui.live.utils.LiveNewResPosHelper;
import com.torbenia.wwdz.ui.live.utils.LiveRoomCallback;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.live.utils.NoticeQueue;
import com.torbenia.wwdz.ui.live.view.LiveSuspendView;
import com.torbenia.wwdz.ui.live.view.likeview.WwdzLikeView;
import com.torbenia.wwdz.ui.live.gift.dispatch.GiftDispatcher;
import com.torbenia.wwdz.ui.live.gift.queue.GiftDisplayController;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.ui.live.interaction.dialog.SubsidyDialogCallback;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import java.util.List;

/**
 * Audience-side live room screen, reached through the router path below. It receives room IM
 * messages and routes each one to the top bar, bottom bar, goods card, offer display, chat list or
 * a dialog.
 */
@Route(path = "/live/userRoomRefactor")
public class NewLiveUserRoomActivity extends BaseActivity implements Thread.UncaughtExceptionHandler, LiveRoomCallback, LiveInputListener,
        SubsidyDialogCallback, RoomTimer.TimeListener, OnItemChildClickListener {
    private int unreadCount;
    private NewLiveRoomUserTopView topView;
    private FootLiveFragment footLiveFragment;
    private RelativeLayout rootLayout;
    private NewLiveMsgAdapter msgAdapter;
    private LiveOfferDisplayManager audienceManager;
    private NewLiveRoomUserBottomView bottomView;
    private LiveUserWelcomeAnimView welcomeAnimView;
    private LiveUserWelcomeAnimView secondWelcomeAnimView;
    private LivePreNoticeTipsDialogHelper preNoticeTipsHelper;
    private boolean isConnectingIM;
    private int currentIndex = -1;
    private int currentPosition = -1;
    private boolean isAutoPlay = true;
    private int pendingPosition = -1;
    private LiveGoodsCardManager roomManager;
    private DoPushModel doPushModel;
    private boolean isFirstRun = true;
    /**
     * Set to true once this user's own follow message arrives and never cleared here. While true,
     * other users' follow messages no longer offer the "我也关注" quick action.
     */
    private boolean followed = false;
    /**
     * Three states: null, TRUE or FALSE. The sign-in quick action is offered only when this is
     * TRUE. This user's own sign-in message sets it to FALSE, which stops the offer for later
     * sign-in messages.
     */
    private Boolean booleanFlag;
    private boolean hasPendingRoom = false;
    private int retryCount = 0;
    private boolean paused = false;
    private boolean autoRefresh = false;
    /**
     * While true, other users' coupon messages carry no "我也领券" quick action.
     */
    private boolean couponReceived = false;
    private int screenWidth;
    private int screenHeight;
    private LiveNewResPosHelper resPosHelper;
    private LiveStoreCouponDialog storeCouponDialog;
    private final GiftDisplayController giftDisplayController = new GiftDisplayController();
    /**
     * Compared against "lsd" when a clarity-change message arrives; any other value lets the
     * change toast through.
     */
    private String clarityType = "clariity_default";
    private String anchorId;
    private String groupId;
    private String roomId;
    private UserHandTipView handTipView;
    /**
     * Server-side list of (message type, bizType) pairs that may carry a quick-action button. When
     * it is null or empty, no message in the chat gets a quick action.
     */
    private List<LiveCommentQuickActionEntity> quickActionList;

    private LiveSuspendView suspendView;
    private LiveCommonMsgBaseInfoModel commonMsgInfo;

    @SuppressLint("HandlerLeak")
    private Handler handler;
    // 粉丝等级升级
    private LiveFansLevelUpgradeView fansLevelUpgradeView;
    private LiveFollowDialogHelper followDialogHelper;
    private LiveUserLinkManager linkManager;

    private boolean firstFrameShown;

    private WwdzLikeView likeView;

    protected Thread.UncaughtExceptionHandler defaultExceptionHandler;

    private int liveCategory;

    long lastTime;

    /**
     * Handles one IM message for this room. It returns early when the activity is destroyed or the
     * message has no type or body. Otherwise it branches on the numeric type, and for LiveGroupMsg
     * also on bizType. A `return` inside any branch ends the whole method.
     */
    private void dispatchImMessage(GoodsDescModel goodsDescModel) {
        if (isDestroyed()) {
            return;
        }
        IMTextMessageModel imTextMessageModel = new IMTextMessageModel();
        imTextMessageModel.setRoomId(roomId);
        imTextMessageModel.setGroupId(groupId);
        // 缺少type或body字段时不处理
        if (TextUtils.isEmpty(goodsDescModel.getType()) || goodsDescModel.getBody() == null) {
            return;
        }
        BodyBean bodyBean = goodsDescModel.getBody();
        imTextMessageModel.setUserId(bodyBean.getUserId());

        // The type arrives as a string and is parsed without throwing. The result is compared
        // against each IMLiveMsgTypeEnum code in turn, and only the first matching branch runs.
        int msgType = ValueUtils.parseIntSafe(goodsDescModel.getType());

        LiveCommentQuickActionEntity entity = new LiveCommentQuickActionEntity(msgType, bodyBean.getBizType());

        // True only when the quick-action list has an entry equal to this (type, bizType) pair, as
        // decided by the entity's equals. Each branch that offers a quick action also needs this
        // flag.
        boolean isContain = !ValueUtils.isEmptyCollection(quickActionList) && quickActionList.contains(entity);
        Log.d("xxx", "IM  " + msgType);
        if (msgType == IMLiveMsgTypeEnum.LiveTextMsg.getCode()) {
            // 过滤业务类型
            if (bodyBean.getBizType() != 2) {
                return;
            }
            String text = bodyBean.getText();
            CommentGuideEx commentGuideEx = bodyBean.getExtendInfo();
            LiveCommentQuickAction action = null;
            // The "+1" action needs all three conditions: the extend info is present, it is marked
            // as quick reply, and the pair is configured. The action carries the original text so
            // it can be re-sent.
            if (commentGuideEx != null && commentGuideEx.isQuickReply() && isContain) {
                action = new LiveCommentQuickAction(6, "+1");
                action.setMessage(text);
            }
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), text, 0, bodyBean.getRankType(), bodyBean.getUserListLevel(), action);
        } else if (msgType == IMLiveMsgTypeEnum.LiveClickLike.getCode()) {
            // 点赞数量
            if (likeView != null) {
                likeView.addLikes(ValueUtils.parseIntSafe(bodyBean.getNum()));
            }
            if (bottomView != null) {
                bottomView.addLikeCount(ValueUtils.parseIntSafe(bodyBean.getNum()));
            }
        } else if (msgType == IMLiveMsgTypeEnum.AuctionSuccessMsg.getCode()) {
            // The winning bid is handled differently for this user and for others. This user gets
            // a success view chosen by liveItemType (0 or other) and the wait-pay entry. Other
            // users' wins go into the offer display queue.
            if (AccountUtil.getInstance().getUserId().equals(bodyBean.getUserId())) {
                if (bodyBean.getLiveItemType() == 0) {
                    showSelfBidSuccess(msgType, bodyBean);
                } else {
                    showHeightBidSuccess(bodyBean);
                }
                setWaitPayVisible(true);
            } else {
                if (audienceManager != null) {
                    audienceManager.enqueueOffer(msgType, bodyBean);
                }

            }
            if (bodyBean.isUsedAuctionCard()) {
                // The price field is divided by 100 with integer division before being shown in
                // yuan. For example, "12345" is shown as 123 and the remainder is dropped.
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), "恭喜", null, bodyBean.getUserLevel(), bodyBean.getFansLevel(), "通过抢拍卡以 " + ValueUtils.parseIntSafe(bodyBean.getPrice()) / 100 + " 元中拍！", 6, bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else {
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), "恭喜", null, bodyBean.getUserLevel(), bodyBean.getFansLevel(), "以 " + ValueUtils.parseIntSafe(bodyBean.getPrice()) / 100 + " 元中拍！", 6, bodyBean.getRankType(), bodyBean.getUserListLevel());
            }

            // After an auction ends, the floating goods view is hidden and the layout is refreshed
            // in its no-goods state.
            showGoodsFloating(false);
            onLayoutRefresh(false);
        } else if (msgType == IMLiveMsgTypeEnum.ItemPutTopMsg.getCode() || msgType == IMLiveMsgTypeEnum.SpikeItemMsg.getCode()) {
            // Subscribers to event 9054 receive a GoodsDescModel from this branch but a BodyBean
            // from the price branch. A handler for 9054 has to accept both payload types.
            EventBusUtils.postEvent(new EventMessage<>(9054, goodsDescModel));

            if (roomManager != null) {
                roomManager.showGoods(bodyBean);
                // Only goods of type 7 turn on the floating goods view and the explain-showing
                // flag. Other types only update the card.
                if (bodyBean.getType() == 7) {
                    showGoodsFloating(true);
                    ExplainViewUtils.setShowing(true);
                }
            }
            onLayoutRefresh(true);
        } else if (msgType == IMLiveMsgTypeEnum.StockChange.getCode()) {
            Log.d("uuu", "库存变化了 Stock:" + bodyBean.getStock() + "  OriginStock" + bodyBean.getOriginStock() + "  LiveSales" + bodyBean.getLiveSales());
            EventBusUtils.postEvent(new EventMessage<>(9055, bodyBean));
        } else if (msgType == IMLiveMsgTypeEnum.ItemOffTopMsg.getCode() || msgType == IMLiveMsgTypeEnum.AuctionFailMsg.getCode() || msgType == IMLiveMsgTypeEnum.CancelSpikeItemMsg.getCode()) {
            EventBusUtils.postEvent(new EventMessage<>(9056, goodsDescModel));
            // Event 9056 is always posted. The card, the floating cart and the layout are reset
            // only when the item taken down is the one currently on top. Messages about other
            // items leave the card alone.
            if (roomManager != null && roomManager.isTopGoods(bodyBean)) {
                // The manager is reset before the top goods entry is removed and the floating view
                // is hidden.
                resetRoomManager();
                roomManager.removeTopGoods(bodyBean);
                // 去除悬浮购物车
                roomManager.setFloatingVisible(false);
                ExplainViewUtils.setShowing(false);
                showGoodsFloating(false);
                onLayoutRefresh(false);
            }
        } else if (msgType == IMLiveMsgTypeEnum.PriceMsg.getCode()) {
            EventBusUtils.postEvent(new EventMessage<>(9054, bodyBean));
            if (roomManager != null) {
                // A price message replaces the card when nothing is showing, or when the message
                // is flagged as top. A non-top price message never covers a card that is already
                // showing.
                if (!roomManager.isShowing() || (roomManager.isShowing() && roomManager.isShowing() && bodyBean.isTop())) {
                    roomManager.showGoods(bodyBean);
                    if (bodyBean.getType() == 7) {
                        showGoodsFloating(true);
                        ExplainViewUtils.setShowing(true);
                    }
                }
                // Auction state and price are updated only for items the manager recognises as its
                // auction goods. The offer queue and the chat line below still run for every price
                // message.
                if (roomManager.isAuctionGoods(bodyBean)) {
                    roomManager.setAuctioning(true);
                    roomManager.updateAuction(bodyBean);
                    Log.d("xxx", "IM的" + bodyBean.getSalePriceRmb());
                    roomManager.updatePrice(bodyBean.getPrice(), bodyBean.getSalePriceRmb(), bodyBean.getItemId());
                }
            }
            if (audienceManager != null) {
                audienceManager.enqueueOffer(msgType, bodyBean);
            }
            if (bodyBean.isUsedAuctionCard()) {
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "通过抢拍卡以相同价格 " + ValueUtils.parseIntSafe(bodyBean.getPrice()) / 100 + " 元出价", 4, bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else {
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "出价 " + ValueUtils.parseIntSafe(bodyBean.getPrice()) / 100 + " 元", 4, bodyBean.getRankType(), bodyBean.getUserListLevel());
            }
        } else if (msgType == IMLiveMsgTypeEnum.ItemNumMsg.getCode()) {
            // The live category is kept in a field. Category 1 takes the goods count from the
            // official consignment count; every other category takes it from the parsed item
            // number.
            liveCategory = bodyBean.getLiveCategory();
            // 更新商品数量
            updateGoodsNum(liveCategory == 1 ? bodyBean.getOfficialConsignmentGoodsNum() : ValueUtils.parseIntSafe(bodyBean.getItemNum()));

        } else if (msgType == IMLiveMsgTypeEnum.ShareRoomMsg.getCode()) {
            // 分享直播间
            boolean isMine = bodyBean.getUserId().equals(AccountUtil.getInstance().getUserId());
            // Sharing does not offer "我也分享" on this user's own share message.
            LiveCommentQuickAction action = !isMine && isContain ? new LiveCommentQuickAction(2, "我也分享") : null;
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "分享了直播间", 7, bodyBean.getRankType(), bodyBean.getUserListLevel(), action);
        } else if (msgType == IMLiveMsgTypeEnum.FavRoomMsg.getCode()) {
            // 关注直播间
            boolean isMine = bodyBean.getUserId().equals(AccountUtil.getInstance().getUserId());
            // The chat adapter is told about the follow and redrawn, so that follow quick actions
            // already in the list can change.
            if (isMine) {
                followed = true;
                msgAdapter.setTypeOneFlag(followed);
                msgAdapter.notifyDataSetChanged();
            }
            LiveCommentQuickAction action = !isMine && !followed && isContain ? new LiveCommentQuickAction(1, "我也关注") : null;
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "关注了直播间", 7, bodyBean.getRankType(), bodyBean.getUserListLevel(), action);
        } else if (AccountUtil.getInstance().hasShop() && msgType == IMLiveMsgTypeEnum.RoomUpperShop.getCode()) {// 上架商品
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), "直播间太棒了！", "", bodyBean.getUserLevel(), bodyBean.getFansLevel(), "已上架到自己的店铺！", 10, bodyBean.getRankType(), bodyBean.getUserListLevel());
        } else if (msgType == IMLiveMsgTypeEnum.PayMsg.getCode()) {
            // 付款成功
            if (audienceManager != null) {
                audienceManager.enqueueOffer(msgType, bodyBean);
            }
            // Only this user's own payment triggers a reload of the shopping gold balance.
            if (AccountUtil.getInstance().getUserId().equals(bodyBean.getUserId())) {
                loadShoppingGold();
            }
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "付款成功", 4, bodyBean.getRankType(), bodyBean.getUserListLevel());
        } else if (msgType == IMLiveMsgTypeEnum.BuyMsg.getCode()) {
            // 购买成功
            if (roomManager != null) {
                // When the bought item is sold out (stock at or below 0), the floating goods view
                // is hidden. Otherwise the stock, the original stock and the sales figures are
                // updated on the card.
                if (bodyBean.getStock() <= 0 && roomManager.isBuyGoods(bodyBean)) {
                    roomManager.setFloatingVisible(false);
                } else {
                    roomManager.updateStock(bodyBean.getStock(), bodyBean.getOriginStock(), bodyBean.getLiveSales(), bodyBean.getItemId());
                }
            }
            if (audienceManager != null) {
                audienceManager.enqueueOffer(msgType, bodyBean);
            }
            if (AccountUtil.getInstance().getUserId().equals(bodyBean.getUserId())) {
                loadShoppingGold();
            }
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "付款成功", 4, bodyBean.getRankType(), bodyBean.getUserListLevel());
        } else if (msgType == IMLiveMsgTypeEnum.RoomUserNum.getCode()) {
            // Viewer count, viewer text and like count are each optional. Empty fields leave their
            // current value on screen.
            if (!TextUtils.isEmpty(bodyBean.getNum())) {
                updateWatchNum(bodyBean.getNum());
            }

            if (!TextUtils.isEmpty(bodyBean.getWatchNumStr())) {
                updateWatchNumStr(bodyBean.getWatchNumStr());
            }

            if (!TextUtils.isEmpty(bodyBean.getUpvoteNum()) && bottomView != null) {
                bottomView.setUpvoteNum(ValueUtils.parseIntSafe(bodyBean.getUpvoteNum()));
            }
        } else if (msgType == IMLiveMsgTypeEnum.RoomRobot.getCode()) {
            enqueueBodyMsg(bodyBean);
        } else if (msgType == IMLiveMsgTypeEnum.ShareTop3.getCode()) {
            // 不处理

        } else if (msgType == IMLiveMsgTypeEnum.InvoiceGoods.getCode()) {
            // 主播开单商品
            if (bodyBean.getUserId().equals(AccountUtil.getInstance().getUserId())) {
                LiveSendGoodsDialog liveSendGoodsDialog = LiveSendGoodsDialog.newInstance(bodyBean, roomId);
                liveSendGoodsDialog.show(this);
            }
        } else if (msgType == IMLiveMsgTypeEnum.SendCard.getCode()) {
            // 收到主播赠送的金元素
            if (AccountUtil.getInstance().getUserId().equals(goodsDescModel.getBody().getUserId())) {
                showRecommendDialog(true);
            }
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "收到主播赠送的金元素", 4, bodyBean.getRankType(), bodyBean.getUserListLevel());
        } else if (msgType == IMLiveMsgTypeEnum.LiveMsgTips.getCode()) {
            // Tips with viewFlag 1 are dropped here. Only viewFlag 0 goes on to be queued as a
            // notice.
            if (goodsDescModel.getBody().getViewFlag() == 1) {
                return;
            }

            // 处理公告
            if (bodyBean.getViewFlag() == 0) {
                try {
                    // The notice is queued before the audience check, so it stays in the queue
                    // even when it is not shown to this user. An empty view list means everyone
                    // sees it. Otherwise the user id must parse as a long and appear in the list.
                    List<Long> userIdList = GsonUtil.fromJson2(bodyBean.getExtend(), LiveMsgTipsEx.class).getViewList();
                    Notice notice = new Notice();
                    notice.setMsg(bodyBean.getMsg());
                    notice.setPriority(bodyBean.getPriority());
                    notice.setViewTime(bodyBean.getViewTime());
                    NoticeQueue.enqueue(notice);
                    if (ValueUtils.isEmptyCollection(userIdList)) {
                        showNotice();
                    } else {
                        // 仅指定用户可见
                        if (userIdList.contains(Long.parseLong(AccountUtil.getInstance().getUserId()))) {
                            showNotice();
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    uploadCatchInfo(e);
                }
            }
        } else if (msgType == IMLiveMsgTypeEnum.ActivityToastMsg.getCode()) {
            //判断接收用户是否为当前用户，若为当前用户进行浮层显示
            if (TextUtils.isEmpty(goodsDescModel.getBody().getReceiveUser())) {
                showToast(goodsDescModel.getBody().getTipsMsg());
            } else if (AccountUtil.getInstance().getUserId().equals(goodsDescModel.getBody().getReceiveUser())) {
                showToast(goodsDescModel.getBody().getTipsMsg());
            }

        } else if (msgType == IMLiveMsgTypeEnum.LiveClose.getCode()) {
            // A close message for another room is ignored. For this room, the shop card is shown
            // and the cached push model is dropped.
            if (roomId.equals(goodsDescModel.getBody().getRoomId())) {
                showShopCard();
                doPushModel = null;
            }
        } else if (msgType == IMLiveMsgTypeEnum.ClearLiveRoomChatRecord.getCode()) {
            // Only the matching group is cleared. After clearing, the rules notice is added first
            // and the "cleared" line second, so they appear in that order.
            if (!TextUtils.isEmpty(goodsDescModel.getBody().getGroupId()) && goodsDescModel.getBody().getGroupId().equals(groupId)) {
                clearImListData();
                // 添加提示性语言
                handleTextMsg("示例直播倡导文明直播，诚信交易，将会对内容进行24小时在线巡查。任何传播违法、违规、低俗、暴力等不良信息将会封停账号", 11);
                // 主播手动清除
                handleTextMsg("主播清除了聊天记录", 12);
            }
        } else if (msgType == IMLiveMsgTypeEnum.UserIntoLiveRoom.getCode()) {
            // 处理入场消息
            if (goodsDescModel.getBody().getViewFlag() == 1) {
                return;
            }
            enqueueBodyMsg(bodyBean);
            // 从热度榜进入
            if (goodsDescModel.getBody().getIntoType() == 1) {
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "从热度榜进入直播间", 7, bodyBean.getRankType(), bodyBean.getUserListLevel());
            }

        } else if (msgType == IMLiveMsgTypeEnum.LiveH5ListRanking.getCode()) {
            // 直播间榜单类型变化
            if (!groupId.equals(bodyBean.getGroupId())) {
                return;
            }
            if (bodyBean.getLiveRankProperty() == null || topView == null) {
                return;
            }
            DoPushModel.LivePlayHourRankVO rank = bodyBean.getLiveRankProperty();
            LiveRoomComponentsModel.LiveRankTag tag = new LiveRoomComponentsModel.LiveRankTag();
            tag.setRankSwitch(rank.isRankSwitch());
            tag.setRankNativeSwitch(rank.isRankNativeSwitch());
            tag.setRecommendFlag(rank.isRecommendFlag());
            tag.setRecommendTime(rank.getRecommendTime());
            tag.setRankName(rank.getRankName());
            tag.setRanking(rank.getRanking());
            tag.setH5Url(rank.getH5Url());
            topView.updateRankName(tag);
        } else if (msgType == IMLiveMsgTypeEnum.AbnormalStutter.getCode()) {
            // 不处理
        } else if (msgType == IMLiveMsgTypeEnum.LiveLuckyBagSendMsg.getCode()) {
            // 发送直播间现金袋
            if (goodsDescModel.getBody().getLuckyBagVO() != null && topView != null) {
                LuckyBagLeftModel leftModel = goodsDescModel.getBody().getLuckyBagVO();
                topView.setLiveLeftLuckyBagData(leftModel);
            }
        } else if (msgType == IMLiveMsgTypeEnum.LiveLuckyBagUserAchieveMsg.getCode()) {
            // 不处理

        } else if (msgType == IMLiveMsgTypeEnum.LiveLuckyBagUserReceiveMsg.getCode()) {
            // 用户领取直播间现金袋
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "领取了现金" + bodyBean.getDiscount() + "元", 7, bodyBean.getRankType(), bodyBean.getUserListLevel());
        } else if (msgType == IMLiveMsgTypeEnum.LiveSuspendMsg.getCode()) {
            // 悬浮文案 刷新指定直播间悬浮控制组件文案
            if (this.roomId.equals(bodyBean.getRoomId())) {
                String hookMsg = bodyBean.getHookMsg();
                LiveUtil.setSuspendHookMsg(suspendView, hookMsg);
            }

        } else if (msgType == IMLiveMsgTypeEnum.LiveCouponFinish.getCode()) {
            // 优惠券领完
            handleTextMsg(bodyBean.getContent(), 12);
        } else if (msgType == IMLiveMsgTypeEnum.LiveCouponReceive.getCode()) {
            // 优惠券领取
            boolean isMine = bodyBean.getUserId().equals(AccountUtil.getInstance().getUserId());
            LiveCommentQuickAction action = !isMine && !couponReceived && isContain ? new LiveCommentQuickAction(4, "我也领券") : null;
            handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(), "领到" + bodyBean.getDiscount() + "元优惠券", 7, bodyBean.getRankType(), bodyBean.getUserListLevel(), action);
        } else if (msgType == IMLiveMsgTypeEnum.LiveGroupMsg.getCode()) {
            // 只处理发给所有人("0")、当前用户或包含当前用户的消息
            if ((TextUtils.isEmpty(bodyBean.getUserId())
                    || !(bodyBean.getUserId().equals("0") || bodyBean.getUserId().equals(AccountUtil.getInstance().getUserId())))
                    && !bodyBean.getUserIdList().contains(AccountUtil.getInstance().getUserId())) {
                return;
            }
            if (bodyBean.getBizType() == 1) {
                // When clarity is "lsd", the clarity-change toast and refresh are skipped.
                if (!clarityType.equals("lsd")) {
                    ClarityChangeEx clarityChangeEx = GsonUtil.fromJson2(bodyBean.getExtend(), ClarityChangeEx.class);
                    ToastUtils.showToast(this ,clarityChangeEx.getMsg());
                    if (bottomView != null){
                        bottomView.refreshClarity();
                    }
                }
            }else if(bodyBean.getBizType() == 3) {
                // 连续签到成功消息
                SignSuccessEx signSuccessEx = GsonUtil.fromJson2(bodyBean.getExtend(), SignSuccessEx.class);
                boolean isSelf = signSuccessEx.isCurrentUser();
                if (isSelf) {
                    booleanFlag = Boolean.FALSE;
                    msgAdapter.setTypeThreeFlag(booleanFlag);
                    msgAdapter.notifyDataSetChanged();
                }
                LiveCommentQuickAction action = booleanFlag != null && booleanFlag && !isSelf && isContain ? new LiveCommentQuickAction(3, "我也签到") : null;
                handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(), bodyBean.getFansLevel(),
                        signSuccessEx.getMsg(), 13, bodyBean.getRankType(), bodyBean.getUserListLevel(), action);
            }else if(bodyBean.getBizType() == 4){
                IntimacyChangeEx intimacyChangeEx = GsonUtil.fromJson2(bodyBean.getExtend(),IntimacyChangeEx.class);
                EventBusUtils.postEvent(new EventMessage<>(8048));
            }else if(bodyBean.getBizType() == 5){
                // The first-frame flag is set before playback is retried.
                this.firstFrameShown = true;
                retryLive();
            }else if(bodyBean.getBizType() == 6){
                GiftDispatcher.dispatch(giftDisplayController, bodyBean);
            }else if (bodyBean.getBizType() == 7 && !isConnectingIM && !autoRefresh) {
                if (followDialogHelper != null) {
                    followDialogHelper.showFollowDialog(bodyBean.getExtend(), roomId);
                }
            } else if (bodyBean.getBizType() == 8) {
                // 直播间入场动画
                if (welcomeAnimView != null) {
                    welcomeAnimView.setVisibility(View.VISIBLE);
                    welcomeAnimView.showSingleImage(bodyBean.getExtend());
                }
            } else if (bodyBean.getBizType() == 9) {
                // 不处理
            } else if (bodyBean.getBizType() == 10) {
                HighExplainEx highExplainEx = GsonUtil.fromJson2(bodyBean.getExtend(), HighExplainEx.class);
                if (roomManager != null) {
                    roomManager.showHighExplain(highExplainEx);
                }
            } else if (bodyBean.getBizType() == 11) {
                LiveBlackDeFriendModel liveBlackDeFriendModel = GsonUtil.fromJson2(bodyBean.getExtend(), LiveBlackDeFriendModel.class);
                // Block handling runs only when the parsed model names this room.
                if (liveBlackDeFriendModel != null && roomId.equals(liveBlackDeFriendModel.getRoomId())) {
                    LiveUtil.handleBlackDeFriend(mContext, liveBlackDeFriendModel);
                }
            } else if (bodyBean.getBizType() == 13) {
                LiveUtil.handleDrawMessage(this,bodyBean);
            } else if (bodyBean.getBizType() == 14) {
                LiveExpandFansEx liveExpandFansEx = GsonUtil.fromJson2(bodyBean.getExtend(), LiveExpandFansEx.class);
                if (topView != null) {
                    topView.setFansViewData(liveExpandFansEx);
                }
            } else if (bodyBean.getBizType() == 15) {
                ShopCouponEx shopCouponEx = GsonUtil.fromJson2(bodyBean.getExtend(), ShopCouponEx.class);
                // At most one store coupon dialog is open. Any earlier one is dismissed first, and
                // the dismiss listener clears the field so a closed dialog is not reused.
                if (storeCouponDialog != null && storeCouponDialog.isShowing()) {
                    storeCouponDialog.dismissAllowingStateLoss();
                }
                storeCouponDialog = LiveStoreCouponDialog.newInstance(shopCouponEx, true);
                storeCouponDialog.setDialogDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss() {
                        storeCouponDialog = null;
                    }
                });
                storeCouponDialog.show(this);
            } else if (bodyBean.getBizType() == 17) {
                LiveEx.LiveAnnouncementBO liveAnnouncementBO = GsonUtil.fromJson2(bodyBean.getExtend(), LiveEx.LiveAnnouncementBO.class);
                if (topView!=null&& liveAnnouncementBO!=null){
                    topView.setBulletView(liveAnnouncementBO);
                }
            } else if (bodyBean.getBizType() == 18) {
                IMLiveExplainExpand liveExplainExpand = GsonUtil.fromJson2(bodyBean.getExtend(), IMLiveExplainExpand.class);
                // These returns end the whole method, which is harmless only because this is the
                // last step of this branch.
                if (liveExplainExpand == null) {
                    return;
                }
                LiveCommonMsgBaseInfoModel commonMsgInfo = bodyBean.getUserBaseInfo();
                if (commonMsgInfo == null) {
                    return;
                }
                handleTextMsg(commonMsgInfo.getNickName(),
                        commonMsgInfo.getHeadImg(),
                        String.valueOf(commonMsgInfo.getUserLevel()),
                        String.valueOf(commonMsgInfo.getFansLevel()),
                        liveExplainExpand.content, 0, bodyBean.getRankType(), bodyBean.getUserListLevel());
            } else if (bodyBean.getBizType() == 19) {
                handleLotteryMsg(bodyBean, isContain);
            } else if (bodyBean.getBizType() == 21) {
                HandTipInfo handTipInfo = GsonUtil.fromJson2(bodyBean.getExtend(), HandTipInfo.class);
                if (handTipInfo != null) {
                    handleTextMsg(bodyBean.getNickName(), bodyBean.getHeadImg(), bodyBean.getUserLevel(),
                            bodyBean.getFansLevel(), handTipInfo.getContent(), 7, bodyBean.getRankType(),
                            bodyBean.getUserListLevel());
                }
            } else if (bodyBean.getBizType() == 22) {
                HandTipStatusInfo info = GsonUtil.fromJson2(bodyBean.getExtend(), HandTipStatusInfo.class);
                // A null status parses as disabled, so a missing or unreadable payload turns
                // double tap off.
                boolean doubleTapEnable = info != null && info.isHandTipOpen();
                handTipView.setEnableDoubleTap(doubleTapEnable);
            } else if (bodyBean.getBizType() == 23) {
                LiveUtil.handleGameMessage(this, bodyBean);
            } else if (bodyBean.getBizType() == 24) {//抢拍卡
                LiveAuctionCardInfo info = GsonUtil.fromJson2(bodyBean.getExtend(), LiveAuctionCardInfo.class);
                if (roomManager != null && info != null) {
                    roomManager.setHasAuctionCard(info.isHasAuctionCard());
                }
            } else if (bodyBean.getBizType() == 25) {//粉丝升级
                LiveCommonMsgBaseInfoModel userIdModel = bodyBean.getUserBaseInfo();
                FansIntimacyEx fansIntimacyEx = GsonUtil.fromJson2(bodyBean.getExtend(), FansIntimacyEx.class);
                if (userIdModel == null || fansIntimacyEx == null) {
                    return;
                }
                handleTextMsg(bodyBean.getNickName(),
                        bodyBean.getHeadImg(),
                        bodyBean.getUserLevel(),
                        bodyBean.getFansLevel(),
                        fansIntimacyEx.getContent(),
                        7, bodyBean.getRankType(), bodyBean.getUserListLevel());
                // 目标粉丝等级为3或4时才展示升级提示
                if (fansIntimacyEx.getTargetFansLevel() < 3 || fansIntimacyEx.getTargetFansLevel() > 4) {
                    return;
                }
                // The upgraded user gets a dialog. Other viewers see the upgrade banner only while
                // the offer display is idle; otherwise it is dropped, not queued.
                if (AccountUtil.getInstance().getUserId().equals(fansIntimacyEx.getTargetUserId())) {
                    // 展示弹框
                    WwdzBaseDialog dialog = LiveFansLevelUpgradeDialog.newInstance().setRoomId(roomId).setFansIntimacyEx(fansIntimacyEx);
                    dialog.show(mContext);
                } else {
                    if (audienceManager != null && !audienceManager.isShowing()) {
                        if (fansLevelUpgradeView != null) {
                            fansLevelUpgradeView.show(userIdModel, fansIntimacyEx);

                        }
                    }
                }
            } else if (bodyBean.getBizType() == 26) {
                LiveBehaviorMessageExt behaviorMessageExt = GsonUtil.fromJson2(bodyBean.getExtend(), LiveBehaviorMessageExt.class);
                if (behaviorMessageExt != null) {
                    handleTextMsg(bodyBean.getNickName(),
                            bodyBean.getHeadImg(),
                            bodyBean.getUserLevel(),
                            bodyBean.getFansLevel(),
                            behaviorMessageExt.getContent(),
                            7,
                            bodyBean.getRankType(),
                            bodyBean.getUserListLevel());
                }
            } else if (bodyBean.getBizType() == 27) {
                LiveResourceExt liveResourceExt = GsonUtil.fromJson2(bodyBean.getExtend(), LiveResourceExt.class);
                if (liveResourceExt != null) {
                    // The parsed payload is used only to check that it is present before room
                    // resources are reloaded.
                    resPosHelper.loadResources(this, roomId, false, false);
                }
            } else if (bodyBean.getBizType() == 28) {
                BlindShootSuccessDialog successDialog = BlindShootSuccessDialog.newInstance(GsonUtil.fromJson2(bodyBean.getExtend(), MysteryBoxListResultBean.class), true);
                successDialog.showDialog(this);
            }else if (bodyBean.getBizType() == 29) {//刷新显示的商品
                BodyBean mBodyBean = GsonUtil.fromJson2(bodyBean.getExtend(), BodyBean.class);
                if (mBodyBean != null && roomManager != null) {
                    roomManager.showGoods(mBodyBean);
                }
            }else if (bodyBean.getBizType() == 30) {//关闭显示的商品
                BodyBean mBodyBean = GsonUtil.fromJson2(bodyBean.getExtend(), BodyBean.class);
                if (mBodyBean != null && roomManager != null) {
                        // The card is cleared only when the closed goods matches what it shows.
                        // The reset happens before removal, as in the take-down branch.
                        if (roomManager.isClosedGoods(mBodyBean)) {
                            resetRoomManager();
                            roomManager.removeGoods(mBodyBean);
                            roomManager.setFloatingVisible(false);
                        }
                }
            } else if (bodyBean.getBizType() == 34) {
                if (linkManager != null) {
                    linkManager.onLinkApply(true);
                }
            } else if (bodyBean.getBizType() == 40) {
                if (linkManager != null) {
                    linkManager.updateLinkState(false, true);
                }
            } else if (bodyBean.getBizType() == 41) {
                if (linkManager != null) {
                    linkManager.onLinkStart();
                }
            }
        }
    }

}
