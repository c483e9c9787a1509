/*
 * Renders the shop or personal-homepage card on an auction detail page and keeps its follow button
 * and follower count in step with the server and with other screens. setData fills labels, images,
 * tags and click handlers from the page model, choosing the shop layout when isSwitchBC is true
 * with a ShopVo, or the homepage layout when it is false with a cShopInfoVO. Follow taps and
 * EventBus messages both go through requestFollow, whose success callback updates the model,
 * redraws the button through updateFollowView, adjusts the count through updateFollowers and posts
 * code 1115. The view registers with EventBus when constructed and unregisters on ON_DESTROY,
 * which reaches it only after setLifecycle has added it as an observer.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ShopVoBean;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.NumberTextUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.WwdzAppraisalTagView;
import com.torbenia.wwdz.view.base.shop.ShopLevelWinView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuctionDetailShopInfoWinView extends LinearLayout implements LifecycleObserver {

    @BindView(R.id.tv_shop_name)
    FakeBoldTextView tv_shop_name;
    @BindView(R.id.tv_shop_tag_name_1)
    TextView tv_shop_tag_name_1;
    @BindView(R.id.tv_shop_tag_name_2)
    TextView tv_shop_tag_name_2;
    @BindView(R.id.tv_shop_tag_name_3)
    TextView tv_shop_tag_name_3;

    @BindView(R.id.tv_shop_margin)
    TextView tv_shop_margin;
    @BindView(R.id.tv_shop_fan)
    TextView tv_shop_fan;
    @BindView(R.id.tv_shop_appraisal)
    TextView tv_shop_appraisal;
    @BindView(R.id.view_shop_level)
    ShopLevelWinView view_shop_level;
    @BindView(R.id.view_shop_appraisal)
    WwdzAppraisalTagView view_shop_appraisal;
    @BindView(R.id.ll_shop_leaderboard_click)
    LinearLayout ll_shop_leaderboard_click;
    @BindView(R.id.common_tag_view)
    TextView common_tag_view;
    @BindView(R.id.common_tag_view_1)
    WwdzCommonTagView common_tag_view_1;
    @BindView(R.id.common_tag_view_2)
    WwdzCommonTagView common_tag_view_2;
    @BindView(R.id.common_tag_view_3)
    WwdzCommonTagView common_tag_view_3;
    @BindView(R.id.ll_follow_shop_click)
    LinearLayout ll_follow_shop_click;
    @BindView(R.id.ll_store_click)
    LinearLayout ll_store_click;
    @BindView(R.id.iv_view_store)
    ImageView iv_view_store;
    @BindView(R.id.tv_view_store)
    TextView tv_view_store;
    @BindView(R.id.iv_view_follow_shop)
    ImageView iv_view_follow_shop;
    @BindView(R.id.tv_view_follow_shop)
    TextView tv_view_follow_shop;
    @BindView(R.id.iv_shop_avatar)
    ImageView iv_shop_avatar;
    @BindView(R.id.iv_shop_icon)
    ImageView iv_shop_icon;
    @BindView(R.id.cl_detail_shop)
    ConstraintLayout cl_detail_shop;
    @BindView(R.id.ll_shop_appraisal)
    LinearLayout ll_shop_appraisal;

    /**
     * Set by setData and read later by the click listeners, the event handler, requestFollow and
     * the update methods, so those paths act on whichever detail was loaded last.
     */
    private AuctionDetailModel detailModel;
    /**
     * Kept so updateFollowView can attach the page's agent trace info to its show event; it is
     * only set by setData, so updateFollowView depends on setData having run first.
     */
    private AuctionDetailPageModel pageModel;
    /**
     * Stays null until setLifecycle is called; while it is null, handleFollowEvent ignores every
     * follow event.
     */
    private Lifecycle lifecycle;

    public AuctionDetailShopInfoWinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AuctionDetailShopInfoWinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Registration, inflation and ButterKnife.bind happen in this order, and the typeface calls
     * must come after bind because the bound fields are null until then.
     */
    private void init() {
        EventBusUtils.register(this);
        inflate(getContext(), R.layout.item_detail_live_show_shop_info, this);
        ButterKnife.bind(this);

        tv_shop_margin.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_shop_fan.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_shop_appraisal.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        EventBusUtils.unregister(this);
    }

    @SuppressLint("SetTextI18n")
    public void setData(@NonNull AuctionDetailPageModel model) {
        try {
            pageModel = model;
            detailModel = model.getDetailModel();
            List<ShopVoBean.ShopTagModelsBean> tagModelsBeans = detailModel.getShopTagModelsBeans();
            int shopLevel = detailModel.getShopLevel();
            String shopName = detailModel.getShopName();
            if (detailModel != null && detailModel.isSwitchBC() && detailModel.getShopVo() != null) {
                // An empty guarantee string becomes "0", so parsing yields 0 and the short branch
                // below shows "0".
                String guaranteeStr = ValueUtils.isNotEmptyText(detailModel.getShopVo().getGuaranteeStr()) ? detailModel.getShopVo().getGuaranteeStr() : "0";
                double backInt = ValueUtils.parseDoubleSafe(guaranteeStr);
                tv_shop_appraisal.setText(detailModel.getShopVo().getShopScore());
                tv_shop_fan.setText(ValueUtils.formatCount(detailModel.getShopVo().getFollowers()));
                tv_shop_tag_name_3.setText(detailModel.getShopVo().getFollowersName());
                // Values of 10000 or more are passed through NumberTextUtil.formatCount; smaller
                // ones keep the raw server string. For example, "25000" parses to 25000 and is
                // formatted, while "9999" is shown exactly as "9999".
                if (backInt >= 10000d) {
                    tv_shop_margin.setText(NumberTextUtil.formatCount(backInt));
                } else {
                    tv_shop_margin.setText(ValueUtils.isNotEmptyText(detailModel.getShopVo().getGuaranteeStr()) ? detailModel.getShopVo().getGuaranteeStr() : "0");
                }
                // Avatar info supplies both the blurred avatar and the icon; otherwise only the
                // logo is loaded and the icon view keeps whatever it showed before.
                if (detailModel.getShopVo().getAvatarInfo() != null) {
                    loadShopImages(detailModel.getShopVo().getAvatarInfo().getAvatar(), detailModel.getShopVo().getAvatarInfo().getIcon());
                } else {
                    loadShopImages(detailModel.getShopVo().getLogo(), null);
                }
                ViewUtils.setVisible(view_shop_level, true);
            } else if (detailModel != null && !detailModel.isSwitchBC() && detailModel.getcShopInfoVO() != null) {
                tv_shop_tag_name_1.setText(detailModel.getcShopInfoVO().getFollowersName());
                tv_shop_tag_name_2.setText("获赞");
                tv_shop_tag_name_3.setText("已售");

                tv_shop_margin.setText(ValueUtils.formatCount(detailModel.getcShopInfoVO().getFollowers()));
                tv_shop_appraisal.setText(ValueUtils.formatCount(detailModel.getcShopInfoVO().getTags()));
                tv_shop_fan.setText(ValueUtils.formatCount(detailModel.getcShopInfoVO().getSoldNum()));

                if (detailModel.getcShopInfoVO().getAvatarInfo() != null) {
                    loadShopImages(detailModel.getcShopInfoVO().getAvatarInfo().getAvatar(), detailModel.getcShopInfoVO().getAvatarInfo().getIcon());
                } else {
                    loadShopImages(detailModel.getcShopInfoVO().getAvatar(), null);
                }
                ViewUtils.setVisible(view_shop_level, false);
            }
            TrackUtil.get().report()
                    .uploadElementShow(cl_detail_shop, detailModel.isSwitchBC() ? "中部—进店" : "中部—主页",
                            model.getAgentTraceInfo_());

            // showLevel runs for both layouts, even though the homepage branch has just hidden the
            // level view.
            view_shop_level.showLevel(shopLevel, true);
            tv_shop_name.setText(shopName);
            // Each of the three tag slots is filled only when the list reaches that index and the
            // element is non-empty; slots beyond the list's length keep their earlier data.
            if (ValueUtils.isNotEmptyCollection(tagModelsBeans)) {
                if (tagModelsBeans.size() > 0 && ValueUtils.isNotEmptyObject(tagModelsBeans.get(0))) {
                    common_tag_view_1.setData(createTagModel(tagModelsBeans.get(0)));
                }
                if (tagModelsBeans.size() > 1 && ValueUtils.isNotEmptyObject(tagModelsBeans.get(1))) {
                    common_tag_view_2.setData(createTagModel(tagModelsBeans.get(1)));
                }
                if (tagModelsBeans.size() > 2 && ValueUtils.isNotEmptyObject(tagModelsBeans.get(2))) {
                    common_tag_view_3.setData(createTagModel(tagModelsBeans.get(2)));
                }
            }
            //点击——店铺跳转
            cl_detail_shop.setOnClickListener(v -> onShopClick(model, v));
            ll_store_click.setOnClickListener(v -> onStoreClick(model, v));
            // The follow control is hidden when there is no buyer info or the viewer owns the
            // item, so updateFollowView only runs for other people's items.
            if (detailModel.getBuyer() == null || detailModel.getBuyer().isMyItem()) {
                ViewUtils.setVisible(ll_follow_shop_click, false);
            } else {
                updateFollowView();
            }

            tv_view_store.setText(detailModel.isSwitchBC() ?
                    "进店逛逛" : "查看主页");

            iv_view_store.setImageResource(detailModel.isSwitchBC() ?
                    R.drawable.rdali_auction_detail_follow_black : R.drawable.rdali_auction_detail_follow);

            // The tap toggles the follow state: a collectShopFlag of 1 sends an unfollow and any
            // other value sends a follow, with a toast. The loading dialog shown here is dismissed
            // by the requestFollow callbacks.
            ll_follow_shop_click.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!AccountUtil.checkLogin() || detailModel == null) {
                            return;
                        }
                        LoadingDialogManager.showDefault(getContext());
                        if (detailModel.getBuyer() != null) {
                            requestFollow(detailModel.getShopId(), detailModel.getBuyer().getCollectShopFlag() != 1,
                                    true);
                        }
                        TrackUtil.get().report()
                                .uploadElementClick(v, detailModel.isSwitchBC() ? "中部-关注店铺" : "中部-关注个人",
                                        model.getAgentTraceInfo_());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both click targets use the field detailModel rather than reading the detail from the model
     * argument, so they act on the most recent setData.
     */
    private void onShopClick(@NonNull AuctionDetailPageModel model, View v) {
        navigateToShop(model, detailModel, v);
    }

    private void onStoreClick(@NonNull AuctionDetailPageModel model, View v) {
        navigateToShop(model, detailModel, v);
    }

    /**
     * 监听关注状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Delivered on the main thread, so the handler may touch views directly.
        if (message != null) {
            handleFollowEvent(message);
        }
    }

    private void handleFollowEvent(EventMessage message) {
        // Codes 1116 and 8082 toggle the follow state while the page is started or resumed, and
        // only 1116 shows a toast. Code 1117 follows only when the current flag is 0 and the page
        // is resumed. Code 1115, which requestFollow posts itself, falls to default, so this view
        // does not react to its own broadcast.
        switch (message.getCode()) {
            case 1116:
            case 8082:
                if (lifecycle != null && (lifecycle.getCurrentState() == Lifecycle.State.RESUMED
                        || lifecycle.getCurrentState() == Lifecycle.State.STARTED)) {
                    requestFollow(detailModel.getShopId(), detailModel.getBuyer().getCollectShopFlag() != 1,
                            message.getCode() == 1116);
                }
                break;
            case 1117:
                if (lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.RESUMED) {
                    if (detailModel.getBuyer().getCollectShopFlag() == 0) {
                        requestFollow(detailModel.getShopId(), true, true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when there is no detail. The source tag is "ITEM" for shops and "HOMEPAGE" for
     * personal pages. On success, the buyer flag and cShopInfoVO are updated before redrawing, so
     * updateFollowView reads the new state; on error, only the dialog is dismissed and all state
     * is left unchanged.
     */
    private void requestFollow(String shopId, final boolean follow, final boolean showToast) {
        if (!ValueUtils.isNotEmptyObject(detailModel)) {
            return;
        }
        FollowHelper.followOrUnfollow(getContext(), follow, shopId, detailModel.isSwitchBC() ? "ITEM" : "HOMEPAGE", new FollowHelper.FollowCallback() {
            @Override
            public void onSuccess(Object... obj) {
                LoadingDialogManager.dismissAll();
                if (showToast) {
                    ToastUtils.showToastText(getContext(), follow ? "关注成功" : "已取消关注");
                }
                if (detailModel.getBuyer() != null) {
                    detailModel.getBuyer().setCollectShopFlag(follow ? 1 : 0);
                }
                if (detailModel.getcShopInfoVO() != null) {
                    detailModel.getcShopInfoVO().setWhetherFollow(follow);
                }
                updateFollowView();
                updateFollowers(follow ? 1 : -1);

                // Broadcasts the new follow state, which other subscribers can use to stay in
                // step.
                EventBusUtils.postEvent(new EventMessage<>(1115, follow));
            }

            @Override
            public void onError(String message) {
                LoadingDialogManager.dismissAll();
            }
        });
    }

    /**
     * A count at or below zero becomes 1 on follow and 0 on unfollow. Examples: 5 with -1 becomes
     * 4; 0 with -1 becomes 0. Shops store the count in shopFollowers and show it in tv_shop_fan.
     * Homepages store it in cShopInfoVO and show it in tv_shop_margin, matching the slots used in
     * setData.
     */
    public void updateFollowers(int num) {
        if (detailModel.isSwitchBC()) {
            detailModel.setShopFollowers(detailModel.getShopFollowers() <= 0 ? Math.max(0, num) : detailModel.getShopFollowers() + num);
            if (detailModel != null && detailModel.getShopVo() != null) {
                tv_shop_fan.setText(ValueUtils.formatCount(detailModel.getShopFollowers()));
            }
        } else if (detailModel.getcShopInfoVO() != null) {
            detailModel.getcShopInfoVO().setFollowers(detailModel.getcShopInfoVO().getFollowers() <= 0 ? Math.max(0, num) : detailModel.getcShopInfoVO().getFollowers() + num);
            if (detailModel != null && detailModel.getcShopInfoVO() != null) {
                tv_shop_margin.setText(ValueUtils.formatCount(detailModel.getcShopInfoVO().getFollowers()));
            }
        }
    }

    /**
     * Reports a show event whose content is "1" when followed and "0" when not. The plus icon is
     * shown only while the viewer is not following, and the text turns grey once followed. This
     * method dereferences pageModel, so it needs setData to have run.
     */
    public void updateFollowView() {
        boolean followed = detailModel.isFollowShop();
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName(detailModel.isSwitchBC() ? "中部-关注店铺" : "中部-关注个人");
        trackViewData.setAgentTraceInfo_(pageModel.getAgentTraceInfo_());
        trackViewData.setContent(followed ? "1" : "0");
        TrackUtil.get().report().uploadElementShow(ll_follow_shop_click, trackViewData);
        ViewUtils.setVisible(iv_view_follow_shop, !followed);
        tv_view_follow_shop.setText(followed ? "已关注" : detailModel.isSwitchBC() ? "关注店铺" : "关注");
        tv_view_follow_shop.setTextColor(Color.parseColor(followed ? "#989CA8" : "#2E333B"));
    }

    /**
     * adaptType arrives as a string and is parsed with parseIntSafe; the icon size is fixed at 11
     * for every tag.
     */
    public WwdzCommonTagView.CommonTagModel createTagModel(ShopVoBean.ShopTagModelsBean model) {
        WwdzCommonTagView.CommonTagModel tagModel = new WwdzCommonTagView.CommonTagModel();
        tagModel.setContent(model.getContent());
        tagModel.setTextColor(model.getTextColor());
        tagModel.setAdaptType(ValueUtils.parseIntSafe(model.getAdaptType()));
        tagModel.setBackgroundColor(model.getBackgroundColor());
        tagModel.setIconUrl(model.getIconUrl());
        tagModel.setBorderColor(model.getBorderColor());
        tagModel.setIconSize(11.0F);
        return tagModel;
    }

    /**
     * Returns early when there is no detail or when the tap comes too soon after the previous one.
     * The click is traced only when a page model is present, and then the shop home URL is opened.
     */
    public void navigateToShop(AuctionDetailPageModel model, AuctionDetailModel shopInfo, View v) {
        if (shopInfo == null) {
            return;
        }
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (model != null) {
            TrackUtil.get().report()
                    .uploadElementClick(v, "中部—" + (shopInfo.isSwitchBC() ? "进店" : "主页"),
                            model.getAgentTraceInfo_());
        }
        SchemeUtil.openUrl(getContext(), shopInfo.getShopHomeUrl());
    }

    /**
     * Wraps a bare detail in a new page model, so this path carries no agent trace info of its
     * own.
     */
    public void setData(@NonNull AuctionDetailModel detail) {
        AuctionDetailPageModel model = new AuctionDetailPageModel();
        model.setDetailModel(detail);
        setData(model);
    }

    /**
     * This must be called with a non-null lifecycle both for events to be handled and for
     * onDestroy to unregister from EventBus.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    /**
     * An empty URL skips that image and leaves the previous one in place. Both loads bypass the
     * memory cache, and only the avatar is blurred, with a 4dp radius converted to pixels.
     */
    public void loadShopImages(String avatar, String icon) {
        if (ValueUtils.isNotEmptyText(avatar)) {
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), avatar);
            builder.setSkipMemoryCache(true);
            builder.setBlurRadius(ScreenUtils2.dp2px(4.0F));
            ImageLoader.load(builder.build(), iv_shop_avatar);
        }
        if (ValueUtils.isNotEmptyText(icon)) {
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), icon);
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), iv_shop_icon);
        }
    }
}
