/*
 * Lays out the bottom bar of a VIP auction item. For the viewer's own item with status 0 or 1,
 * setData shows the seller row with share and batch send, and for an own item in any other status
 * it hides the bar. Otherwise it shows the buyer row: shop avatar and level, chat and home links,
 * and an embedded AuctionBottomButtonHouse in appraisal mode, fed the same page model. Row clicks
 * are filtered for rapid repeats and reported to tracking with the page's trace info. Share, batch
 * send and chat are also gated on login before they reach BottomActionListener or the chat lookup.
 */
package com.torbenia.wwdz.ui.item.auction.view.bottom;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.model.BalanceChatModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiCallback;
import com.torbenia.wwdz.ui.im.subaccount.utils.IMBalanceUtils;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ActivityBean;
import com.torbenia.wwdz.ui.item.auction.view.SimpleCallback;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.UserAvatarRoundView;

//底部按钮 -> VIP
public class AuctionBottomButtonVIP extends LinearLayout implements View.OnClickListener {

    //卖家的按钮 群发,分享
    @BindView(R.id.ll_seller)
    LinearLayout ll_seller;
    @BindView(R.id.tv_share_goods)
    TextView tv_share_goods;
    @BindView(R.id.tv_batch_send)
    TextView tv_batch_send;
    @BindView(R.id.space_view)
    Space space_view;

    //买家的按钮
    @BindView(R.id.ll_normal)
    LinearLayout ll_normal;
    @BindView(R.id.ll_shop_avatar)
    LinearLayout ll_shop_avatar;
    @BindView(R.id.iv_shop_avatar)
    UserAvatarRoundView iv_shop_avatar;
    @BindView(R.id.tv_shop_level)
    TextView tv_shop_level;
    @BindView(R.id.cv_shop_level)
    CardView cv_shop_level;
    @BindView(R.id.tv_bottom_indoor)
    TextView tv_bottom_indoor;
    @BindView(R.id.tv_buy_item_msg)
    TextView tv_buy_item_msg;
    @BindView(R.id.tv_buy_item_home)
    TextView tv_buy_item_home;

    // 出价按钮
    @BindView(R.id.auction_bottom_button)
    public AuctionBottomButtonHouse auction_bottom_button;

    /**
     * Detail model from the last setData call, which may be null. The update methods, the chat
     * lookup and the shop-avatar click read it.
     */
    private AuctionDetailModel detailModel;
    /**
     * Receives batch-send, share and shop-enter clicks; when it is null, those clicks are only
     * tracked.
     */
    protected BottomActionListener optionListener;
    /**
     * Attached to every tracking report sent from onClick.
     */
    private String agentTraceInfo;
    /**
     * Kept so updateNormalButtons can hand it to the embedded bid button again each time data
     * arrives.
     */
    private Object targetObject;

