/*
 * Drives a seller dashboard screen. Each resume requests seller totals and task cards over HTTP
 * and rebinds the stored account. Player level 3 and above gets the native dashboard, which
 * requests a PlayerInfoModel. Lower levels get the VipWebView page instead. The stored playerInfo
 * drives the shop-level title with drawn diamond or crown icons, the level badge, the order
 * counters, the banner and the share-value strip. One-time overlays are gated by PreferenceUtil
 * flags: a seller guide, a two-step share guide, a shop-grade dialog and a share-value dialog, and
 * the grade dialog waits until neither share overlay is due. Two GuideStepFragment steps are
 * chained through the static GuideStepFragment.DEFAULT_TYPE, which their onNext handlers advance.
 * Bus events reload tasks with a timed toast, or pass a payment result into the page's JavaScript.
 */
package com.torbenia.wwdz.ui.player.fragment;

import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.lib_utils.LogUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.Logger;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.auction.activity.AuctionManagerActivity;
import com.torbenia.wwdz.ui.guide.GuideLightView;
import com.torbenia.wwdz.ui.guide.GuideStepFragment;
import com.torbenia.wwdz.ui.home.listener.PlayerSwitchListener;
import com.torbenia.wwdz.ui.player.activity.IncomeActivity;
import com.torbenia.wwdz.ui.player.dialog.ShopGradeDialog;
import com.torbenia.wwdz.ui.player.model.PlayerBeanModel;
import com.torbenia.wwdz.ui.player.model.PlayerInfoModel;
import com.torbenia.wwdz.ui.player.model.SellerCenterModel;
import com.torbenia.wwdz.ui.player.view.PlayerTaskView;
import com.torbenia.wwdz.ui.player.view.ReceiveToastView;
import com.torbenia.wwdz.ui.player.view.VipWebView;
import com.torbenia.wwdz.ui.share.CommonShareDialog;
import com.torbenia.wwdz.ui.share.ShareValueDialog;
import com.torbenia.wwdz.ui.shop.activity.ShopManagerActivity;
import com.torbenia.wwdz.ui.webview.JSPluginDefault;
import com.torbenia.wwdz.ui.webview.JavaCallJSBean;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.BorderTransformation;
import com.torbenia.wwdz.ui.live.view.CenteredImageSpan;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.banner.CommonBannerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Registers itself as the SwipeRefreshLayout listener in initView, so a pull on srlPlayer calls
 * the same onRefresh that onResume calls.
 */
