/*
 * Top bar for the fixed-price detail page, with two stacked title layers, transparent and gray,
 * whose alphas cross-fade as a RecyclerView scrolls, plus favorite, share, footprint, shop and
 * follow controls. initViews registers with EventBus and binds the layout through ButterKnife.
 * setData stores the model that the follow handlers read later, and onDestroy, driven by the
 * Lifecycle given to setLifecycle, unregisters. Clicks pass through onViewClicked, which
 * debounces, checks login for some actions, reports tracking and forwards to the base class's
 * optionListener. Follow-state messages from EventBus update both the button text and the model.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.StatusBarDarkModeHelper;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.view.component.FakeBoldTextView;
import com.torbenia.wwdz.ui.item.auction.view.title.BaseAuctionTitleBar;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.UserAvatarRoundView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 一口价合作跨平台，标题栏
 */
public class OnePriceTitleBar extends BaseAuctionTitleBar implements LifecycleObserver {

    /**
     * Filled by ButterKnife.bind in initViews; the black and white favorite icons are always
     * switched together in setFavedView.
     */
    @BindView(R.id.tv_detail_collect_black)
    ImageView tv_detail_collect_black;
    @BindView(R.id.tv_detail_collect_white)
    ImageView tv_detail_collect_white;
    @BindView(R.id.iv_share_black)
    ImageView iv_share_black;
    @BindView(R.id.iv_more_black_vip)
    ImageView iv_more_black_vip;
    @BindView(R.id.iv_more_white_vip)
    ImageView iv_more_white_vip;
    @BindView(R.id.iv_channel_white_vip)
    ImageView iv_channel_white_vip;
    @BindView(R.id.tv_detail_ingot_black)
    ImageView tv_detail_ingot_black;
    @BindView(R.id.tv_detail_ingot_white)
    ImageView tv_detail_ingot_white;
    @BindView(R.id.iv_detail_ingot_golden)
    WwdzLottieAnimationView iv_detail_ingot_golden;
    //渐变标题栏
    @BindView(R.id.ll_title_gray)
    LinearLayout ll_title_gray;
    /**
     * Both status-height spacers are resized to the status bar height in initViews so the layer
     * content sits below the status bar.
     */
    @BindView(R.id.status_height_gray)
    View status_height_gray;
    @BindView(R.id.ll_title_transparent)
    LinearLayout ll_title_transparent;
    @BindView(R.id.status_height_transparent)
    View status_height_transparent;
    @BindView(2131298683)
    UserAvatarRoundView iv_shop_avatar;
    @BindView(R.id.tv_shop_name)
    FakeBoldTextView tv_shop_name;
    @BindView(R.id.tv_shop_level)
    TextView tv_shop_level;
    @BindView(R.id.ll_title_shop_level)
    LinearLayout ll_title_shop_level;
    /**
     * Follow, home or enter-shop button: its text comes from setData and from follow events, and
     * its red rounded background is set once in initViews.
     */
    @BindView(R.id.tv_incoming_click)
    TextView tv_incoming_click;
    /**
     * Last value passed to setFavedView.
     */
    public boolean faved;
    /**
     * Null until setData; handleFollowEvent and onBottomButtonClicked do nothing while it is null.
     */
    private AuctionDetailModel detailModel;
    private Lifecycle lifecycle;
    /**
     * Used only by the shop-info click report; the other click reports use the base class's
     * agentTraceInfo.
     */
    private String traceInfo; // 埋点
    //标题栏滑动滚动到顶部滑动距离
    private int scrollOffset = 0;
    /**
     * Set by setData; onShopInfoClicked does nothing while it is null or empty.
     */
    private String shopHomeUrl;