    public AuctionBottomButtonVIP(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionBottomButtonVIP(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * ButterKnife.bind must follow inflate, because the bound views exist only once the layout is
     * inflated, and the listeners below need those bound fields.
     */
    private void initView() {
        inflate(getContext(), R.layout.item_auction_button_vip, this);
        ButterKnife.bind(this);

        tv_batch_send.setOnClickListener(this);
        tv_share_goods.setOnClickListener(this);
        tv_buy_item_msg.setOnClickListener(this);
        ll_shop_avatar.setOnClickListener(this);
        tv_buy_item_home.setOnClickListener(this);
    }

    /**
     * Fills the share label from the item's fee tips. When isSwitchBC is false it hides batch send
     * and its spacer; no branch here makes them visible again.
     */
    public void updateSellerButtons() {
        if (detailModel.getItemVO() != null) {
            tv_share_goods.setText(detailModel.getItemVO().getShareTradeFeeTips());
        }
        if (!detailModel.isSwitchBC()) {
            ViewUtils.setVisible(tv_batch_send, false);
            ViewUtils.setVisible(space_view, false);
        }
    }

    /**
     * Needs detailModel to be set. A shop level of 0 shows empty text rather than 0.
     */
    public void updateNormalButtons(AuctionDetailPageModel model) {
        iv_shop_avatar.setAvatarImage(detailModel.getShopLogo());
        tv_shop_level.setText(detailModel.getShopLevel() == 0 ? "" : String.valueOf(detailModel.getShopLevel()));

        //更新 auction_bottom_button 控件的内容
        if (auction_bottom_button != null) {
            auction_bottom_button.setTargetObject(targetObject);
            // Type 1 sends bids through requestAppraisal instead of the plain bid dialog.
            auction_bottom_button.setDialogType(1);
            // Missing activity or auction-house beans are replaced with empty ones, because
            // AuctionBottomButtonHouse.setData returns without updating the button when either is
            // null. The replacement is written into the shared detail model.
            if (detailModel.getActivity() == null) {
                detailModel.setActivity(new ActivityBean());
            }
            if (detailModel.getActivity().getAuctionHouse() == null) {
                detailModel.getActivity().setAuctionHouse(new ActivityBean.AuctionHouseBean());
            }
            auction_bottom_button.setData(model);
        }
    }

    public void openPrivateChat() {
        if (detailModel == null) {
            ToastUtil.showToastMessage("未获取到店铺信息，请稍后再试");
            return;
        }
        // With isSwitchBC the shop id is kept and the user id blanked; otherwise the user id is
        // kept and the shop id blanked. Example: switchBC true, shop id s and user id u look up
        // the chat by s and an empty user id.
        String shopId = detailModel.getShopId();
        String userId = detailModel.getUserId();
        if (detailModel.isSwitchBC()) {
            userId = "";
        } else {
            shopId = "";
        }
        IMBalanceUtils.fetchChatByShopAndUser(shopId, userId, new IMApiCallback<BalanceChatModel>() {

            @Override
            public void onSuccess(BalanceChatModel data) {
                // The item id is attached as extra type 1 only when the detail still has an item;
                // the chat opens either way.
                ChatInfo chatInfo = new ChatInfo(data.getChatId());
                if (detailModel != null) {
                    if (detailModel.getItemVO() != null) {
                        chatInfo.setExtraType(1);
                        chatInfo.setExtraId(detailModel.getItemVO().getItemId());
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_key", chatInfo);
                WWDZRouterJump.toMessageActivity(getContext(), bundle);
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToastMessage(error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // 做快速点击过滤
        if (ClickFilter.isQuickClick()) {
            return;
        }
        // Each case reports to tracking before its login check, so a click by a logged-out user is
        // still recorded. The shop-avatar case tracks and navigates only when detailModel is set.
        switch (v.getId()) {
            case R.id.tv_batch_send:    //群发助手
                TrackUtil.get().report().uploadElementClick(v, "底部-群发助手", agentTraceInfo);
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                if (optionListener != null) {
                    optionListener.onBatchSend();
                }
                break;
            case R.id.tv_buy_item_home:     //进入首页
                TrackUtil.get().report().uploadElementClick(v, "底部-首页", agentTraceInfo);
                WWDZRouterJump.toMainTab(getContext(), "baShu");
                break;
            case R.id.tv_share_goods:   //分享
                TrackUtil.get().report().uploadElementClick(v, "底部-分享", agentTraceInfo);
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                if (optionListener != null) {
                    optionListener.onShare();
                }
                break;
            case R.id.tv_buy_item_msg:     //私信
                TrackUtil.get().report().uploadElementClick(v, "底部-私信", agentTraceInfo);
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                openPrivateChat();
                break;
            case R.id.ll_shop_avatar:   //进入店铺
                if (detailModel != null) {
                    TrackUtil.get().report().uploadElementClick(v, "底部-进店", agentTraceInfo);
                    SchemeUtil.openUrl(getContext(), detailModel.getShopHomeUrl());
                    if (optionListener != null) {
                        optionListener.onShopEnter();
                    }
                }
                break;
            default:
                break;
        }
    }

    // 设置拍卖房的数据
    public void setAuctionBottomButtonHouseData(AuctionDetailPageModel model) {
        // 设置纯拍卖房的底部按钮
        auction_bottom_button.setData(model);
    }

    // 设置开拍提醒回调
    public void setChangeRemindInterface(SimpleCallback changeRemindListener) {
        if (auction_bottom_button != null) {
            auction_bottom_button.setChangeRemindInterface(changeRemindListener);
        }
    }

    /**
     * Any exception thrown while binding is caught and printed, leaving the views as far as they
     * had been updated.
     */
    public void setData(@NonNull AuctionDetailPageModel pageModel) {
        try {
            this.detailModel = pageModel.getDetailModel();
            this.agentTraceInfo = pageModel.getAgentTraceInfo_();
            // A null detail returns without touching visibility, so the bar keeps whatever state
            // it had.
            if (detailModel == null) {
                return;
            }

            // The bar is made visible before the checks below, which may hide it again.
            setVisibility(VISIBLE);
            // With isSwitchBC the level card is shown and the link is labelled as entering the
            // shop. Otherwise the card is hidden and the link is labelled as a home page.
            ViewUtils.setVisible(cv_shop_level, detailModel.isSwitchBC());
            tv_bottom_indoor.setText(detailModel.isSwitchBC() ? "进店" : "主页");

            if (detailModel.getBuyer() == null
                    || detailModel.getAuctionTrade() == null) {
                setVisibility(GONE);
                return;
            }

            //vip 底部操作
            if (detailModel.getBuyer().isMyItem()) {
                // Example: an own item with status 1 shows the seller row, while an own item with
                // status 2 hides the whole bar.
                if (detailModel.getAuctionTrade().getAuctionStatus() == 0
                        || detailModel.getAuctionTrade().getAuctionStatus() == 1) {
                    ll_seller.setVisibility(VISIBLE);
                    ll_normal.setVisibility(GONE);
                    updateSellerButtons();
                } else {
                    this.setVisibility(GONE);
                }
            } else {
                ll_seller.setVisibility(GONE);
                ll_normal.setVisibility(VISIBLE);
                updateNormalButtons(pageModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOptionListener(BottomActionListener listener) {
        this.optionListener = listener;
    }

    /**
     * Stores the target for later setData calls and forwards it at once to the embedded bid
     * button.
     */
    public void setTargetObject(Object targetObject) {
        this.targetObject = targetObject;

        if (auction_bottom_button != null) {
            auction_bottom_button.setTargetObject(targetObject);
        }
    }

    public interface BottomActionListener {
        void onBatchSend();

        void onShare();

        void onShopEnter();
    }
}