public class PlayerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Every method entry passes this to PatchProxy.proxy. When the returned result reports
     * isSupported, the method returns at once, value-returning methods with result.result, and
     * skips its own body. Each anonymous listener below carries its own changeQuickRedirect for
     * the same check.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Views bound by Butter Knife from fragment_game_player. Callbacks that can arrive late, such
     * as HTTP responses and the web title, check the activity or the view for null before touching
     * them.
     */
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.srl_player)
    SwipeRefreshLayout srlPlayer;
    @BindView(R.id.tv_player_title)
    TextView tvPlayerTitle;
    @BindView(R.id.iv_player_image)
    ImageView ivPlayerImage;
    @BindView(R.id.iv_player_head_image)
    ImageView ivPlayerHeadImage;
    @BindView(R.id.iv_player_head_vip)
    ImageView ivPlayerHeadVip;
    @BindView(R.id.tv_player_head_name)
    TextView tvPlayerHeadName;
    @BindView(R.id.tv_player_head_invitation_code)
    TextView tvPlayerHeadInvitationCode;
    @BindView(R.id.tv_player_head_copy)
    TextView tvPlayerHeadCopy;
    @BindView(R.id.share_value_layout)
    View shareValueLayout;
    @BindView(R.id.tv_share_value)
    TextView tvShareValue;
    @BindView(R.id.tv_share_rule)
    TextView tvShareRule;
    @BindView(R.id.player_task)
    PlayerTaskView playerTask;
    @BindView(R.id.player_switch)
    TextView playerSwitch;
    @BindView(R.id.tv_cumulative_income)
    TextView tvCumulativeIncome;
    @BindView(R.id.tv_player_head_player_num)
    TextView tvPlayerHeadPlayerNum;
    @BindView(R.id.tv_player_head_ex_fans_num)
    TextView tvPlayerHeadExFansNum;
    @BindView(R.id.tv_cumulative_income_text)
    TextView tvCumulativeIncomeText;
    @BindView(R.id.tv_player_head_player_num_text)
    TextView tvPlayerHeadPlayerNumText;
    @BindView(R.id.tv_player_head_ex_fans_num_text)
    TextView tvPlayerHeadExFansNumText;
    @BindView(R.id.cl_player_head)
    ConstraintLayout clPlayerHead;
    @BindView(R.id.iv_play_head_order_pay)
    ImageView ivPlayHeadOrderPay;
    @BindView(R.id.tv_player_head_pay_num)
    TextView tvPlayerHeadPayNum;
    @BindView(R.id.rl_player_layout)
    LinearLayout rlPlayerLayout;
    @BindView(R.id.tv_player_head_order_dfh)
    ImageView tvPlayerHeadOrderDfh;
    @BindView(R.id.tv_player_head_shipped_num)
    TextView tvPlayerHeadShippedNum;
    @BindView(R.id.tv_player_head_order_dsh)
    ImageView tvPlayerHeadOrderDsh;
    @BindView(R.id.tv_player_head_completed_num)
    TextView tvPlayerHeadCompletedNum;
    @BindView(R.id.tv_player_head_order_shtk)
    ImageView tvPlayerHeadOrderShtk;
    @BindView(R.id.tv_player_head_order_ywc)
    ImageView tvPlayerHeadOrderYwc;
    @BindView(R.id.tv_player_head_refund_num)
    TextView tvPlayerHeadRefundNum;
    @BindView(R.id.banner)
    CommonBannerView mBanner;
    @BindView(R.id.rtv_toast)
    ReceiveToastView rtvToast;
    @BindView(R.id.head_wrap_layout)
    View headWrapLayout;
    @BindView(R.id.v_player)
    View vPlayer;
    @BindView(R.id.tutor_link_btn)
    ImageView tutorLinkBtn;
    @BindView(R.id.shop_level_layout)
    LinearLayout shopLevelLayout;
    @BindView(R.id.shop_level_icon)
    ImageView shopLevelIcon;
    @BindView(R.id.shop_level_txt)
    TextView shopLevelTxt;
    @BindView(R.id.video_manager_guide)
    GuideLightView videoManagerGuide;
    @BindView(R.id.video_manager_more_guide)
    GuideLightView videoManagerMoreGuide;
    @BindView(R.id.guide_light_view)
    GuideLightView guideLightView;
    @BindView(R.id.guide_one)
    GuideLightView guideOne;
    @BindView(R.id.guide_two)
    GuideLightView guideTwo;
    @BindView(R.id.video_manager_tip_iv)
    ImageView videoManagerTipIv;
    @BindView(R.id.lock_fans_view)
    View lockFansView;
    @BindView(R.id.exclusive_fans_view)
    View exclusiveFansView;
    @BindView(R.id.daily_guide_layout)
    GuideLightView dailyGuideLayout;
    @BindView(R.id.daily_guide_icon)
    ImageView dailyGuideIcon;
    @BindView(R.id.v_wv_player)
    VipWebView vWvPlayer;
    @BindView(R.id.tv_player_head_live)
    TextView tvPlayerHeadLive;
    @BindView(R.id.tv_player_head_shop_sqgh)
    TextView tvPlayerHeadShopSqgh;
    @BindView(R.id.tv_player_head_not_paid_num)
    TextView tvPlayerHeadNotPaidNum;
    @BindView(R.id.tv_player_head_shop_sqfp)
    TextView tvPlayerHeadShopSqfp;
    /**
     * A non-null value means that step's overlay has already been built. The global-layout
     * listeners fire on every layout pass, so this check is what stops a second overlay from being
     * created.
     */
    GuideStepFragment lockFansGuide = null;
    GuideStepFragment exclusiveFansGuide = null;
    /**
     * The latest model from the player-info request, set only by bindPlayerInfo and null until the
     * first successful response. It is read by the title, the level badge, the grade dialog and
     * the shop-level click.
     */
    PlayerInfoModel playerInfo;
    /**
     * Holds the last non-empty code from the account. A later bind with an empty code keeps the
     * previous value, and the copy action does nothing while the field is empty.
     */
    private String invitationCode;
    /**
     * True only when player info reported shop status 1. It gates the auction entry in onClick and
     * is false before any response arrives.
     */
    private boolean isShopOpen;
    /**
     * Copied from player info and handed to the task view and the live goods page. It is null
     * before the first player-info response.
     */
    private String shopId;
    private PlayerSwitchListener switchListener;
    private boolean backEnabled = true;
    /**
     * Glide options shared by every avatar load. The disk cache keeps the transformed resource,
     * the load skips its animation, and BorderTransformation draws the border.
     */
    private RequestOptions avatarOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
            .transform(new Transformation[] { new BorderTransformation(2, -1) });
    private boolean guideShown = false;
    /**
     * Read from the "sub_page" argument in initView. When true, onResume keeps the switch button
     * hidden and skips the seller guide.
     */
    private boolean isSubPage = false;
    /**
     * Preference key for the current share-value dialog slot. updateShareValueKey rebuilds it each
     * time needShareValueDialog passes its first gate, and showShareValueDialog later writes to
     * it.
     */
    private String shareValueKey = "";
    /**
     * A single kept instance lets showToast cancel an already posted hide with removeCallbacks. A
     * fresh lambda on each call could not be matched.
     */
    private final Runnable hideToastRunnable = () -> hideToast();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_player;
    }

    public boolean useImmersiveBar() {
        return true;
    }

    /**
     * Sets up the parts of the screen that do not depend on data: loading state, refresh colours,
     * a placeholder banner, the guide layout listeners, the web title callback and the tip icon
     * position. Real content arrives later through onResume.
     */
    @Override
    public void initView(Bundle bundle) {
        if (PatchProxy.proxy(new Object[] { bundle }, this, quickRedirect, false, 10659, new Class[] { Bundle.class },
                Void.TYPE).isSupported) {
            return;
        }
        if (getArguments() != null) {
            // With no arguments, isSubPage stays false and the fragment behaves as the main page.
            isSubPage = getArguments().getBoolean("sub_page", false);
        }
        // The loading state stays up until bindUserInfo calls hideEmptyView.
        showEmptyLoading();
        srlPlayer.setColorSchemeResources(R.color.colorAccent);
        srlPlayer.setOnRefreshListener(this);
        // The banner width is the screen width less 30 dp. The second value is passed to initSize
        // as given.
        mBanner.initSize(ScreenUtil.getScreenWidth(getContext()) - ScreenUtils2.dp2px(30F), 0.2112676054239273);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBanner.getLayoutParams();
        // setMargins takes pixels, so these are 10 px above and below, not 10 dp.
        params.setMargins(0, 10, 0, 10);
        mBanner.setLayoutParams(params);
        BannerModel bannerModel = new BannerModel();
        // This placeholder banner stays until bindPlayerInfo receives an advert that has an image.
        bannerModel.setImage(
                "https://cdn.appmall.example/static/web-static/image/a87d1fecee2d345fa109343c483550c3.png");
        mBanner.setData(bannerModel);

        ViewUtils.setVisible(ivBack, backEnabled);
        // The listener is never removed, so showLockFansGuide runs after every layout pass of the
        // tree. Its own guards decide whether anything appears.
        lockFansView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10708, new Class[0], Void.TYPE)
                        .isSupported) {
                    return;
                }
                Log.e("PlayerFragment--->", "onGlobalLayout:lockFansView:   " + lockFansView);
                showLockFansGuide();
            }
        });

        // Same pattern for the exclusive-fans step. showExclusiveFansGuide returns early unless
        // the shared step value is 44.
        exclusiveFansView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10718, new Class[0], Void.TYPE)
                        .isSupported) {
                    return;
                }
                Log.e("PlayerFragment--->", "onGlobalLayout:exclusiveFansView:   " + exclusiveFansView);
                showExclusiveFansGuide();
            }
        });
        // The embedded page can set the screen title only for users who are not shop users. Shop
        // users keep the title written by applyLevelTheme and updateShopTitle.
        vWvPlayer.setWebviewListener(new VipWebView.WebviewListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTitleReceived(String title) {
                if (PatchProxy.proxy(new Object[] { title }, this, changeQuickRedirect, false, 10719,
                        new Class[] { String.class }, Void.TYPE).isSupported) {
                    return;
                }

                if (AccountUtil.getInstance().isShopUser() || ActivityUtil.isInvalid(getActivity())) {
                    return;
                }
                // The null checks cover a title that arrives after the views are gone. An empty
                // title falls back to the default opening-shop text, shown dark and bold with the
                // dark back arrow.
                if (tvPlayerTitle != null) {
                    tvPlayerTitle.setText(TextUtils.isEmpty(title) ? "开启玩物开店之旅" : title);
                    tvPlayerTitle.setTextColor(Color.parseColor("#1E1E1E"));
                    tvPlayerTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                if (ivBack != null) {
                    ivBack.setImageResource(R.mipmap.btn_back);
                }
            }
        });
        // The left margin is five eighths of the screen width less 60 dp. On a 1080 px screen at
        // density 3 that gives 675 − 180 = 495 px.
        RelativeLayout.LayoutParams videoManagerTipIvMarginLayoutParams = (RelativeLayout.LayoutParams) videoManagerTipIv
                .getLayoutParams();
        videoManagerTipIvMarginLayoutParams.setMargins(
                ScreenUtil.getScreenWidth(getActivity()) * 5 / 8 - ScreenUtil.dp2px(60), 0, 0, 0);
    }

    /**
     * Shows the seller guide only while its preference flag is false. The flag is written straight
     * after showing, so the guide counts as seen even if it is never tapped. updateShopLevelView
     * also waits for this same flag before offering the grade dialog.
     */
    public void checkSellerGuide() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10660, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isShowGuide = PreferenceUtil.getInstance().getBooleanOrDefault("sp_is_mine_guide_seller_key", false);
        if (!isShowGuide) {
            showSellerGuide();
            PreferenceUtil.getInstance().putBoolean("sp_is_mine_guide_seller_key", Boolean.valueOf(true));
        }
    }

    private void showSellerGuide() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A dim overlay whose highlight bounds come from the screen width less 95 dp and less 5
        // dp, plus the 27 dp and 60 dp offsets. A tap anywhere on the overlay hides it.
        guideLightView.setBgColor(Color.parseColor("#B3000000"));
        guideLightView.setLightArea(ScreenUtils2.getScreenWidth(getContext()) - ScreenUtils2.dp2px(95F),
                ScreenUtils2.getScreenWidth(getContext()) - ScreenUtils2.dp2px(5F), ScreenUtils2.dp2px(27F),
                ScreenUtils2.dp2px(60F), 2);
        guideLightView.setVisibility(View.VISIBLE);
        guideLightView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 10722,
                        new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                guideLightView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[] { activity }, this, quickRedirect, false, 10664, new Class[] { Activity.class },
                Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
    }

    /**
     * First step of the fans guide. It appears only when GuideStepFragment allows guides, the
     * shared step value is 11, the view exists and no overlay has been built yet.
     */
    private void showLockFansGuide() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!GuideStepFragment.shouldShowGuide()) {
            return;
        }
        if (GuideStepFragment.DEFAULT_TYPE != 11) {
            return;
        }
        if (lockFansView == null) {
            return;
        }

        if (lockFansGuide != null) {
            return;
        }

        Rect rect = new Rect();
        if (lockFansView != null) {
            int[] p = new int[2];
            lockFansView.getLocationInWindow(p);
            // A view less than 100 px down the window returns without building anything, leaving
            // the next layout pass to try again.
            if (p[1] < 100) {
                return;
            }
            rect.left = p[0];
            // The highlight is the view's window position moved up 70 px, keeping the view's size.
            // A view at (40, 600) sized 300×120 gives left 40, top 530, right 340, bottom 650.
            rect.top = p[1] - 70;
            rect.right = rect.left + lockFansView.getWidth();
            rect.bottom = rect.top + lockFansView.getHeight();
        }

        // onNext advances the shared step to 22, opens the invite page and clears the reference.
        // onExit only dismisses and leaves lockFansGuide set, so later layout passes never rebuild
        // this step.
        lockFansGuide = GuideStepFragment.newInstanceWithRect(11, rect, 1, new GuideStepFragment.GuideStepListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNext() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10723, new Class[0], Void.TYPE)
                        .isSupported) {
                    return;
                }
                GuideStepFragment.DEFAULT_TYPE = 22;
                openRouterPage();
                lockFansGuide.dismiss();
                lockFansGuide = null;
            }

            @Override
            public void onExit() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10724, new Class[0], Void.TYPE)
                        .isSupported) {
                    return;
                }
                lockFansGuide.dismiss();
            }
        });
        lockFansGuide.show(getActivity().getFragmentManager(), "guideStepOne");
    }

    private void openRouterPage() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens AppConfig's invite-player URL through the business router. Both the lock-fans
        // guide and the second invitation button use it.
        BusinessRouter.openUrl(getContext(), AppConfig.getInvitePlayerUrl(), true);
    }

    /**
     * Second guide step, gated only by the shared step being 44. Unlike the lock-fans step, it
     * does not check shouldShowGuide or a minimum window position.
     */
    private void showExclusiveFansGuide() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10667, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (GuideStepFragment.DEFAULT_TYPE != 44) {
            return;
        }

        if (exclusiveFansGuide != null) {
            return;
        }

        if (exclusiveFansView == null) {
            return;
        }
        Rect rect = new Rect();
        int[] p = new int[2];
        exclusiveFansView.getLocationInWindow(p);
        // The rect is moved up 90 px and made 20 px taller than the view. A view at y 800 with
        // height 100 gives top 710 and bottom 830.
        rect.left = p[0];
        rect.top = p[1] - 90;
        rect.right = rect.left + exclusiveFansView.getWidth();
        rect.bottom = rect.top + exclusiveFansView.getHeight() + 20;
        getStatusBarHeight(getActivity());

        // onNext moves the shared step to 55, jumps to tab 0 and clears the reference. onExit only
        // dismisses and keeps the reference, which blocks a rebuild.
        exclusiveFansGuide = GuideStepFragment.newInstanceWithRect(44, rect, 1, new GuideStepFragment.GuideStepListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNext() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10725, new Class[0], Void.TYPE)
                        .isSupported) {
                    return;
                }
                GuideStepFragment.DEFAULT_TYPE = 55;
                openPlayerCenter();
                exclusiveFansGuide.dismiss();
                exclusiveFansGuide = null;
            }

            @Override
            public void onExit() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10726, new Class[0], Void.TYPE)
                        .isSupported) {
                    return;
                }
                exclusiveFansGuide.dismiss();
            }
        });
        exclusiveFansGuide.show(getActivity().getFragmentManager(), "guideStepOne");
    }

    private void openPlayerCenter() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BusinessRouter.jumpToTab(getActivity(), 0, 0);
    }

    /**
     * Each resume refreshes the whole screen. It resumes the web view, requests seller totals,
     * then calls onRefresh to rebind the account and reload tasks. The switch button shows only
     * for shop users on the main page, with its own background for player level 5. Only in that
     * case can the one-time seller guide run.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (vWvPlayer != null) {
            vWvPlayer.resumeWebView();
        }
        super.onResume();
        loadSellerCenter();
        onRefresh();
        if (isSubPage || !AccountUtil.getInstance().isShopUser()) {
            playerSwitch.setVisibility(View.GONE);
        } else {
            playerSwitch.setVisibility(View.VISIBLE);
            if (AccountUtil.getInstance().getUserInfo().getUserPlayerLevel() == 5) {
                playerSwitch.setBackgroundResource(R.mipmap.seller_icon_change_dashi);
            } else {
                playerSwitch.setBackgroundResource(R.mipmap.seller_icon_change_zishen);
            }
            checkSellerGuide();
        }
    }

    /**
     * Pauses the embedded page before the fragment itself pauses, the reverse of the order used in
     * onResume.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (vWvPlayer != null) {
            vWvPlayer.pauseWebView();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The web view is released after super.onDestroy. Pending HTTP callbacks are not cancelled
        // here, so each one checks the activity before touching views.
        super.onDestroy();
        if (vWvPlayer != null) {
            vWvPlayer.releaseWebView();
        }

    }

    private void releaseResources() {
    }

    /**
     * Both loading helpers go through EmptyView and tolerate a view that is not bound.
     */
    public void showEmptyLoading() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    public void hideEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (emptyView != null) {
            emptyView.hide();
        }
    }

    /**
     * Clears the pull-to-refresh spinner. Its only caller is showShopContent, so a refresh ends
     * when a rebind reaches that method.
     */
    private void stopRefreshing() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10674, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (srlPlayer != null) {
            srlPlayer.setRefreshing(false);
        }
    }

    /**
     * Maps the account's player level to a header theme. Levels 3, 4 and 5 each get their own
     * backgrounds and invitation image, and level 5 also gets a gold text colour. Any other value,
     * including the 0 used when no account is stored, gets the opening-shop title with the
     * level-four background resource.
     */
    private void applyLevelTheme(int level) {
        if (PatchProxy.proxy(new Object[] { new Integer(level) }, this, quickRedirect, false, 10675,
                new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        // Starts as the first head image, so level 3 and the default case both keep it. Only
        // levels 4 and 5 replace it.
        int ivIcon = R.mipmap.icon_player_leve1;
        String color;
        String title;
        int rlIcon;
        int invitationIcon;
        switch (level) {
            case 3:
                color = "#ffffffff";
                title = "卖家中心";
                rlIcon = R.drawable.module_player_leve1_bg;
                invitationIcon = R.mipmap.bth_player_invitation_leve1;
                break;
            case 4:
                color = "#ffffffff";
                title = "卖家中心";
                ivIcon = R.mipmap.icon_player_leve2;
                rlIcon = R.drawable.module_player_leve2_bg;
                invitationIcon = R.mipmap.bth_player_invitation_leve2;
                break;
            case 5:
                color = "#FFDFBC81";
                title = "卖家中心";
                ivIcon = R.mipmap.icon_player_leve3;
                rlIcon = R.drawable.module_player_leve3_bg;
                invitationIcon = R.mipmap.bth_player_invitation_leve3;
                break;
            default:
                color = "#ffffffff";
                title = "开启玩物开店之旅";
                rlIcon = R.drawable.module_player_leve4_bg;
                invitationIcon = R.mipmap.bth_player_invitation_leve1;
                break;
        }

        // vPlayer and rlPlayerLayout share one background resource, while headWrapLayout takes the
        // head image.
        tvPlayerTitle.setText(title);
        ivPlayerImage.setImageResource(invitationIcon);
        vPlayer.setBackgroundResource(rlIcon);
        rlPlayerLayout.setBackgroundResource(rlIcon);
        headWrapLayout.setBackgroundResource(ivIcon);

        // Every header text gets the same colour, parsed from the ARGB string separately for each
        // view.
        tvPlayerTitle.setTextColor(Color.parseColor(color));
        tvPlayerHeadName.setTextColor(Color.parseColor(color));
        tvPlayerHeadInvitationCode.setTextColor(Color.parseColor(color));
        tvPlayerHeadCopy.setTextColor(Color.parseColor(color));
        tvCumulativeIncome.setTextColor(Color.parseColor(color));
        tvPlayerHeadPlayerNum.setTextColor(Color.parseColor(color));
        tvPlayerHeadExFansNum.setTextColor(Color.parseColor(color));
        tvCumulativeIncomeText.setTextColor(Color.parseColor(color));
        tvPlayerHeadPlayerNumText.setTextColor(Color.parseColor(color));
        tvPlayerHeadExFansNumText.setTextColor(Color.parseColor(color));
    }

    /**
     * Binds the locally stored account, not a network result. hideEmptyView runs before the null
     * check, so even a missing account ends the loading state while leaving every field as it was.
     */
    @SuppressLint("SetTextI18n")
    private void bindUserInfo(UserInfoModel user) {
        if (PatchProxy.proxy(new Object[] { user }, this, quickRedirect, false, 10676,
                new Class[] { UserInfoModel.class }, Void.TYPE).isSupported) {
            return;
        }
        hideEmptyView();
        if (user == null) {
            return;
        }

        // The avatar load is skipped while the activity is missing or finishing, so Glide is never
        // started for a closing screen.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ImageLoader.getInstance().load(ivPlayerHeadImage.getContext(), user.getAvatar(), ivPlayerHeadImage,
                    avatarOptions);
        }

        // An empty nickname keeps whatever name is already shown.
        if (!TextUtils.isEmpty(user.getUnick())) {
            tvPlayerHeadName.setText(user.getUnick());
        }

        if (!TextUtils.isEmpty(user.getInvitationCode())) {
            invitationCode = user.getInvitationCode();
        }
        // The label is rebuilt from the field, so it always reflects the last non-empty code that
        // was seen.
        tvPlayerHeadInvitationCode.setText(getString(R.string.player_my_invitation_code) + invitationCode);

        // Player level 3 or higher switches to the native dashboard, which then requests player
        // info. Lower levels show the web page instead.
        showShopContent(user.getUserPlayerLevel() >= 3);
        applyOrderIcons(user.getUserPlayerLevel());
    }

    /**
     * Chooses one icon set per player level. Levels 4 and 5 have their own sets, and every other
     * level uses the first set.
     */
    private void applyOrderIcons(int level) {
        if (PatchProxy.proxy(new Object[] { new Integer(level) }, this, quickRedirect, false, 10677,
                new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        int payIcon;
        int dshIcon;
        int ywcIcon;
        int shtkIcon;
        int allIcon;

        switch (level) {
            case 4:
                payIcon = R.mipmap.icon_order_pay_level2;
                dshIcon = R.mipmap.icon_order_dsh_level2;
                ywcIcon = R.mipmap.icon_order_ywc_level2;
                shtkIcon = R.mipmap.icon_order_shtk_level2;
                allIcon = R.mipmap.icon_order_all_level2;
                break;
            case 5:
                payIcon = R.mipmap.icon_order_pay_level3;
                dshIcon = R.mipmap.icon_order_dsh_level3;
                ywcIcon = R.mipmap.icon_order_ywc_level3;
                shtkIcon = R.mipmap.icon_order_shtk_level3;
                allIcon = R.mipmap.icon_order_all_level3;
                break;
            default:
                payIcon = R.mipmap.icon_order_pay_level1;
                dshIcon = R.mipmap.icon_order_dsh_level1;
                ywcIcon = R.mipmap.icon_order_ywc_level1;
                shtkIcon = R.mipmap.icon_order_shtk_level1;
                allIcon = R.mipmap.icon_order_all_level1;
                break;
        }

        ivPlayHeadOrderPay.setImageResource(payIcon);
        tvPlayerHeadOrderYwc.setImageResource(allIcon);
        tvPlayerHeadOrderDfh.setImageResource(dshIcon);
        tvPlayerHeadOrderDsh.setImageResource(ywcIcon);
        tvPlayerHeadOrderShtk.setImageResource(shtkIcon);
    }

    /**
     * Switches between the native dashboard and VipWebView, clearing the refresh spinner first in
     * both cases. Only the shop branch requests player info, so non-shop users never reach
     * bindPlayerInfo through here. The VIP badge is hidden in both branches.
     */
    private void showShopContent(boolean isShop) {
        if (PatchProxy.proxy(new Object[] { new Byte(isShop ? (byte) 1 : (byte) 0) }, this, quickRedirect, false, 10678,
                new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        stopRefreshing();
        if (isShop) {
            srlPlayer.setVisibility(View.VISIBLE);
            vWvPlayer.setVisibility(View.GONE);
            ivPlayerHeadVip.setVisibility(View.INVISIBLE);
            loadPlayerInfo();
            releaseResources();
        } else {
            // The invitation image is hidden only in the web branch. For shop users,
            // updateShopLevelView decides its visibility later.
            srlPlayer.setVisibility(View.GONE);
            vWvPlayer.setVisibility(View.VISIBLE);
            ivPlayerHeadVip.setVisibility(View.INVISIBLE);
            ivPlayerImage.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the header title from playerInfo when the shop-level page is enabled. Shop level 0,
     * no stored account, or player level below 3 gives the plain-seller text. Levels 1 to 5 give
     * one diamond icon per level. Anything else gives level − 5 crown icons in gold. With the page
     * disabled, the title resets to the seller-centre text.
     */
    private void updateShopTitle() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isShopLevelPageShown()) {
            if (playerInfo != null) {
                String shopLevelName;
                UserInfoModel userInfoModel = AccountUtil.getInstance().getUserInfo();
                if (playerInfo.getShopLevel() == 0 || userInfoModel == null
                        || (userInfoModel != null && userInfoModel.getUserPlayerLevel() < 3)) {
                    tvPlayerTitle.setTextColor(Color.parseColor("#FFFFFFFF"));
                    tvPlayerTitle.setText("普通卖家");
                } else if (playerInfo.getShopLevel() > 0 && playerInfo.getShopLevel() < 6) {
                    int position;
                    // The text ends with one two-character filler per icon, each preceded by a
                    // space. Image spans are laid over these fillers, working back from the end.
                    shopLevelName = "钻石卖家 ";
                    for (int i = 0; i < playerInfo.getShopLevel(); i++) {
                        shopLevelName = shopLevelName + " 替换";
                    }

                    // Worked example for level 2: the 5-character prefix plus " 替换" twice makes 11
                    // characters. position starts at 10, so the first span covers 9–11. position
                    // then drops by 3, and the second span covers 6–8, exactly the two fillers.
                    position = shopLevelName.length() - 1;
                    SpannableStringBuilder ssb = new SpannableStringBuilder(shopLevelName);
                    for (int i = 0; i < playerInfo.getShopLevel(); i++) {
                        // Each span gets its own Drawable, bounded to 16×16 dp.
                        Drawable drawable = getResources().getDrawable(R.mipmap.player_shop_zuan_icon);
                        drawable.setBounds(0, 0, ScreenUtils2.dp2px(16f), ScreenUtils2.dp2px(16f));
                        ssb.setSpan(new CenteredImageSpan(drawable), position - 1, position + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        position = position - 3;
                    }
                    tvPlayerTitle.setTextColor(Color.parseColor("#FFFFFFFF"));
                    tvPlayerTitle.setText(ssb);
                } else {
                    // The crown branch uses the same layout with level − 5 fillers, so shop level
                    // 7 draws two crowns. Only this branch switches the back arrow to the gold
                    // asset.
                    shopLevelName = "皇冠卖家 ";
                    for (int i = 0; i < playerInfo.getShopLevel() - 5; i++) {
                        shopLevelName = shopLevelName + " 替换";
                    }
                    int position = shopLevelName.length() - 1;
                    SpannableStringBuilder ssb = new SpannableStringBuilder(shopLevelName);
                    for (int i = 0; i < playerInfo.getShopLevel() - 5; i++) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.player_shop_king_icon);
                        drawable.setBounds(0, 0, ScreenUtils2.dp2px(16f), ScreenUtils2.dp2px(16f));
                        ssb.setSpan(new CenteredImageSpan(drawable), position - 1, position + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        position = position - 3;
                    }
                    tvPlayerTitle.setTextColor(Color.parseColor("#FFD0A761"));
                    tvPlayerTitle.setText(ssb);
                    ivBack.setImageResource(R.mipmap.player_btn_back_gold);
                }
            }
        } else {
            tvPlayerTitle.setText("卖家中心");
        }
    }

    /**
     * Refreshes the title, the level badge and the grade dialog from playerInfo. With the page
     * disabled, the badge hides and the invitation image shows instead.
     */
    private void updateShopLevelView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10680, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateShopTitle();
        if (isShopLevelPageShown()) {
            // The grade dialog needs all of these: the seller guide already seen, the
            // "player_level_update" preference true, a valid activity, and neither the share guide
            // nor the share-value dialog due. It therefore never stacks over them, and the flag is
            // cleared once the dialog shows. Evaluating needShareValueDialog here also rebuilds
            // shareValueKey.
            if (PreferenceUtil.getInstance().getBooleanOrDefault("sp_is_mine_guide_seller_key", false)
                    && PreferenceUtil.getInstance().getBooleanOrDefault("player_level_update", false)
                    && !ActivityUtil.isInvalid(getActivity())
                    && !needHomeGuide(playerInfo) && !needShareValueDialog(playerInfo)) {
                ShopGradeDialog.newInstance(playerInfo.getShopLevelName(), playerInfo.getShopLevelPageUrl()).show(getActivity());
                PreferenceUtil.getInstance().putBoolean("player_level_update", Boolean.valueOf(false));
            }
            shopLevelLayout.setVisibility(View.VISIBLE);
            if (playerInfo != null) {
                UserInfoModel userInfoModel = AccountUtil.getInstance().getUserInfo();
                if (playerInfo.getShopLevel() == 0 || userInfoModel == null
                        || (userInfoModel != null && userInfoModel.getUserPlayerLevel() < 3)) {
                    shopLevelLayout.setBackgroundResource(R.mipmap.player_shop_common_bg);
                    shopLevelIcon.setImageResource(R.mipmap.player_shop_common_icon);
                    shopLevelTxt.setTextColor(Color.parseColor("#FF394B63"));
                    shopLevelTxt.setText("普通卖家");
                } else if (playerInfo.getShopLevel() > 0 && playerInfo.getShopLevel() < 6) {
                    shopLevelLayout.setBackgroundResource(R.mipmap.player_shop_zuan_bg);
                    shopLevelIcon.setImageResource(R.mipmap.player_shop_zuan_icon);
                    shopLevelTxt.setText(playerInfo.getShopLevel() + "钻");
                    shopLevelTxt.setTextColor(Color.parseColor("#FF0076FF"));
                } else {
                    shopLevelLayout.setBackgroundResource(R.mipmap.player_shop_king_bg);
                    shopLevelIcon.setImageResource(R.mipmap.player_shop_king_icon);
                    // The subtraction runs before the concatenation because + is evaluated left to
                    // right, so shop level 8 reads 3 followed by the crown mark.
                    shopLevelTxt.setText(playerInfo.getShopLevel() - 5 + "冠");
                    shopLevelTxt.setTextColor(Color.parseColor("#FFBB6D24"));
                }
            }
            // The badge and the invitation image are never shown together: this branch hides the
            // image, and the disabled branch shows it.
            ivPlayerImage.setVisibility(View.GONE);
        } else {
            shopLevelLayout.setVisibility(View.GONE);
            ivPlayerImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GET request for PlayerInfoModel, skipped when logged out. A response that arrives after the
     * activity is gone, or one with null data, is dropped, so playerInfo keeps its previous value.
     * Request errors and exceptions thrown while sending are only logged.
     */
    private void loadPlayerInfo() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!AccountUtil.isLogin()) {
            return;
        }
        try {
            HttpClient.getInstance().get(ApiUrls.PLAYER_INFO,
                    new ResponseCallback<ResponseData<PlayerInfoModel>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @SuppressLint("NewApi")
                        @Override
                        public void onSuccess(Response<ResponseData<PlayerInfoModel>> response) {
                            if (PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 10727,
                                    new Class[] { Response.class }, Void.TYPE).isSupported) {
                                return;
                            }
                            if (getActivity() == null || getActivity().isDestroyed()
                                    || response.body().getData() == null) {
                                return;
                            }
                            bindPlayerInfo(response.body().getData());
                        }

                        @Override
                        public void onError(Response response) {
                            if (PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 10728,
                                    new Class[] { Response.class }, Void.TYPE).isSupported) {
                                return;
                            }
                            Logger.log("PlayerFragment--->", response.getException().getMessage());
                        }
                    });
        } catch (Exception e) {
            LogUtil.error("PlayerFragment--->" + e.getMessage());
        }
    }

    /**
     * Main binder for the native dashboard. It stores data in playerInfo first, because
     * updateShopLevelView and the shop-level click read that field. Then it updates the theme,
     * badge, tutor button, banner, order counts, shop state and share strip in that order.
     */
    private void bindPlayerInfo(PlayerInfoModel data) {
        if (PatchProxy.proxy(new Object[] { data }, this, quickRedirect, false, 10682,
                new Class[] { PlayerInfoModel.class }, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        playerInfo = data;
        UserInfoModel userInfoModel = AccountUtil.getInstance().getUserInfo();
        // The theme follows the account's player level. With no stored account, level 0 selects
        // the default theme.
        applyLevelTheme(userInfoModel == null ? 0 : userInfoModel.getUserPlayerLevel());
        updateShopLevelView();

        // The tutor button shows only when isShowAdvisor is 1. Each bind installs a new listener
        // that captures this data object and its URL.
        tutorLinkBtn.setVisibility(data.getIsShowAdvisor() == 1 ? View.VISIBLE : View.GONE);
        tutorLinkBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 10709, new Class[] { View.class },
                        Void.TYPE).isSupported) {
                    return;
                }
                BusinessRouter.openUrl(getContext(), data.getDirectUrl(), true);
            }
        });

        // The advert replaces the current banner only when it carries an image. Otherwise the
        // current banner stays.
        if (data.getAdvertVO() != null && data.getAdvertVO().getImage() != null) {
            mBanner.setData(data.getAdvertVO());
        }
        setOrderCount(data.getNeedPayOrdersCount(), tvPlayerHeadPayNum);
        setOrderCount(data.getNeedSendOrdersCount(), tvPlayerHeadShippedNum);
        setOrderCount(data.getReceivingOrdersCount(), tvPlayerHeadCompletedNum);
        setOrderCount(data.getNeedRefundOrdersCount(), tvPlayerHeadRefundNum);

        // The shop state and id are stored before the share section returns early, so they are set
        // even when sharing is closed.
        this.isShopOpen = data.getShopStatus() == 1;
        this.shopId = data.getShopId();

        // The share section shows only when isOpen is 1. Otherwise the layout is hidden, and this
        // path considers neither the share guide nor the share-value dialog.
        if (data.getIsOpen() != 1) {
            shareValueLayout.setVisibility(View.GONE);
            return;
        }

        // A non-empty tip replaces the score line with plain text. With no tip, bindShareValue
        // builds the coloured score line and may start the guide or the dialog.
        if (hasShareTip(data)) {
            showShareTip(data);
        } else {
            bindShareValue(data);
        }
    }

    /**
     * Empty input leaves the view untouched. Otherwise the value is parsed with ValueUtils.toInt:
     * "3" makes the badge visible, while "0" hides it with INVISIBLE so its space is kept. The raw
     * string becomes the text in both cases.
     */
    private void setOrderCount(String number, TextView textView) {
        if (PatchProxy.proxy(new Object[] { number, textView }, this, quickRedirect, false, 10683,
                new Class[] { String.class, TextView.class }, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(number)) {
            return;
        }
        int num = ValueUtils.toInt(number);
        if (num >= 1) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
        textView.setText(number);
    }

    /**
     * Only the exact string "1" enables the shop-level page. A null playerInfo returns false,
     * which guarantees playerInfo is non-null wherever this check passes.
     */
    private boolean isShopLevelPageShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10685, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (playerInfo != null && TextUtils.equals(playerInfo.getShopLevelPageShow(), "1")) {
            return true;
        }
        return false;
    }

    /**
     * Runs on every resume and on each pull of srlPlayer. It rebinds the stored account only while
     * the activity is alive and not destroyed, and reloads tasks in every case. The spinner is
     * cleared later, in showShopContent.
     */
    @SuppressLint("NewApi")
    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10686, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() != null && !getActivity().isDestroyed()) {
            UserInfoModel userInfoModel = AccountUtil.getInstance().getUserInfo();
            bindUserInfo(userInfoModel);
        }
        loadPlayerTasks();
    }

    /**
     * POST with an empty map for the seller totals, skipped when logged out. Only code 1001 with
     * data updates the income, invited-player and exclusive-fans numbers. Other codes, errors and
     * exceptions leave the earlier numbers on screen.
     */
    private void loadSellerCenter() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10687, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!AccountUtil.isLogin()) {
            return;
        }
        try {
            HttpClient.getInstance().post(ApiUrls.SELLER_CENTER, new HashMap(),
                    new ResponseCallback<ResponseData<SellerCenterModel>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<SellerCenterModel>> response) {
                    if (PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 10710,
                            new Class[] { Response.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    if (ActivityUtil.isInvalid(getActivity())) {
                        return;
                    }
                    if (response.body().getCode() != 1001 || response.body().getData() == null) {
                        return;
                    }
                    SellerCenterModel centerModel = response.body().getData();
                    tvCumulativeIncome.setText(centerModel.getTotalCommission());
                    // Prefixing an empty string turns each count into text before setText.
                    tvPlayerHeadPlayerNum.setText("" + centerModel.getDirectInvitePlayerCount());
                    tvPlayerHeadExFansNum.setText("" + centerModel.getExclusiveFansCount());
                }

                @Override
                public void onError(Response response) {
                    if (PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 10711,
                            new Class[] { Response.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    LogUtil.debug(response.toString());
                }
            });
        } catch (Exception e) {
            LogUtil.error("PlayerFragment--->" + e.getMessage());
        }
    }

    /**
     * One Butter Knife handler for every listed id. Each case routes through BusinessRouter, opens
     * a web page via openUrl, or starts an activity. The order cells pass the list-type string
     * that openOrderList forwards.
     */
    @OnClick({R.id.iv_back, R.id.ll_player_head_pay, R.id.ll_player_head_dfh, R.id.ll_player_head_dsh, R.id.ll_player_head_ywc, R.id.ll_player_head_shtk, R.id.tv_player_head_all_order, R.id.tv_player_head_copy, R.id.ll_player_head_player_num, R.id.ll_cumulative_income, R.id.rl_player_material_circle, R.id.tv_player_business_school, R.id.tv_player_head_auction, R.id.iv_player_invitation, R.id.iv_player_image, R.id.iv_player_invitation2, R.id.shop_level_layout, R.id.ll_player_head_exclusive_fans, R.id.tv_player_head_shop_dpzx, R.id.tv_player_switch, R.id.tv_player_head_shop_sqfp, R.id.tv_player_head_live})
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[] { view }, this, quickRedirect, false, 10688, new Class[] { View.class },
                Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_player_head_pay:
                openOrderList("waitPay");
                break;
            case R.id.ll_player_head_dfh:
                openOrderList("waitSend");
                break;
            case R.id.ll_player_head_dsh:
                openOrderList("waitReceive");
                break;
            case R.id.ll_player_head_ywc:
                openOrderList("end");
                break;
            case R.id.ll_player_head_shtk:
                openOrderList("refund");
                break;
            case R.id.tv_player_head_all_order:
                openOrderList("all");
                break;
            case R.id.tv_player_head_copy:
                // Copying is skipped while no invitation code has been bound. A successful copy
                // shows a confirmation toast.
                if (!TextUtils.isEmpty(invitationCode)) {
                    InputMethodUtil.copyToClipboard(getActivity(), invitationCode);
                    com.hjq.toast.ToastUtils.show(getString(R.string.player_copy_invitation_code));
                }
                break;
            case R.id.ll_player_head_player_num:
                BusinessRouter.openUrl(getActivity(), AppConfig.getFansUrl(), true);
                break;
            case R.id.ll_cumulative_income:
                IncomeActivity.goIncome();
                break;
            case R.id.rl_player_material_circle:
                openUrl(AppConfig.getMaterialCircleUrl());
                break;
            case R.id.tv_player_business_school:
                openUrl(AppConfig.getBusinessSchoolUrl());
                break;
            case R.id.tv_player_head_auction:
                // Auction management needs an open shop. Before the first player-info response
                // isShopOpen is false, so the toast asking for shop setup shows instead.
                if (isShopOpen) {
                    AuctionManagerActivity.toAuctionManager();
                } else {
                    com.hjq.toast.ToastUtils.show(getString(R.string.please_edit_shop));
                }
                break;
            case R.id.iv_player_invitation:
                openUrl(AppConfig.getInvitationUrl());
                break;
            case R.id.iv_player_image:
                showShareDialog(CommonShareDialog.TYPE_PLAYER_TASK);
                break;
            case R.id.iv_player_invitation2:
                openRouterPage();
                break;
            case R.id.shop_level_layout:
                // Reads playerInfo directly. The only place here that makes this layout visible is
                // updateShopLevelView, which runs after playerInfo is set.
                BusinessRouter.openUrl(getContext(), playerInfo.getShopLevelPageUrl(), true);
                break;
            case R.id.ll_player_head_exclusive_fans:
                BusinessRouter.openUrl(getActivity(), AppConfig.getFansUrl(), true);
                break;
            case R.id.tv_player_head_shop_dpzx:
                ShopManagerActivity.goMyShop();
                break;
            case R.id.tv_player_switch:
                // Acts only when a listener is present, and asks it to switch to index 0.
                if (switchListener != null) {
                    switchListener.switchTo(0);
                }
                break;
            case R.id.tv_player_head_shop_sqfp:
                BusinessRouter.open(getActivity(), AppConfig.getAuctionApplyPath());
                break;
            case R.id.tv_player_head_live:
                Bundle bundle = new Bundle();
                // shopId goes into the bundle only once player info has supplied one. Otherwise
                // the bundle stays empty.
                if (!TextUtils.isEmpty(shopId)) {
                    bundle.putString("shopId", shopId);
                }
                // The live manager page: GoodsManageActivity (live_manager_type 5000, listed by user).
                RouteUtils.navigation(getActivity(), -1, "/app/live/goods_manager", bundle);
                break;

            default:
                break;
        }

    }

    /**
     * Empty or null URLs from AppConfig are ignored instead of opening a web page.
     */
    private void openUrl(String url) {
        if (PatchProxy.proxy(new Object[] { url }, this, quickRedirect, false, 10690, new Class[] { String.class },
                Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        BusinessRouter.openWebPage(getContext(), url);
    }

    private void openOrderList(String type) {
        if (PatchProxy.proxy(new Object[] { type }, this, quickRedirect, false, 10691, new Class[] { String.class },
                Void.TYPE).isSupported) {
            return;
        }
        BusinessRouter.openOrderList(getActivity(), type);
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels. If the identifier is not found,
     * getIdentifier returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { context }, null, quickRedirect, true, 10692,
                new Class[] { Context.class }, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * POST for the task cards, skipped when logged out. Code 1001 with data binds and shows the
     * task view. Any other successful response hides it, and an error leaves it as it was.
     */
    @SuppressLint("NewApi")
    private void loadPlayerTasks() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10693, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!AccountUtil.isLogin()) {
            return;
        }
        try {
            HttpClient.getInstance().post(ApiUrls.PLAYER_TASK, new HashMap(),
                    new ResponseCallback<ResponseData<PlayerBeanModel>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Response<ResponseData<PlayerBeanModel>> response) {
                            if (PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 10712,
                                    new Class[] { Response.class }, Void.TYPE).isSupported) {
                                return;
                            }
                            if (getActivity() == null || getActivity().isDestroyed()) {
                                return;
                            }
                            if (response.body().getCode() == 1001 && response.body().getData() != null) {
                                if (playerTask != null) {
                                    // shopId can still be null here, because onRefresh may run
                                    // before the player-info response has arrived.
                                    playerTask.bindData(response.body().getData(), shopId);
                                    playerTask.setVisibility(View.VISIBLE);
                                }
                            } else if (playerTask != null) {
                                playerTask.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Response response) {

                        }
                    });
        } catch (Exception e) {
            LogUtil.error("PlayerFragment--->" + e.getMessage());
        }
    }

    // 接收的事件
    @Override
    public void receiveEvent(EventMessage event) {
        // Code 1019 carries the toast type and also reloads tasks. Code 1105 goes to the page only
        // when the JS plugin flagged a pending pay call. The flag is cleared first, so one event
        // answers one request, and the data must be a JavaCallJSBean. Other codes are ignored.
        if (PatchProxy.proxy(new Object[] { event }, this, quickRedirect, false, 10694, new Class[] { EventMessage.class },
                Void.TYPE).isSupported) {
            return;
        }
        if (event.getCode() == 1019) {
            // The cast unboxes the event data, so anything other than an Integer throws a
            // ClassCastException.
            showToast((int) event.getData());
            loadPlayerTasks();
        } else if (event.getCode() == 1105) {
            if (event != null && vWvPlayer.getJsPluginDefault().isJSCallPay) {
                vWvPlayer.getJsPluginDefault().isJSCallPay = false;
                JavaCallJSBean bean = (JavaCallJSBean) event.getData();
                vWvPlayer.callJs(JSPluginDefault.getCallJSJson(bean));
            }
        }
    }

    @SuppressLint("NewApi")
    private void showToast(int type) {
        if (PatchProxy.proxy(new Object[] { new Integer(type) }, this, quickRedirect, false, 10695,
                new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        // Returns quietly when the activity is gone or the toast view is unbound. Any exception
        // raised by the view is swallowed, so a failed toast never interrupts the task reload that
        // follows.
        try {
            if (getActivity() == null || getActivity().isDestroyed() || rtvToast == null)
                return;
            rtvToast.setData(type);
            rtvToast.setVisibility(View.VISIBLE);
            // The toast stays fully visible for 2500 ms, then hideToast fades it over 500 ms, so
            // it is gone about 3000 ms after the event. An earlier pending hide is removed, so each
            // event gets its full time.
            rtvToast.removeCallbacks(hideToastRunnable);
            rtvToast.postDelayed(hideToastRunnable, 2500);
        } catch (Exception e) {

        }
    }

    /**
     * Fades the toast from full to zero alpha over 500 ms. An alpha animation does not keep its
     * end state by default, so the listener sets GONE on end to keep the toast hidden.
     */
    private void hideToast() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10706, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        if (rtvToast != null) {
            rtvToast.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.proxy(new Object[] { animation }, this, changeQuickRedirect, false, 10713,
                            new Class[] { Animation.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    rtvToast.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Builds the score line, colouring the share value, the rank and, when present, the upgrade
     * gap. The highlight is red, or the gold tone for player level 5. It then wires the rule link
     * and starts the first-time guide, or failing that the share-value dialog.
     */
    private void bindShareValue(PlayerInfoModel data) {
        if (PatchProxy.proxy(new Object[] { data }, this, quickRedirect, false, 10696,
                new Class[] { PlayerInfoModel.class }, Void.TYPE).isSupported) {
            return;
        }
        UserInfoModel userInfoModel = AccountUtil.getInstance().getUserInfo();
        int playLevel = userInfoModel == null ? 0 : userInfoModel.getUserPlayerLevel();
        String highlightColor = "#ff0000";

        if (playLevel == 5) {
            highlightColor = "#ffdfbc81";
        }

        shareValueLayout.setVisibility(View.VISIBLE);

        String shareValue = "" + data.getShareValue();
        String rank = "" + data.getRank();
        // Separate span objects are needed because setting the same span instance again on a
        // Spannable moves it instead of adding a second range.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor(highlightColor));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor(highlightColor));
        if (TextUtils.isEmpty(data.getUpgrade())) {
            String text = "当前分享值：" + shareValue + "，排名：" + rank + "，已上榜，推荐位拍品" + "2小时更新一次";
            SpannableString spannableString = new SpannableString(text);
            // Ranges come from prefix lengths. With share value "120" and rank "8", the
            // 6-character prefix puts the value at 6–9, and the 4-character rank label puts the
            // rank at 13–14.
            spannableString.setSpan(colorSpan1, "当前分享值：".length(),
                    ("当前分享值：" + shareValue).length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorSpan2, ("当前分享值：" + shareValue + "，排名：").length(),
                    ("当前分享值：" + shareValue + "，排名：" + rank).length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvShareValue.setText(spannableString);

        } else {
            String upgrade = "" + data.getUpgrade();
            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor(highlightColor));
            String text = "当前分享值：" + shareValue + "，排名：" + rank + "，再提升" + upgrade + "点上“推荐位”";
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(colorSpan1, "当前分享值：".length(),
                    ("当前分享值：" + shareValue).length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorSpan2, ("当前分享值：" + shareValue + "，排名：").length(),
                    ("当前分享值：" + shareValue + "，排名：" + rank).length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The third range follows the 4-character gap label. Continuing the example with
            // upgrade "30", it covers 18–20.
            spannableString.setSpan(colorSpan3, ("当前分享值：" + shareValue + "，排名：" + rank + "，再提升").length(),
                    ("当前分享值：" + shareValue + "，排名：" + rank + "，再提升" + upgrade).length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvShareValue.setText(spannableString);
        }

        // The rule link opens a fixed activity page through WebH5Activity.toWebH5Token.
        // showShareTip installs the same handler.
        tvShareRule.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 10714,
                        new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                if (!TextUtils.isEmpty("https://h5.appmall.example/mall-web/activity/index?activityId=293")) {
                    WebH5Activity.toWebH5Token("https://h5.appmall.example/mall-web/activity/index?activityId=293");
                 }
            }
        });

        tvShareValue.setSelected(true);
        // The guide takes priority. needShareValueDialog, and with it the key rebuild, runs only
        // when the guide is not due.
        if (needHomeGuide(data)) {
            showShareGuideOne();
        } else if (needShareValueDialog(data)) {
            showShareValueDialog(data);
        }
    }

    private boolean hasShareTip(PlayerInfoModel data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { data }, this, quickRedirect, false, 10697,
                new Class[] { PlayerInfoModel.class }, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A non-empty tip decides between showing the tip text and building the score line.
        return !TextUtils.isEmpty(data.getTip());
    }

    private void showShareTip(PlayerInfoModel data) {
        if (PatchProxy.proxy(new Object[] { data }, this, quickRedirect, false, 10698,
                new Class[] { PlayerInfoModel.class }, Void.TYPE).isSupported) {
            return;
        }
        // Tip mode shows the server text unchanged, with no colouring and no guide or dialog.
        tvShareValue.setText(data.getTip());
        tvShareValue.setSelected(true);
        tvShareRule.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 10715,
                        new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                if (!TextUtils.isEmpty("https://h5.appmall.example/mall-web/activity/index?activityId=293")) {
                    WebH5Activity.toWebH5Token("https://h5.appmall.example/mall-web/activity/index?activityId=293");
                 }
            }
        });
    }

    private boolean needHomeGuide(PlayerInfoModel data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { data }, this, quickRedirect, false, 10699,
                new Class[] { PlayerInfoModel.class }, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Due when the share section is open, there is no tip, and this user's flag has not been
        // written. The flag key includes getUserId2, so each account sees the guide once on this
        // device's preferences.
        boolean hasOpenShop = data.getIsOpen() == 1;
        boolean hasShareValue = TextUtils.isEmpty(data.getTip());

        boolean shouldShowHomeGuide = hasOpenShop && hasShareValue;
        if (!shouldShowHomeGuide) {
            return false;
        } else {
            return !PreferenceUtil.getInstance().getBooleanOrDefault(
                    "sp_is_home_guide_share_value_key" + AccountUtil.getInstance().getUserId2(), false);
        }
    }

    /**
     * Step one of the share guide. The empty click listener makes the overlay clickable, so taps
     * do not reach the views below it. Only the guide image advances to step two.
     */
    private void showShareGuideOne() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        guideOne.setBgColor(Color.parseColor("#b3000000"));
        guideOne.setLightArea(0, ScreenUtil.getWindowWidth(getActivity()), ScreenUtils2.dp2px(68f),
                ScreenUtils2.dp2px(100f), 2);
        guideOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        guideOne.setGuideImageOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 10716,
                        new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                // Leaving the guide at step one writes nothing, so the guide returns on the next
                // bind.
                guideOne.setVisibility(View.GONE);
                PlayerFragment.this.showShareGuideTwo();
            }
        });
        guideOne.setVisibility(View.VISIBLE);
    }

    /**
     * Step two ends the guide. Its image tap writes the per-user flag that needHomeGuide checks.
     */
    private void showShareGuideTwo() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10701, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        guideTwo.setVisibility(View.VISIBLE);
        guideTwo.setBgColor(Color.parseColor("#b3000000"));
        guideTwo.setLightArea(0, ScreenUtil.getWindowWidth(getActivity()), ScreenUtils2.dp2px(68f),
                ScreenUtils2.dp2px(100f), 2);
        guideTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        guideTwo.setGuideImageOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 10717,
                        new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                guideTwo.setVisibility(View.GONE);
                PreferenceUtil.getInstance().putBoolean(
                        "sp_is_home_guide_share_value_key" + AccountUtil.getInstance().getUserId2(),
                        Boolean.valueOf(true));
            }
        });
    }

    private boolean needShareValueDialog(PlayerInfoModel data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { data }, this, quickRedirect, false, 10702,
                new Class[] { PlayerInfoModel.class }, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Uses the same open-and-no-tip gate as needHomeGuide, then checks the flag for the
        // current time slot. Passing the gate rebuilds shareValueKey, so showShareValueDialog must
        // run after this call to write the matching key.
        boolean hasOpenShop = data.getIsOpen() == 1;
        boolean hasShareValue = TextUtils.isEmpty(data.getTip());

        boolean shouldShowHomeGuide = hasOpenShop && hasShareValue;
        if (!shouldShowHomeGuide) {
            return false;
        } else {
            updateShareValueKey();
            return !PreferenceUtil.getInstance().getBooleanOrDefault(shareValueKey, false);
        }
    }

    private void updateShareValueKey() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10703, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The key is the prefix, then Date.getDay() (0 for Sunday to 6 for Saturday), a slot
        // suffix and the user id. A Tuesday at 17:30 gives day 2 with suffix "two". Times outside
        // the three ranges get no suffix.
        String sp_has_show_share_value_tag = "has_show_share_value" + new Date().getDay();
        if (isInTimeRange(1000, 1600)) {
            sp_has_show_share_value_tag = sp_has_show_share_value_tag + "one";
        } else if (isInTimeRange(1600, 2000)) {
            sp_has_show_share_value_tag = sp_has_show_share_value_tag + "two";
        } else if (isInTimeRange(2000, 2400)) {
            sp_has_show_share_value_tag = sp_has_show_share_value_tag + "three";
        }
        shareValueKey = sp_has_show_share_value_tag + AccountUtil.getInstance().getUserId2();
    }

    private boolean isInTimeRange(int fromTime, int toTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(fromTime), new Integer(toTime) }, this,
                quickRedirect, false, 10704, new Class[] { Integer.TYPE, Integer.TYPE }, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Formats the current local time as an HHmm number, so 15:30 becomes 1530. Both ends are
        // exclusive: 1600 matches neither 1000–1600 nor 1600–2000, and 1000 matches none of the
        // ranges.
        SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
        String time = sdf.format(new Date());
        int nowTime = ValueUtils.toInt(time);
        return nowTime > fromTime && nowTime < toTime;
    }

    private void showShareValueDialog(PlayerInfoModel data) {
        if (PatchProxy.proxy(new Object[] { data }, this, quickRedirect, false, 10705,
                new Class[] { PlayerInfoModel.class }, Void.TYPE).isSupported) {
            return;
        }
        // The slot flag is written before the dialog shows, so any later bind that builds the same
        // key skips the dialog.
        PreferenceUtil.getInstance().putBoolean(shareValueKey, Boolean.valueOf(true));
        ShareValueDialog dialog = ShareValueDialog.newInstance(data);
        FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "ShareValueDialog");
        // commitAllowingStateLoss lets the transaction go through even after the activity has
        // saved its state. In that case the dialog may not be restored after recreation.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
