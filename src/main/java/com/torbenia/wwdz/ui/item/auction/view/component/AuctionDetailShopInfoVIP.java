/*
 * Renders a shop card on an auction item page. setData fills the stat screws, tags, avatar, a
 * leaderboard banner and the store and follow buttons from an AuctionDetailModel, and isSwitchBC
 * chooses between the shopVo layout and the cShopInfoVO layout. A tap on the card or the store
 * button opens the shop URL. The follow button calls FollowHelper, and on success it updates the
 * model's follow flags, the button and the follower count. The view registers on the event bus
 * when built and unregisters only on ON_DESTROY of the lifecycle given to setLifecycle. setData
 * must run before any click or event, because those paths read the detailModel and pageModel it
 * stores.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ResourceBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.ShopVoBean;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.NumberTextUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.UserAvatarRoundView;
import com.torbenia.wwdz.view.WwdzAppraisalTagView;
import com.torbenia.wwdz.view.WwdzShopScrewView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import com.torbenia.wwdz.util.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuctionDetailShopInfoVIP extends LinearLayout implements LifecycleObserver {

    @BindView(R.id.cv_shop_level)
    CardView cv_shop_level;
    @BindView(R.id.tv_shop_level)
    TextView tv_shop_level;
    @BindView(R.id.iv_shop_avatar)
    UserAvatarRoundView iv_shop_avatar;
    @BindView(R.id.view_screw_1)
    WwdzShopScrewView view_screw_1;
    @BindView(R.id.view_screw_2)
    WwdzShopScrewView view_screw_2;
    @BindView(R.id.view_screw_3)
    WwdzShopScrewView view_screw_3;
    @BindView(R.id.tv_shop_name)
    FakeBoldTextView tv_shop_name;
    @BindView(R.id.ll_follow_shop_click)
    LinearLayout ll_follow_shop_click;
    @BindView(R.id.ll_store_click)
    LinearLayout ll_store_click;
    @BindView(R.id.common_tag_view)
    TextView common_tag_view;

    @BindView(R.id.ll_shop_appraisal)
    LinearLayout ll_shop_appraisal;
    @BindView(R.id.view_shop_appraisal)
    WwdzAppraisalTagView view_shop_appraisal;

    @BindView(R.id.common_tag_view_1)
    WwdzCommonTagView common_tag_view_1;
    @BindView(R.id.common_tag_view_2)
    WwdzCommonTagView common_tag_view_2;
    @BindView(R.id.common_tag_view_3)
    WwdzCommonTagView common_tag_view_3;
    @BindView(R.id.cl_detail_shop)
    ConstraintLayout cl_detail_shop;
    @BindView(R.id.tv_view_store)
    TextView tv_view_store;
    @BindView(R.id.iv_view_store)
    ImageView iv_view_store;
    @BindView(R.id.tv_view_follow_shop)
    TextView tv_view_follow_shop;
    @BindView(R.id.iv_view_follow_shop)
    ImageView iv_view_follow_shop;
    @BindView(R.id.ll_shop_leaderboard_click)
    LinearLayout ll_shop_leaderboard_click;


    /**
     * Set by setData and read by the click handlers, the event handler and the follow callback; it
     * is null until setData runs.
     */
    private AuctionDetailModel detailModel;
    /**
     * Kept so refreshFollowButton and the follow click can attach its agent trace info to tracking
     * reports.
     */
    private AuctionDetailPageModel pageModel;
    /**
     * Null until setLifecycle is called; while it is null, handleShopEvent ignores every event.
     */
    private Lifecycle lifecycle;

    /**
     * Only the XML constructors exist, so the view is expected to be inflated from a layout.
     */
    public AuctionDetailShopInfoVIP(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionDetailShopInfoVIP(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    private void initView() {
        // Registration happens on construction, but unregistration happens only through onDestroy,
        // which runs only after setLifecycle has added this observer.
        EventBusUtils.register(this);

        // The layout must be inflated into this view before ButterKnife.bind, so that every
        // @BindView id can be found among its children.
        inflate(getContext(), R.layout.layout_auction_detail_shop_vip, this);
        ButterKnife.bind(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        EventBusUtils.unregister(this);
    }

    /**
     * 点击店铺区域
     */
    private void onDetailClick(@NonNull AuctionDetailPageModel detailPageModel, View view) {
        // Uses the detailModel field stored by setData, not a parameter.
        openShopPage(detailPageModel, detailModel, view);
    }

    /**
     * 点击进入店铺按钮
     */
    private void onStoreClick(@NonNull AuctionDetailPageModel detailPageModel, View view) {
        openShopPage(detailPageModel, detailModel, view);
    }

    /**
     * 处理eventbus事件分发
     */
    private void handleShopEvent(EventMessage event) {
        // Only code 1116 is handled. It toggles the follow state: it follows when collectShopFlag
        // is not 1 and unfollows otherwise. Pages whose lifecycle is not RESUMED ignore it.
        if (event.getCode() == 1116) {
            if (lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.RESUMED) {
                if (ValueUtils.isNotEmptyObject(detailModel)) {
                    followShop(detailModel.getShopId(), detailModel.getBuyer().getCollectShopFlag() != 1);
                }
            }
        }
    }

    /**
     * 关注
     */
    private void followShop(String shopId, final boolean follow) {

        // The source tag passed to FollowHelper is "ITEM" in BC mode and "HOMEPAGE" otherwise.
        FollowHelper.followOrUnfollow(getContext(), follow, shopId, detailModel.isSwitchBC() ? "ITEM" : "HOMEPAGE", new FollowHelper.FollowCallback() {
            @Override
            public void onSuccess(Object... t) {
                // Dismisses the loading dialog that the follow button shows before calling
                // followShop.
                LoadingDialogManager.dismissAll();
                ToastUtils.showToastText(getContext(), follow ? "关注成功" : "已取消关注");
                if (detailModel.getBuyer() != null) {
                    // A collectShopFlag of 1 means followed, which matches the checks in the click
                    // handler and the event handler.
                    detailModel.getBuyer().setCollectShopFlag(follow ? 1 : 0);
                }

                if (detailModel.getcShopInfoVO() != null) {
                    detailModel.getcShopInfoVO().setWhetherFollow(follow);
                    // Posts event 1115 with the new state, but only when cShopInfoVO exists.
                    EventBusUtils.postEvent(new EventMessage<>(1115, follow));
                }

                refreshFollowButton();
                // Adjusts the shown count by +1 after a follow and by -1 after an unfollow,
                // without reloading it.
                refreshFollowerCount(follow ? 1 : -1);
            }

            @Override
            public void onError(String errorMsg) {
                LoadingDialogManager.dismissAll();
            }
        });
    }

    public void refreshFollowerCount(int number) {
        // When the stored count is zero or less, +1 adds one and -1 leaves it unchanged; otherwise
        // number is added. For example, 10 with -1 gives 9, 0 with -1 stays 0, and 0 with +1 gives
        // 1.
        detailModel.setShopFollowers(detailModel.getShopFollowers() <= 0 ? (number > 0 ? detailModel.getShopFollowers() + 1 : detailModel.getShopFollowers()) : number +
                detailModel.getShopFollowers());
        // The followers screw is view_screw_2 in BC mode and view_screw_1 otherwise, the same
        // slots that setData uses.
        if (detailModel.isSwitchBC()) {
            view_screw_2.setData("粉丝数", ValueUtils.formatCount(detailModel.getShopFollowers()));
        } else {
            view_screw_1.setData("粉丝数", ValueUtils.formatCount(detailModel.getShopFollowers()));
        }
    }

    public void refreshFollowButton() {
        // The state comes from isFollowShop. followShop updates both the buyer flag and
        // cShopInfoVO before calling here.
        boolean follow = detailModel.isFollowShop();
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("关注店铺");
        trackViewData.setAgentTraceInfo_(pageModel.getAgentTraceInfo_());
        trackViewData.setContent(follow ? "1" : "0");
        trackViewData.setElement(TrackUtil.get().getElement(ll_follow_shop_click));
        // An exposure is reported on every refresh, with content "1" when followed and "0" when
        // not.
        TrackUtil.get().report().uploadElementShow(ll_follow_shop_click, trackViewData);
        // The icon shows only when not followed. The text turns grey when followed and dark
        // otherwise, and BC mode uses the longer "follow shop" label.
        ViewUtils.setVisible(iv_view_follow_shop, !follow);
        tv_view_follow_shop.setText(follow ? "已关注" : (detailModel.isSwitchBC() ? "关注店铺" : "关注"));
        tv_view_follow_shop.setTextColor(Color.parseColor(follow ? "#989CA8" : "#2E333B"));
    }

    /**
     * 店铺标签
     */
    public WwdzCommonTagView.CommonTagModel buildTagModel(ShopVoBean.ShopTagModelsBean item) {
        // Copies the tag's text, colours and icon. adaptType is parsed with parseIntSafe, and the
        // icon size is fixed at 12.
        WwdzCommonTagView.CommonTagModel tagModel = new WwdzCommonTagView.CommonTagModel();
        tagModel.setContent(item.getContent());
        tagModel.setTextColor(item.getTextColor());
        tagModel.setAdaptType(ValueUtils.parseIntSafe(item.getAdaptType()));
        tagModel.setBackgroundColor(item.getBackgroundColor());
        tagModel.setIconUrl(item.getIconUrl());
        tagModel.setBorderColor(item.getBorderColor());
        tagModel.setIconSize(12);
        return tagModel;
    }


    /**
     * Returns before any tracking when detailModel is null. The click is reported before the
     * quick-click filter, so repeat taps that are filtered out are still tracked. The shop's first
     * page is preferred, the personal home URL is the fallback, and nothing opens when neither
     * object exists.
     */
    public void openShopPage(AuctionDetailPageModel pageModel, AuctionDetailModel detailModel, View view) {
        if (detailModel == null) {
            return;
        }
        TrackUtil.get().report().uploadElementClick(view, "页面中部—店铺信息", pageModel.getAgentTraceInfo_());
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (detailModel.getShopVo() != null) {
            SchemeUtil.openUrl(getContext(), detailModel.getShopVo().getShopFirstPageUrl());
        } else if (detailModel.getcShopInfoVO() != null) {
            SchemeUtil.openUrl(getContext(), detailModel.getcShopInfoVO().getPersonalHomeJumpUrl());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Null events are dropped before dispatch.
        if (event == null) {
            return;
        }

        handleShopEvent(event);
    }

    public void setData(@NonNull AuctionDetailModel detailModel) {
        // Wraps a bare detail model in a new page model so that both overloads share one rendering
        // path.
        AuctionDetailPageModel pageModel = new AuctionDetailPageModel();
        pageModel.setDetailModel(detailModel);
        setData(pageModel);
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        // addObserver is what makes onDestroy run. The argument must be non-null, because it is
        // dereferenced at once.
        this.lifecycle.addObserver(this);
    }

    @SuppressLint("SetTextI18n")
    public void setData(@NonNull AuctionDetailPageModel pageModel) {
        // All rendering is inside one try block, so an exception is printed and leaves the views
        // only partly filled.
        try {
            this.pageModel = pageModel;
            detailModel = pageModel.getDetailModel();

            // The banner is shown only when the rank list has at least one entry; otherwise its
            // visibility stays as the layout or an earlier call set it.
            if (ValueUtils.isNotEmptyObject(detailModel)
                    && ValueUtils.isNotEmptyObject(detailModel.getResource())
                    && ValueUtils.isNotEmptyCollection(detailModel.getResource().getPromotionRankInfoList())
                    && detailModel.getResource().getPromotionRankInfoList().size() > 0) {
                ViewUtils.setVisible(ll_shop_leaderboard_click, true);
                //目前仅取第一个元素
                ResourceBean.PromotionRankInfoListBean promotionRankInfo = detailModel.getResource().getPromotionRankInfoList().get(0);
                // Declared final so that the click listener can report the same tracking data as
                // the exposure.
                final TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName("榜单通栏");
                trackViewData.setJumpUrl(promotionRankInfo.getJumpUrl());
                trackViewData.setAgentTraceInfo_(promotionRankInfo.getAgentTraceInfo_());
                trackViewData.setContent(promotionRankInfo.getDetailContent());
                TrackUtil.get().report().uploadElementShow(this, trackViewData);
                common_tag_view.setText(promotionRankInfo.getDetailContent());
                // A three-colour gradient running left to right.
                GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,//渐变方向
                        new int[]{Color.parseColor("#FFFEFD"), Color.parseColor("#FFF7F2"), Color.parseColor("#FFF1E8")});//渐变的起始颜色
                gradientDrawable.setCornerRadii(new float[]{//四个角的圆角半径，长度为8
                        0f, 0f, //左上角的圆角半径
                        0f, 0f, //右上角的圆角半径
                        ViewUtil.dpToPx(6), ViewUtil.dpToPx(6),  //右下角的圆角半径
                        ViewUtil.dpToPx(6), ViewUtil.dpToPx(6),});  //左下角的圆角半径
                ll_shop_leaderboard_click.setBackground(gradientDrawable);
                ll_shop_leaderboard_click.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackUtil.get().report().uploadElementClick(v, trackViewData);
                        // The click is always tracked, but routing happens only when the jump URL
                        // is non-empty.
                        if (!StringUtil.isEmpty(promotionRankInfo.getJumpUrl())) {
                            RouteUtils.route(getContext(), promotionRankInfo.getJumpUrl());
                        }
                    }
                });
            }

            // The level card shows only in BC mode, although the level text is set in both modes.
            ViewUtils.setVisible(cv_shop_level, detailModel.isSwitchBC());
            String shopLevel = String.valueOf(detailModel.getShopLevel());
            String shopAvatar = detailModel.getShopLogo();
            String shopName = detailModel.getShopName();
            List<ShopVoBean.ShopTagModelsBean> shopTags = detailModel.getShopTagModelsBeans();
            // In BC mode with a shopVo, the screws show score, followers and guarantee. In non-BC
            // mode with a cShopInfoVO, they show followers, likes and credit score. With neither
            // object, the screws are left untouched.
            if (detailModel != null && detailModel.isSwitchBC() && detailModel.getShopVo() != null) {
                // An empty guarantee string is treated as "0" before parsing, so deposit is 0 in
                // that case.
                double deposit = ValueUtils.parseDoubleSafe(ValueUtils.isNotEmptyText(detailModel.getShopVo().getGuaranteeStr()) ? detailModel.getShopVo().getGuaranteeStr() : "0");
                view_screw_1.setData("店铺评分", detailModel.getShopVo().getShopScore());
                view_screw_2.setData(detailModel.getShopVo().getFollowersName(), ValueUtils.formatCount(detailModel.getShopVo().getFollowers()));

                // Amounts of 10000 or more are shortened with NumberTextUtil.formatCount. Smaller
                // amounts show the raw string, for example "8000" as it stands, or "0" when it is
                // empty.
                if (deposit >= 10000) {
                    view_screw_3.setDataWithPadding("质保金", NumberTextUtil.formatCount(deposit), 0);
                } else {
                    view_screw_3.setDataWithPadding("质保金", ValueUtils.isNotEmptyText(detailModel.getShopVo().getGuaranteeStr()) ? detailModel.getShopVo().getGuaranteeStr() : "0", 0);
                }
            } else if (detailModel != null && !detailModel.isSwitchBC() && detailModel.getcShopInfoVO() != null) {
                view_screw_1.setData(detailModel.getcShopInfoVO().getFollowersName(), ValueUtils.formatCount(detailModel.getcShopInfoVO().getFollowers()));
                view_screw_2.setData("获赞", ValueUtils.formatCount(detailModel.getcShopInfoVO().getTags()));
                // The credit screw is hidden when the score text is empty, but its data is still
                // set.
                ViewUtils.setVisible(view_screw_3, ValueUtils.isNotEmptyText(detailModel.getcShopInfoVO().getCreditScore()));
                view_screw_3.setData("信用分", detailModel.getcShopInfoVO().getCreditScore());
            }
            TrackUtil.get().report().uploadElementShow(cl_detail_shop, "页面中部—店铺信息", pageModel.getAgentTraceInfo_());
            // 数据渲染
            tv_shop_level.setText(shopLevel);
            iv_shop_avatar.setAvatarImage(shopAvatar);
            tv_shop_name.setText(shopName);
            // At most three tags are shown, from entries 0 to 2. Later entries are ignored, null
            // entries are skipped, and a tag view with no matching entry keeps whatever it held
            // before.
            if (ValueUtils.isNotEmptyCollection(shopTags)) {
                if (shopTags.size() > 0 && ValueUtils.isNotEmptyObject(shopTags.get(0))) {
                    common_tag_view_1.setData(buildTagModel(shopTags.get(0)));
                }
                if (shopTags.size() > 1 && ValueUtils.isNotEmptyObject(shopTags.get(1))) {
                    common_tag_view_2.setData(buildTagModel(shopTags.get(1)));
                }
                if (shopTags.size() > 2 && ValueUtils.isNotEmptyObject(shopTags.get(2))) {
                    common_tag_view_3.setData(buildTagModel(shopTags.get(2)));
                }
            }

            // The card area and the store button both end in openShopPage with the same page
            // model.
            cl_detail_shop.setOnClickListener(v -> onDetailClick(pageModel, v));

            ll_store_click.setOnClickListener(v -> onStoreClick(pageModel, v));

            // 不是自己的商品时才显示关注按钮
            if (detailModel.getBuyer() != null && !detailModel.getBuyer().isMyItem()) {
                refreshFollowButton();
            } else {
                ViewUtils.setVisible(ll_follow_shop_click, false);
            }
            // 数据适配
            tv_view_store.setText(detailModel.isSwitchBC() ? "进店逛逛" : "查看主页");
            iv_view_store.setImageResource(detailModel.isSwitchBC() ? R.drawable.ic_detail_store : R.drawable
                    .ic_detail_store_person);
            // 关注店铺
            ll_follow_shop_click.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        TrackViewData trackViewData = new TrackViewData();
                        // The loading dialog shown here is dismissed in the followShop callbacks.
                        LoadingDialogManager.showDefault(getContext());
                        if (detailModel.getBuyer() != null) {
                            // Records the state before the tap: "0" when about to follow and "1"
                            // when about to unfollow.
                            trackViewData.setContent(detailModel.getBuyer().getCollectShopFlag() != 1 ? "0" : "1");
                            followShop(detailModel.getShopId(), detailModel.getBuyer().getCollectShopFlag() != 1);
                        }
                        trackViewData.setButtonName("关注店铺");
                        trackViewData.setAgentTraceInfo_(pageModel.getAgentTraceInfo_());
                        trackViewData.setElement(TrackUtil.get().getElement(ll_follow_shop_click));
                        TrackUtil.get().report().uploadElementClick(ll_follow_shop_click, trackViewData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
