/*
 * Shows the seller's shop logo together with follow and private-message buttons for an auction
 * item. setData stores the page model and shop URL and decides which buttons are visible. onClick
 * handles taps behind a quick-click filter and login checks. Each instance registers on the event
 * bus when it is built and updates the follow button and the model's follow fields from bus
 * events, so the owner must call onDestroy to unregister it.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class AuctionWinShopEntranceView extends LinearLayout {
    @BindView(R.id.iv_view_shop)
    ImageView iv_view_shop;
    @BindView(R.id.tv_focus_click)
    TextView tv_focus_click;
    @BindView(R.id.tv_im_click)
    TextView tv_im_click;

    /**
     * Stays null until setData receives a model with a non-null detail model. The click handler
     * and event updates check it before use.
     */
    private AuctionDetailPageModel pageModel;

    private String shopHomeUrl;

    public AuctionWinShopEntranceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AuctionWinShopEntranceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), 2131494460, this);
        ButterKnife.bind(this);
        EventBusUtils.register(this);
    }

    /**
     * Called when the page holding this view is destroyed.
     */
    public void onDestroy() {
        EventBusUtils.unregister(this);
    }

    /**
     * Only code 1115 is handled, and its data is read as the new followed state. For example, true
     * hides the follow button and stores collectShopFlag 1 on the buyer when isSwitchBC is set, or
     * whetherFollow true on the C-shop info otherwise.
     */
    private void updateFollowState(EventMessage message) {
        if (message.getCode() == 1115) {
            if (tv_focus_click == null || !ValueUtils.isNotNull(message.getData())) {
                return;
            }

            if (pageModel == null || pageModel.getDetailModel() == null) {
                return;
            }
            ViewUtils.setVisible(tv_focus_click, !(Boolean) message.getData());
            if (pageModel.getDetailModel().isSwitchBC()) {
                if (pageModel.getDetailModel().getBuyer() != null) {
                    pageModel.getDetailModel().getBuyer().setCollectShopFlag(((Boolean) message.getData()) ? 1 : 0);
                }
            } else {
                if (pageModel.getDetailModel().getcShopInfoVO() != null) {
                    pageModel.getDetailModel().getcShopInfoVO().setWhetherFollow((Boolean) message.getData());
                }
            }
        }
    }

    @OnClick({R.id.iv_view_shop, R.id.tv_im_click, R.id.tv_focus_click})
    public void onClick(View view) {
        // A tap that comes too soon after the previous one is dropped before any navigation or
        // tracking.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_view_shop:
                if (!TextUtils.isEmpty(shopHomeUrl)) {
                    SchemeUtil.openUrl(getContext(), shopHomeUrl);
                }
                if (pageModel != null && pageModel.getDetailModel() != null) {
                    TrackUtil.get().report().uploadElementClick(view, pageModel.getDetailModel().isSwitchBC() ? "左侧-进店" : "左侧-主页", pageModel.getAgentTraceInfo_());
                }
                break;
            case R.id.tv_focus_click:
                if (!AccountUtil.checkLogin()) return;
                // Following is not changed here: this only posts code 1116, and the button changes
                // only when a 1115 event reaches updateFollowState.
                EventBusUtils.postEvent(new EventMessage<>(1116));
                if (pageModel != null && pageModel.getDetailModel() != null) {
                    TrackUtil.get().report().uploadElementClick(view, pageModel.getDetailModel().isSwitchBC() ? "左侧-关注店铺" : "左侧-关注个人", pageModel.getAgentTraceInfo_());
                }
                break;
            case R.id.tv_im_click:
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                if (pageModel != null && pageModel.getDetailModel() != null) {
                    // The chat targets the detail model's user id. Extra type 1 and the item id
                    // are attached only when itemVO is present.
                    ChatInfo chatInfo = new ChatInfo(pageModel.getDetailModel().getUserId());
                    if (pageModel.getDetailModel().getItemVO() != null) {
                        chatInfo.setExtraType(1);
                        chatInfo.setExtraId(pageModel.getDetailModel().getItemVO().getItemId());
                    }

                    //跳转到聊天界面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bundle_key", chatInfo);
                    WWDZRouterJump.toMessageActivity(getContext(), bundle);
                }
                if (pageModel != null && pageModel.getDetailModel() != null) {
                    TrackUtil.get().report().uploadElementClick(view, "左侧-私信", pageModel.getAgentTraceInfo_());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so updateFollowState can change view visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage != null) {
            updateFollowState(eventMessage);
        }
    }

    /**
     * A model without a detail model is ignored, and the previous pageModel and shopHomeUrl are
     * kept. For the owner's own item, both buttons are hidden. Otherwise the follow button is
     * shown only when the shop isn't followed, and the message button's visibility is left as it
     * was.
     */
    public void setData(@NonNull AuctionDetailPageModel model) {
        try {
            if (model.getDetailModel() == null) {
                return;
            }
            pageModel = model;
            String shopLogo = model.getDetailModel().getShopLogo();
            shopHomeUrl = model.getDetailModel().getShopHomeUrl();
            model.getDetailModel().getShopId();
            model.getDetailModel().getUserId();

            if (model.getDetailModel().getBuyer() != null && model.getDetailModel().getBuyer().isMyItem()) {
                ViewUtils.setShown(tv_im_click, false);
                ViewUtils.setShown(tv_focus_click, false);
            } else {
                ViewUtils.setShown(tv_focus_click, !model.getDetailModel().isFollowShop());
            }

            // The logo is loaded only when its URL is non-empty, with placeholder and error
            // images, a 4dp blur and no memory cache.
            if (ValueUtils.isNotEmpty(shopLogo)) {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), shopLogo);
                builder.setPlaceholderRes(2131232203);
                builder.setErrorRes(2131624474);
                builder.setBlurRadius(CommonUtil.dp2px(4.0F));
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), iv_view_shop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