    /**
     * Each constructor runs initViews, which registers with EventBus, so every instance needs
     * onDestroy to run to unregister.
     */
    public OnePriceTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OnePriceTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * EventBus calls this on the main thread for each EventMessage posted while registered; only
     * non-null messages reach the follow handler.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (null != message) {
            handleFollowEvent(message);
        }
    }

    /**
     * 处理关注状态事件
     * 1)关注了
     * 显示<查看主页>
     * 2)未关注
     * 显示<关注>
     */
    private void handleFollowEvent(EventMessage message) {
        //关注状态变化
        if (message.getCode() == 1115) {
            // Ignored until setData has set detailModel. Expects the event data to be a
            // Boolean. In BC mode the button keeps its "进店" text.
            if (null != tv_incoming_click && null != detailModel && ValueUtils.isNotEmptyObject(message.getData()) && !detailModel.isSwitchBC()) {
                tv_incoming_click.setText((boolean) message.getData() ? "查看主页" : "关注");
                // Writing the state back keeps the model's shop info in step with the button text
                // just set.
                if (null != detailModel.getcShopInfoVO()) {
                    detailModel.getcShopInfoVO().setWhetherFollow((Boolean) message.getData());
                }
            }
        }
    }

    /**
     * Order matters: inflate must come before ButterKnife.bind, which must come before any field
     * use such as the status-bar sizing. The transparent layer starts opaque and the gray one
     * invisible, matching scrollOffset 0.
     */
    public void initViews() {
        EventBusUtils.register(this);
        //布局inflate
        inflate(getContext(), R.layout.layout_title_market_one_price, this); //一口价合作
        ButterKnife.bind(this);
        ViewUtil.setViewHeightToStatusBar(status_height_transparent);
        ViewUtil.setViewHeightToStatusBar(status_height_gray);
        ll_title_transparent.setAlpha(1.0f);
        ll_title_gray.setAlpha(0);

        //设置关注视图背景
        GradientDrawable drawable = new GradientDrawable();
        // 4dp corners with a solid red fill; setData changes only the button text, never this
        // background.
        drawable.setCornerRadius(ViewUtil.dpToPx(4f));
        drawable.setColor(Color.parseColor("#CF142B"));
        tv_incoming_click.setBackground(drawable);
    }

    /**
     * 重置标题栏到顶部时的状态
     */
    public void resetTitleBar() {
        // Restores the same alphas as initViews and the zero offset the scroll listener counts
        // from; getContext must be an Activity or the cast throws.
        scrollOffset = 0;
        ll_title_transparent.setAlpha(1.0f);
        ll_title_gray.setAlpha(0f);
        StatusBarDarkModeHelper.setLightStatusBar((Activity) getContext(), false);
    }

    /**
     * 点击店铺入口  查看主页
     */
    public void onShopInfoClicked(View v) {
        // Without a home URL nothing is reported or opened.
        if (ValueUtils.isNotEmptyText(shopHomeUrl)) {
            TrackUtil.get().report().uploadElementClick(v, "页面中部—店铺信息", traceInfo);
            SchemeUtil.openUrl(getContext(), shopHomeUrl);
        }
    }

    /**
     * 点击分享
     */
    public void onShareClicked(View v) {
        // The click is reported before the listener check, so it is tracked even when no
        // optionListener is set.
        TrackUtil.get().report().uploadElementClick(v, "顶部-分享", agentTraceInfo);
        if (null != optionListener) {
            optionListener.onShareClick();
        }
    }

    /**
     * 点击收藏
     */
    public void onFavClicked(View v) {
        TrackUtil.get().report().uploadElementClick(v, "顶部-收藏", agentTraceInfo);
        if (null != optionListener) {
            optionListener.onFavoriteClick();
        }
    }

    /**
     * 点击足迹
     */
    public void onFootprintClicked(View v) {
        TrackUtil.get().report().uploadElementClick(v, "顶部-足迹", agentTraceInfo);
        if (null != optionListener) {
            optionListener.onFootprintClick();
        }
    }

    /**
     * 点击关注入口
     * 1) 未关注的他人普通商品 - 发送关注事件
     * 2) 其余情况（BC模式、自己的商品、已关注） - 进入店铺主页
     */
    public void onBottomButtonClicked(View view) {
        //区分主页或者其他
        if (null != detailModel) {
            //关注模块
            if (detailModel.isSwitchBC() || detailModel.isMyItem() || detailModel.isFollowShop()) {
                //跳转/查看主页
                onShopInfoClicked(view);
            } else {
                //点击关注
                EventBusUtils.postEvent(new EventMessage<>(1116));
            }
        }
    }

    /**
     * Runs when the Lifecycle given to setLifecycle reaches ON_DESTROY; exceptions from
     * unregistering are caught and printed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        try {
            EventBusUtils.unregister(this);
            if (null != lifecycle) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击事件处理
     */
    @OnClick({R.id.tv_detail_collect_black,
            R.id.tv_detail_collect_white,
            R.id.iv_back_black,
            R.id.ll_title_shop_level,
            R.id.tv_shop_name,
            R.id.iv_share_black,
            R.id.ll_title_footprint,
            R.id.iv_footprint_black,
            R.id.tv_incoming_click})
    public void onViewClicked(View view) {
        // Debounce: a click too soon after the previous one is dropped before any branch runs.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            //返回图标
            case R.id.iv_back_black_vip:
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
                break;
            //收藏
            case R.id.tv_detail_collect_black:
            case R.id.tv_detail_collect_white:
                // Favorite and share need login; when checkLogin returns false the click ends here
                // with nothing reported.
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                onFavClicked(view);
                break;
            //分享
            case R.id.iv_share_black:
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                onShareClicked(view);
                break;
            //足迹
            case R.id.ll_title_footprint:
            // Footprint opens without a login check.
            case R.id.iv_footprint_black:
                onFootprintClicked(view);
                break;
            //查看主页
            case R.id.ll_title_shop_level:
            // Shop name and level open the home page without a login check.
            case R.id.tv_shop_name:
                onShopInfoClicked(view);
                break;
            //关注/查看主页/进店
            case R.id.tv_incoming_click:
                // Login is checked before onBottomButtonClicked chooses between posting the follow
                // event and opening the home page.
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                onBottomButtonClicked(view);
                break;
            default:
                break;
        }
    }

    /**
     * 设置  入口 数据 (滑动标题栏)
     */
    public void setData(@NonNull AuctionDetailModel detail) {
        // A null model returns without touching any state, so the previous detailModel and texts
        // stay.
        if (null == detail) {
            return;
        }
        // Everything below shares one try: an exception part way keeps earlier assignments, skips
        // the rest and is only printed.
        try {
            //赋值
            this.detailModel = detail;
            this.traceInfo = detail.getAgentTraceInfo_();

            // 6dp corners, beige fill and a 1dp white stroke; used only as the shop-level
            // background when isSwitchBC is true.
            GradientDrawable sStrokeDrawable = new GradientDrawable();
            sStrokeDrawable.setCornerRadius(ViewUtil.dpToPx(6f));
            sStrokeDrawable.setColor(Color.parseColor("#F2ECDE"));
            sStrokeDrawable.setStroke(ViewUtil.dpToPx(1f), Color.parseColor("#FFFFFF"));
            //等级
            if (detail.isSwitchBC()) {
                ViewUtils.setVisible(ll_title_shop_level, true);
                ll_title_shop_level.setBackground(sStrokeDrawable);
            } else {
                ViewUtils.setVisible(ll_title_shop_level, false);
            }

            //默认占坑图
            iv_shop_avatar.setMaskColor(Color.parseColor("#EBECF0"));
            // The channel and share icons follow the item's online flag; with no itemVO they keep
            // their previous visibility.
            if (null != detail.getItemVO()) {
                ViewUtils.setVisibleOrInvisible(iv_channel_white_vip, detail.getItemVO().isOnline());
                ViewUtils.setVisibleOrInvisible(iv_share_black, detail.getItemVO().isOnline());
            }

            //店家头像
            iv_shop_avatar.setAvatarImage(detail.getShopLogo());
            //等级
            tv_shop_level.setText(String.valueOf(detail.getShopLevel()));
            //店家昵称
            tv_shop_name.setText(detail.getShopName());
            // Read later by onShopInfoClicked.
            shopHomeUrl = detail.getShopHomeUrl();
            //关注按钮区域
            if (!detail.isSwitchBC()) {
                //我的商品
                if (detail.isMyItem()) {
                    //我的商品
                    tv_incoming_click.setText("查看主页");
                } else {
                    // Button text, traced: BC mode gives 进店; otherwise own item or followed shop
                    // gives 查看主页, and an unfollowed shop gives 关注.
                    tv_incoming_click.setText(detail.isFollowShop() ? "查看主页" : "关注");
                }
            } else {
                tv_incoming_click.setText("进店");
            }

            //用户信息区域
            detail.getBuyer().getJumpUrl();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏状态
     */
    public void setFavedView(boolean faved) {
        // Both favorite icons switch together, so each shows the same saved or unsaved state.
        this.faved = faved;
        if (this.faved) {
            // 收藏
            tv_detail_collect_white.setImageDrawable(ViewUtil.getDrawableById(R.drawable.detail_title_favorites_selected_white));
            tv_detail_collect_black.setImageDrawable(ViewUtil.getDrawableById(R.drawable.detail_title_favorites_selected));
        } else {
            // 点击收藏
            tv_detail_collect_white.setImageDrawable(ViewUtil.getDrawableById(R.drawable.detail_title_favorites_default));
            tv_detail_collect_black.setImageDrawable(ViewUtil.getDrawableById(R.drawable.detail_title_favorites_default_black));
        }
    }

    /**
     * Stores the lifecycle so onDestroy can remove this observer; without this call nothing
     * triggers onDestroy.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        if (null != lifecycle) {
            lifecycle.addObserver(this);
        }
    }


    /**
     * Each call adds another listener, and all of them add to the same scrollOffset.
     */
    public void addScrollListener(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollOffset is the running sum of dy in pixels since the last reset.
                scrollOffset += dy;
                float offset = 0;
                // Maps the offset to 0..1 over the status bar height: with a 60px status bar,
                // scrollOffset 30 gives 0.5 (each layer at half alpha), 90 clamps to 1 and -10 to
                // 0.
                if (scrollOffset < 0) {
                    offset = 0;
                } else if (scrollOffset > ViewUtil.statusBarHeight) {
                    offset = 1;
                } else if (scrollOffset <= ViewUtil.statusBarHeight) {
                    offset = 1.0f * scrollOffset / ViewUtil.statusBarHeight;
                }
                float alpha = ll_title_transparent.getAlpha();
                // Writes only when an alpha differs, so once clamped at 0 or 1 further scrolling
                // does not reset the status bar mode each frame.
                if (alpha != (1 - offset) || ll_title_gray.getAlpha() != offset) {
                    //透明和非透明都支持自定义状态栏文字颜色
                    ll_title_transparent.setAlpha(1 - offset);
                    //设置渐变
                    ll_title_gray.setAlpha(offset);
                    //透明和非透明都支持自定义状态栏文字颜色
                    StatusBarDarkModeHelper.setLightStatusBar((Activity) getContext(), offset == 1f);
                }
            }
        });
    }

}
