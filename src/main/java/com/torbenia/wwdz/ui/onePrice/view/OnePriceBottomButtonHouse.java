/*
 * Bottom action bar for a one-price item page that shows either a seller row or a buyer row,
 * depending on an AuctionDetailModel. setData stores the model, then calls refreshSellerButtons
 * when the buyer owns the item and showNormalButtons otherwise. showNormalButtons fills in the
 * shop info and hands the model to the nested OnePriceBottomButtonView. Taps go through onClick,
 * which drops rapid repeats, reports tracking with agentTraceInfo, and then either opens a route
 * itself or forwards to the ActionListener. The chat path may first send a bargain request, then
 * fetches a chat id and opens the message screen. Call setTraceId before setData, because
 * showNormalButtons passes traceId on only at that moment.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.model.BalanceChatModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiCallback;
import com.torbenia.wwdz.ui.im.subaccount.utils.IMBalanceUtils;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ActivityBean;
import com.torbenia.wwdz.ui.onePrice.service.OnePriceServices;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.UserAvatarRoundView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import com.torbenia.wwdz.R;

public class OnePriceBottomButtonHouse extends LinearLayout {

    @BindView(R.id.auction_bottom_button)
    OnePriceBottomButtonView auction_bottom_button;
    @BindView(R.id.ll_seller)
    LinearLayout ll_seller;
    @BindView(R.id.ll_normal)
    LinearLayout ll_normal;
    @BindView(R.id.tv_batch_send)
    TextView tv_batch_send;      //群发助手
    @BindView(R.id.tv_share_goods)
    TextView tv_share_goods;       //分享商品
    @BindView(R.id.space_view)
    View space_view;

    @BindView(R.id.tv_buy_item_msg)
    TextView tv_buy_item_msg;      //私信
    @BindView(R.id.tv_buy_item_home)
    TextView tv_buy_item_home;      //首页
    @BindView(R.id.tv_in_shop)
    TextView tv_in_shop;      //主页
    @BindView(R.id.iv_shop_avatar)
    UserAvatarRoundView iv_shop_avatar;
    @BindView(R.id.tv_shop_level)
    TextView tv_shop_level;
    @BindView(R.id.ll_shop_avatar)
    LinearLayout ll_shop_avatar;
    @BindView(R.id.cv_shop_level)
    CardView cv_shop_level;

    /**
     * Assigned by setData before validation, so the click handlers may see a model whose buyer or
     * item is null.
     */
    private AuctionDetailModel auctionDetail;
    /**
     * Null until setOptionListener is called. Each use checks for null, so taps that need it only
     * track and do nothing else.
     */
    protected ActionListener optionListener;
    /**
     * Read only in showNormalButtons, which passes it to the child button view.
     */
    private String traceId;
    /**
     * Copied from the model in setData and sent with each tracked click; it stays null until then.
     */
    private String agentTraceInfo;

    public OnePriceBottomButtonHouse(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's children to this bar, and binding must
        // come after it because the bound views are looked up among those children.
        inflate(getContext(), 2131494648, this);
        ButterKnife.bind(this);
    }

    /**
     * Switches to the seller row and shows each button whose config is present, storing its jump
     * URL as the view tag for onClick to read. This method only ever makes buttons visible. It
     * reads the auctionDetail field, so setData must run first.
     */
    public void refreshSellerButtons() {
        ViewUtils.setVisible(ll_seller, true);
        ViewUtils.setVisible(ll_normal, false);

        if (ValueUtils.isNotEmptyObject(auctionDetail.getButtonVO())) {
            if (auctionDetail.getButtonVO().getMassSendAssistantButton() != null) {
                tv_batch_send.setText(auctionDetail.getButtonVO().getMassSendAssistantButton().getTitle());
                tv_batch_send.setTag(auctionDetail.getButtonVO().getMassSendAssistantButton().getJumpUrl());
                ViewUtils.setVisible(tv_batch_send, true);
            }
            if (auctionDetail.getButtonVO().getShareItemButton() != null) {
                tv_share_goods.setText(auctionDetail.getButtonVO().getShareItemButton().getTitle());
                tv_share_goods.setTag(auctionDetail.getButtonVO().getShareItemButton().getJumpUrl());
                ViewUtils.setVisible(tv_share_goods, true);
            }
        }
        // The spacer shows only when both seller buttons are visible; for example, share visible
        // with batch send hidden gives false.
        ViewUtils.setVisible(space_view, !ViewUtils.isVisible(tv_batch_send) || !ViewUtils.isVisible(tv_share_goods) ? false : true);
    }

    /**
     * Uses the parameter rather than the field, though setData passes the same object. With
     * isSwitchBC and a shop object the level is shown; with C-shop info the level card is hidden;
     * with neither, the labels keep their layout values.
     */
    public void showNormalButtons(AuctionDetailModel auctionDetail) {
        ViewUtils.setVisible(ll_seller, false);
        ViewUtils.setVisible(ll_normal, true);
        iv_shop_avatar.setAvatarImage(auctionDetail.getShopLogo());
        if (auctionDetail.isSwitchBC() && auctionDetail.getShopVo() != null) {
            tv_in_shop.setText("进店");
            tv_shop_level.setText(String.valueOf(auctionDetail.getShopLevel()));
        } else if (auctionDetail.getcShopInfoVO() != null) {
            tv_in_shop.setText("主页");
            ViewUtils.setVisible(cv_shop_level, false);
        }
        if (auction_bottom_button != null) {
            // Missing activity and auction-house beans are filled into the caller's model before
            // it is handed down, so the child sees non-null objects.
            if (auctionDetail.getActivity() == null) {
                auctionDetail.setActivity(new ActivityBean());
            }
            if (auctionDetail.getActivity().getAuctionHouse() == null) {
                auctionDetail.getActivity().setAuctionHouse(new ActivityBean.AuctionHouseBean());
            }
            auction_bottom_button.setData(auctionDetail);
            // Passes the current traceId value; a later setTraceId does not reach the child until
            // showNormalButtons runs again.
            auction_bottom_button.setTraceId(traceId, new OnePriceBottomDialogListener(this));
        }
    }


    /**
     * 私信咨询判断是否需要报价
     */
    public void checkBargainThenChat() {
        // When bargaining is supported, the itemId is posted first. Chat then opens from both
        // onNext and onError, so the request's result, true or false, never stops or changes the
        // chat. Without bargain support, chat opens at once.
        if (auctionDetail.getAgreedPriceInfoVOBean() != null
                && auctionDetail.getAgreedPriceInfoVOBean().isSupportBargain()) {
            Map<String, Object> map = new HashMap<>();
            map.put("itemId", auctionDetail.getItemVO().getItemId());
            WwdzNet.getInstance().createService(OnePriceServices.class)
                    .sendBargainCall(map)
                    .subscribe(new Observer<WwdzNetResponse<Boolean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(WwdzNetResponse<Boolean> response) {
                            startChat();
                        }

                        @Override
                        public void onError(Throwable e) {
                            startChat();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            startChat();
        }
    }

    /**
     * 开始聊天
     */
    public void startChat() {
        String shopId = auctionDetail.getShopId();
        String userId = auctionDetail.getUserId();
        if (auctionDetail == null) {
            ToastUtil.showToastMessage("未获取到店铺信息，请稍后再试");
            return;
        }
        // With isSwitchBC the chat is looked up by shop id with the user id cleared to an empty
        // string; otherwise it is looked up by user id with the shop id cleared.
        if (auctionDetail.isSwitchBC()) {
            userId = "";
        } else {
            shopId = "";
        }
        // The lookup is asynchronous. onSuccess builds a ChatInfo from the returned chat id, tags
        // it with the item as extra type 1 when the item is known, and passes it under
        // "bundle_key"; onError shows the returned message as a toast.
        IMBalanceUtils.fetchChatByShopAndUser(shopId, userId, new IMApiCallback<BalanceChatModel>() {
            @Override
            public void onSuccess(BalanceChatModel data) {
                ChatInfo chatInfo = new ChatInfo(data.getChatId());
                if (auctionDetail != null && auctionDetail.getItemVO() != null) {
                    chatInfo.setExtraType(1);
                    chatInfo.setExtraId(auctionDetail.getItemVO().getItemId());
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_key", chatInfo);
                WWDZRouterJump.toMessageActivity(getContext(), bundle);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToastMessage(msg);
            }
        });
    }

    //视图点击事件
    @OnClick({R.id.tv_buy_item_msg, R.id.ll_shop_avatar, R.id.tv_share_goods, R.id.tv_buy_item_home, R.id.tv_batch_send})
    public void onClick(View v) {
        // Runs before any tracking, so taps that ClickFilter rejects are neither reported nor
        // acted on.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        // An id that matches no case falls through the switch and does nothing.
        switch (v.getId()) {
            case 2131300988: //【群发助手】
                TrackUtil.get().report()
                        .uploadElementClick(v, "底部-群发助手", agentTraceInfo);
                // The tracking report is sent before the login check, so a tap by a logged-out
                // user is still recorded.
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                // Needs both a listener and a non-empty tag, which is the jump URL stored by
                // refreshSellerButtons.
                if (optionListener != null && ValueUtils.isNotEmptyObject(tv_batch_send.getTag())) {
                    optionListener.onMassSend((String) tv_batch_send.getTag());
                }
                break;
            case 2131301079:   //【私信】
                TrackUtil.get().report()
                        .uploadElementClick(v, "底部-私信", agentTraceInfo);
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                checkBargainThenChat();
                break;
            case 2131301078: //【首页】
                TrackUtil.get().report()
                        .uploadElementClick(v, "底部-首页", agentTraceInfo);
                // Needs no login.
                WWDZRouterJump.toMainTab(getContext(), "buShu");
                break;
            case 2131299365: //【进店】
                TrackUtil.get().report()
                        .uploadElementClick(v, "底部-进店", agentTraceInfo);
                // With no model, the tap is tracked but opens nothing and skips the listener;
                // otherwise the shop URL opens first and then the listener is notified.
                if (auctionDetail != null) {
                    SchemeUtil.openUrl(getContext(), auctionDetail.getShopHomeUrl());
                    if (optionListener != null) {
                        optionListener.onShopClick();
                    }
                }
                break;
            // Share is the only button that is not tracked; the page answers onClose with its share.
            case 2131302633: //【分享】
                // There is no login check here either; the case only forwards onClose.
                if (optionListener != null) {
                    optionListener.onClose();
                }
                break;

        }
    }

    /**
     * 设置数据
     */
    public void setData(@NonNull AuctionDetailModel auctionDetailModel) {
        // The model is stored before it is checked, so one without a buyer or item is kept while
        // the bar's visibility and rows stay as they were. Any exception while filling views is
        // printed and swallowed, which can leave the bar partly updated.
        try {
            auctionDetail = auctionDetailModel;
            if (auctionDetailModel == null || auctionDetailModel.getBuyer() == null || auctionDetailModel.getItemVO() == null) {
                return;
            }
            agentTraceInfo = auctionDetailModel.getAgentTraceInfo_();
            setVisibility(View.VISIBLE);
            // Ownership decides the row: seller buttons for the item's owner, buyer buttons for
            // everyone else.
            if (auctionDetailModel.getBuyer().isMyItem()) {
                //卖家按钮展示
                refreshSellerButtons();
            } else {
                showNormalButtons(auctionDetailModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置按钮监听
     */
    public void setOptionListener(ActionListener optionListener) {
        this.optionListener = optionListener;
    }


    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * 操作监听
     */
    public interface ActionListener {
        /**
         * Receives the jump URL tagged on the batch-send button.
         */
        void onMassSend(String url);

        /**
         * Called after the shop's home URL has been opened.
         */
        void onShopClick();

        /**
         * Called from the share button.
         */
        void onClose();

    }

    /**
     * Runs the same init as the two-argument constructor, so both inflate and bind.
     */
    public OnePriceBottomButtonHouse(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

}
