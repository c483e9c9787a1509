/*
 * Renders the bottom bar of a won-auction page from an AuctionDetailPageModel. setData hides the
 * whole bar when buyer or trade data is missing. Otherwise it shows either the seller row (mass
 * send and share, filled by updateSellerButtons) or the buyer row (shop avatar, level and the
 * nested button house, filled by updateNormalButtons). onClick drops rapid repeat taps and reports
 * each tap with agentTraceInfo. It then routes to the home tab or a chat, or forwards to
 * OptionListener. bindOwner stores an owner and lifecycle, and each buyer refresh passes them to
 * the nested button again.
 */
package com.torbenia.wwdz.ui.item.auction.view.bottom;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.view.OnlineStatusPoint;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ActivityBean;
import com.torbenia.wwdz.ui.item.auction.view.SimpleCallback;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.UserAvatarRoundView;
import com.torbenia.wwdz.view.base.shop.ShopLevelWinView;

public class AuctionWinBottomButtonView extends LinearLayout implements View.OnClickListener{

    @BindView(R.id.auction_bottom_button)
    public AuctionWinBottomButtonHouse auction_bottom_button;

    @BindView(R.id.iv_shop_avatar)
    UserAvatarRoundView iv_shop_avatar;

    @BindView(R.id.iv_stalling_point)
    OnlineStatusPoint iv_stalling_point;

    @BindView(R.id.ll_normal)
    LinearLayout ll_normal;

    @BindView(R.id.ll_seller)
    LinearLayout ll_seller;

    @BindView(R.id.ll_shop_avatar)
    LinearLayout ll_shop_avatar;

    @BindView(R.id.space_view)
    View space_view;

    @BindView(R.id.tv_batch_send)
    TextView tv_batch_send;

    @BindView(R.id.tv_bottom_indoor)
    TextView tv_bottom_indoor;

    @BindView(R.id.tv_buy_item_home)
    TextView tv_buy_item_home;

    @BindView(R.id.tv_buy_item_msg)
    TextView tv_buy_item_msg;

    @BindView(R.id.tv_share_goods)
    TextView tv_share_goods;

    @BindView(R.id.view_slv)
    ShopLevelWinView view_slv;

    /**
     * Replaced on every setData and may be null. The click handlers check it, but both update
     * methods dereference it directly.
     */
    private AuctionDetailModel detailModel;
    /**
     * Taken from the page model in setData and attached to every click report this view sends.
     */
    private String agentTraceInfo;

    /**
     * owner and lifecycle are kept so that updateNormalButtons can rebind the nested button on
     * each refresh, not only when bindOwner runs.
     */
    private Object owner;
    private Lifecycle lifecycle;

    /**
     * May be null; each click path checks it before calling.
     */
    protected OptionListener optionListener;

    public AuctionWinBottomButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The layout must be inflated into this view before ButterKnife.bind, or the lookups find
        // nothing. Binding must finish before the listeners below are attached, because the fields
        // are null until then.
        inflate(getContext(), R.layout.item_auction_win_button, this);
        ButterKnife.bind(this);

        tv_batch_send.setOnClickListener(this);
        tv_share_goods.setOnClickListener(this);
        tv_buy_item_msg.setOnClickListener(this);
        ll_shop_avatar.setOnClickListener(this);
        tv_buy_item_home.setOnClickListener(this);
    }

    /**
     * 打开聊天页面
     */
    private void openMessage(String imUserId) {
        ChatInfo chatInfo = new ChatInfo(imUserId);
        // The extra type 1 and the item id are attached only when item data exists; otherwise the
        // chat opens with just the user id.
        if (detailModel != null && detailModel.getItemVO() != null) {
            chatInfo.setExtraType(1);
            chatInfo.setExtraId(detailModel.getItemVO().getItemId());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key", chatInfo);
        WWDZRouterJump.toMessageActivity(getContext(), bundle);
    }

    /**
     * Expects a non-null detailModel; setData calls this only after its null check. Both buttons
     * are hidden first and shown again only when the new data contains them.
     */
    public void updateSellerButtons() {
        ViewUtils.setVisible(tv_batch_send, false);
        ViewUtils.setVisible(tv_share_goods, false);
        if (ValueUtils.isNotEmpty(detailModel.getButtonVO())) {
            if (detailModel.getButtonVO().getMassSendAssistantButton() != null) {
                tv_batch_send.setText(detailModel.getButtonVO().getMassSendAssistantButton().getTitle());
                // The jump URL is stored as the view's tag so that onClick can read it back and
                // pass it to onMassSend.
                tv_batch_send.setTag(detailModel.getButtonVO().getMassSendAssistantButton().getJumpUrl());
                ViewUtils.setVisible(tv_batch_send, true);
            }

            if (detailModel.getButtonVO().getShareItemButton() != null) {
                tv_share_goods.setText(detailModel.getButtonVO().getShareItemButton().getTitle());
                // The share URL is also kept as a tag, but the share click calls onShare without
                // reading it.
                tv_share_goods.setTag(detailModel.getButtonVO().getShareItemButton().getJumpUrl());
                ViewUtils.setVisible(tv_share_goods, true);
            }
        }

        // The gap appears only when both buttons show. For example, batch send visible with share
        // hidden leaves the space gone.
        ViewUtils.setVisible(space_view, ViewUtils.isVisible(tv_batch_send) && ViewUtils.isVisible(tv_share_goods));
    }

    /**
     * Needs a non-null detailModel, which setData guarantees. When the detail has no activity, an
     * empty ActivityBean is set on detailModel before the page model is handed to the nested
     * button. The nested button is also rebound to the stored owner and given dialog type 1.
     */
    public void updateNormalButtons(AuctionDetailPageModel modelPage) {
        iv_shop_avatar.setAvatarImage(detailModel.getShopLogo());
        view_slv.setLevel(detailModel.getShopLevel());
        if (auction_bottom_button != null) {
            auction_bottom_button.bindTargetPage(owner, lifecycle);
            auction_bottom_button.setDialogType(1);
            if (detailModel.getActivity() == null) {
                detailModel.setActivity(new ActivityBean());
            }
            auction_bottom_button.setData(modelPage);
        }
    }

    public void bindOwner(Object owner, Lifecycle lifecycle) {
        // These may arrive before or after setData. Either way, the nested button gets them now,
        // and again on the next buyer refresh.
        this.owner = owner;
        this.lifecycle = lifecycle;
        if (auction_bottom_button != null) {
            auction_bottom_button.bindTargetPage(owner, lifecycle);
        }
    }

    /**
     * Host callbacks for the actions this view cannot complete itself.
     */
    public interface OptionListener {

        void onShopEnter();
        void onMassSend(String url);
        void onShare();
    }

    @Override
    public void onClick(View v) {
        // A throttled tap returns before anything is reported.
        if(ClickFilter.isQuickClick()){
            return;
        }

        switch (v.getId()) {
            case R.id.ll_shop_avatar:
                if (detailModel == null) {
                    return;
                }
                // The label follows the same isSwitchBC choice that setData uses for
                // tv_bottom_indoor's text.
                TrackUtil.get().report().uploadElementClick(v, "底部-"+(detailModel.isSwitchBC() ? "进店" : "主页"), agentTraceInfo);
                if (optionListener != null) {
                    optionListener.onShopEnter();
                }
                break;
            case R.id.tv_buy_item_home:
                TrackUtil.get().report().uploadElementClick(v,"底部-首页", agentTraceInfo);
                WWDZRouterJump.toMainTab(getContext(), "baShu");
                break;
            case R.id.tv_buy_item_msg:
                TrackUtil.get().report().uploadElementClick(v,"底部-私信", agentTraceInfo);
                // The tap is reported before the login check, so a tap by a logged-out user is
                // still tracked even though checkLogin stops the action.
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                if (detailModel == null) return;
                openMessage(detailModel.getUserId());
                break;
            case R.id.tv_batch_send:
                TrackUtil.get().report().uploadElementClick(v,"底部-群发助手", agentTraceInfo);
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                // The tag was set by updateSellerButtons; an empty tag means there is no mass-send
                // URL to pass on.
                if (optionListener != null && ValueUtils.isNotEmpty(tv_batch_send.getTag())) {
                    optionListener.onMassSend((String) tv_batch_send.getTag());
                }
                break;
            case R.id.tv_share_goods:
                TrackUtil.get().report().uploadElementClick(v,"底部-分享", agentTraceInfo);
                if (optionListener != null) {
                    optionListener.onShare();
                }
                break;
            default:
                break;
        }
    }

    public void setAuctionBottomButtonHouseData(AuctionDetailPageModel modelPage) {
        // This hands the page model straight to the nested button, without the owner binding or
        // dialog type that updateNormalButtons applies.
        auction_bottom_button.setData(modelPage);
    }

    public void setChangeRemindInterface(SimpleCallback value) {
        if(auction_bottom_button != null) {
            auction_bottom_button.setChangeRemindInterface(value);
        }
    }

    public void setData(@NonNull AuctionDetailPageModel modelPage) {
        // Any exception here is printed and swallowed, which leaves the views in whatever state
        // they had reached.
        try {
            detailModel = modelPage.getDetailModel();
            agentTraceInfo = modelPage.getAgentTraceInfo_();
            if (detailModel == null) {
                // A null detail returns before any visibility change, so the bar keeps its
                // previous visibility.
                return;
            }
            // The bar is made visible first and may be hidden again just below.
            setVisibility(VISIBLE);
            ViewUtils.setVisible(view_slv, detailModel.isSwitchBC());
            tv_bottom_indoor.setText(detailModel.isSwitchBC()? "进店" : "主页");

            //没有买家或交易信息时 底部不显示
            if (detailModel.getBuyer() == null || detailModel.getAuctionTrade() == null) {
                setVisibility(GONE);
                return;
            }

            //如果是自己的拍品，则显示卖家按钮
            if (detailModel.getBuyer().isMyItem()) {
                // 群发助手和分享
                ViewUtils.setVisible(ll_seller, true);
                ViewUtils.setVisible(ll_normal, false);
                updateSellerButtons();
            } else {
                // 买家状态
                ViewUtils.setVisible(ll_seller, false);
                ViewUtils.setVisible(ll_normal, true);
                updateNormalButtons(modelPage);
            }

        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    public AuctionWinBottomButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
