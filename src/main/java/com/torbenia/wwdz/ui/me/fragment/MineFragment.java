/*
 * Builds the signed-in user's personal page. On resume or pull-to-refresh it fires several
 * independent HTTP requests (page info, gold entrance, gold tab, auction record, user info), and
 * each callback fills only its own views. loadMineInfo chains checkVersionChange and loadResources
 * after its data arrives. The message badge works in two phases: setupNotification(true) asks
 * MessageUtil to recount, and event code 1017 later brings setupNotification(false), which sums
 * the counts into the on-screen badge and the launcher badge. While resumed and logged in, the
 * fragment also listens for new IM messages through TIMManager. Every method first calls
 * PatchProxy.proxy, and when a redirect claims the call, the method body is skipped.
 */
package com.torbenia.wwdz.ui.me.fragment;

import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.app.NotificationCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.lib_utils.BadgeUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.lib_utils.LogUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.GuideMaretDialog;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.account.model.AccountUserInforModel;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.guide.GuideLightView;
import com.torbenia.wwdz.ui.home.listener.PlayerSwitchListener;
import com.torbenia.wwdz.ui.im.activity.ChatManagerActivity;
import com.torbenia.wwdz.ui.im.model.MsgListHeadBean;
import com.torbenia.wwdz.ui.me.activity.AccountSafeActivity;
import com.torbenia.wwdz.ui.me.activity.PersonalInfoActivity;
import com.torbenia.wwdz.ui.me.activity.SettingActivity;
import com.torbenia.wwdz.ui.me.activity.SuggestionUpdateActivity;
import com.torbenia.wwdz.ui.me.adapter.ResourceAdapter;
import com.torbenia.wwdz.ui.me.model.AuctionRecordModel;
import com.torbenia.wwdz.ui.me.model.InvitationInfo;
import com.torbenia.wwdz.ui.me.model.MarketGuideBean;
import com.torbenia.wwdz.ui.me.model.MineModel;
import com.torbenia.wwdz.ui.me.model.ResourceDetail;
import com.torbenia.wwdz.ui.me.model.UserGoldModel;
import com.torbenia.wwdz.ui.player.activity.BalanceActivity;
import com.torbenia.wwdz.ui.player.activity.PlayerActivity;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.MessageUtil;
import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.BorderTransformation;
import com.torbenia.wwdz.view.MemberLevelIcon;
import com.torbenia.wwdz.view.banner.CommonBannerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, TIMMessageListener {
    /**
     * Redirect holder that the Robust PatchProxy checks on each call. While it holds nothing,
     * proxy reports isSupported false and every method runs its own body; anonymous callbacks
     * below carry their own field of the same name.
     */
    public static ChangeQuickRedirect quickRedirect;
    @BindView(R.id.banner)
    CommonBannerView mBanner;
    @BindView(R.id.banner_line)
    View mBannerLine;
    @BindView(R.id.srl_mine)
    SwipeRefreshLayout srlMine;
    @BindView(R.id.iv_mine_head_img)
    ImageView ivMineHeadImg;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_message)
    ImageView tvMineMessage;
    @BindView(R.id.tv_mine_message_num)
    TextView tvMineMessageNum;
    @BindView(R.id.tv_mine_become_player)
    TextView tvMineBecomePlayer;
    @BindView(R.id.view_become_player_divider)
    View viewBecomePlayerDivider;
    @BindView(R.id.tv_auction_num)
    TextView tvAuctionNum;
    @BindView(R.id.tv_mine_switch)
    TextView tvMineSwitch;
    @BindView(R.id.tv_mine_switch_service_account)
    TextView tvMineSwitchServiceAccount;
    @BindView(R.id.rv_my_resource)
    RecyclerView rvMyResource;
    @BindView(R.id.guide_light_view)
    GuideLightView guideLightView;
    @BindView(R.id.tv_mine_message_layout)
    RelativeLayout tvMineMessageLayout;
    @BindView(R.id.user_id)
    TextView userId;
    @BindView(R.id.invitation_layout)
    RelativeLayout invitationLayout;
    @BindView(R.id.invitation_head)
    ImageView invitationHead;
    @BindView(R.id.invitation_txt)
    TextView invitationTxt;
    @BindView(R.id.rl_player)
    RelativeLayout rlPlayer;
    @BindView(R.id.tv_player_go)
    ImageView tvPlayerGo;
    @BindView(R.id.tv_player_shop_name)
    TextView tvPlayerShopName;
    @BindView(R.id.tv_player_head_not_paid_num)
    TextView tvPlayerHeadNotPaidNum;
    @BindView(R.id.tv_player_head_shipped_num)
    TextView tvPlayerHeadShippedNum;
    @BindView(R.id.tv_player_head_completed_num)
    TextView tvPlayerHeadCompletedNum;
    @BindView(R.id.tv_player_head_refund_num)
    TextView tvPlayerHeadRefundNum;
    @BindView(R.id.tv_player_head_dfk_all)
    TextView tvPlayerHeadDfkAll;
    @BindView(R.id.memberLevel)
    MemberLevelIcon memberLevel;
    @BindView(R.id.iv_player_bg)
    ImageView ivPlayerBg;
    @BindView(R.id.appraise_result_tv)
    TextView appraiseResultTv;
    @BindView(R.id.tv_mine_to_wxgroup)
    TextView tvMineToWXGroup;
    /**
     * ivMyGold is driven by loadGoldJump (image, jump target, visibility), while rlMyGold,
     * tvMyGold and tvMyGoldText are driven by the gold-tab response in loadUserGold.
     */
    @BindView(R.id.iv_my_gold)
    ImageView ivMyGold;
    @BindView(R.id.rl_my_gold)
    RelativeLayout rlMyGold;
    @BindView(R.id.tv_my_gold)
    TextView tvMyGold;
    @BindView(R.id.tv_my_gold_text)
    TextView tvMyGoldText;
    @BindView(R.id.suggestion_tv)
    TextView suggestionTv;
    /**
     * Set by showBannerAndInvitation whenever the invitation row is shown and never cleared. The
     * invitation_layout click opens it only when it is non-empty.
     */
    private String invitationJumpUrl;
    /**
     * Glide options for the inviter avatar, built on the first invitation shown and reused for
     * later ones.
     */
    private RequestOptions invitationHeadOptions;
    /**
     * Count last passed to BadgeUtil, so always 0, 99 or a value in between, as computed by
     * updateMessageBadge.
     */
    private int badgeNum;
    /**
     * Copied from MineModel in showMineInfo; it gates the WX group row, the player card text and
     * copying the user id.
     */
    private boolean isPlayer;
    /**
     * User id read from AccountUtil in showMineInfo, used by the user_id click to copy to the
     * clipboard.
     */
    private String userIdValue;
    /**
     * Assigned by the cast in onAttach, so this fragment can only attach to a MainActivity;
     * checkVersionChange reads package info through it.
     */
    private MainActivity mainActivity;
    /**
     * IM unread count captured in setupNotification and added to the stored head counts in
     * updateMessageBadge.
     */
    private long messageCount;
    /**
     * Created once, on the first setupNotification call, and handed to BadgeUtil each time the
     * badge is updated.
     */
    private Notification notification;
    /**
     * Receives switchTo(1) when tv_mine_switch is tapped; while null that tap does nothing.
     */
    private PlayerSwitchListener homeListener;
    /**
     * Latest auction record response. When its jumpUrl is non-empty, that url replaces the default
     * auction-record page in onClick.
     */
    private AuctionRecordModel auctionRecord;
    /**
     * Last page data from loadMineInfo, possibly null. loadMarketGuides reads its shop level.
     */
    private MineModel mineModel;

    /**
     * Avatar image options: the transformed resource is cached on disk, no crossfade is played,
     * and a BorderTransformation(2, white) is applied.
     */
    private RequestOptions avatarOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .transform(new Transformation[]{
                    new BorderTransformation(2, Color.WHITE)
            });

    /**
     * Holds the last non-empty nick from MineModel; an empty nick in a later response leaves the
     * previous text shown.
     */
    private String nickName;

    /**
     * Holds the last non-empty avatar url; an empty one in a later response leaves the previous
     * image in place.
     */
    private String avatarUrl;


    /**
     * Creates the page with no arguments. A redirect may return its own Fragment instead.
     */
    public static Fragment newInstance() {
        // Static methods pass null as the target and true as the static flag, since there is no
        // instance to hand over.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 9189, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        return new MineFragment();
    }

    /**
     * The only way homeListener is set; tv_mine_switch relies on it.
     */
    public void setHomeListener(PlayerSwitchListener homeListener) {
        this.homeListener = homeListener;
    }

    /**
     * Starts the gold entrance request first, then the gold tab request. The two callbacks are
     * independent, so either view may update before the other.
     */
    private void loadUserGold() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadGoldJump();
        HttpClient.getInstance().request(ApiUrls.USER_GOLD, new ResponseCallback<ResponseData<UserGoldModel>>() {
            public static ChangeQuickRedirect quickRedirect;

            public void onSuccess(Response<ResponseData<UserGoldModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 9225, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Only code 1001 with data is applied. Any other response leaves rlMyGold with
                    // its previous visibility, texts and listener.
                    if (response.body().getCode() == 1001 && response.body().getData() != null) {
                        UserGoldModel gold = response.body().getData();
                        setGoldText(gold.getGoldTab());
                        setMyGold(gold.getGoldMsg());
                        setViewVisible(gold.isUserGoldOpen(), rlMyGold);
                        if (MineFragment.this.rlMyGold != null) {
                            // A new listener replaces the old one on every successful load, so a
                            // tap always reads the UserGoldModel from the latest response,
                            // captured in gold.
                            MineFragment.this.rlMyGold.setOnClickListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect quickRedirect;

                                public void onClick(View view) {
                                    if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 9227, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    String url = gold.getUrl();
                                    // Plan "B" uses urlB only if it is non-empty. For example,
                                    // plan "B" with an empty urlB still opens url, and plan "A"
                                    // always opens url.
                                    if ("B".equals(gold.getPlan()) && !TextUtils.isEmpty(gold.getUrlB())) {
                                        url = gold.getUrlB();
                                    }
                                    BusinessRouter.openUrl(rlMyGold.getContext(), url);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onError(Response<ResponseData<UserGoldModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 9226, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
            }
        });
    }

    /**
     * Loads the gold entrance image and its jump target for ivMyGold.
     */
    private void loadGoldJump() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9191, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HttpClient.getInstance().request(ApiUrls.GOLD_ENTRANCE, new ResponseCallback<ResponseData<UserGoldModel>>() {
            public static ChangeQuickRedirect quickRedirect;

            public void onSuccess(Response<ResponseData<UserGoldModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 9233, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Same acceptance rule as the gold tab: only code 1001 with non-null data
                    // changes anything.
                    if (response.body().getCode() == 1001 && response.body().getData() != null) {
                        UserGoldModel data = response.body().getData();
                        String jumpUrl = data.getJumpUrl();
                        // Plan "B" with a non-empty jumpUrlB targets jumpUrlB; every other case
                        // targets jumpUrl, which may itself be empty and then makes the image
                        // ignore taps.
                        final String target = "B".equals(data.getPlan()) && !TextUtils.isEmpty(data.getJumpUrlB()) ? data.getJumpUrlB() : jumpUrl;
                        loadGoldImage(data.getImageUrl(), target);
                        // Visibility follows isOpen, so a closed entrance is hidden even though
                        // its image was just loaded.
                        setViewVisible(data.isOpen(), ivMyGold);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onError(Response<ResponseData<UserGoldModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 9234, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
            }
        });
    }

    /**
     * 控制显示或隐藏view
     */
    private void setViewVisible(boolean isVisible, View view) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : 0), view}, this, quickRedirect, false, 9192, new Class[]{Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isVisible) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 设置黄金tab下的文字
     */
    private void setGoldText(String tabText) {
        if (PatchProxy.proxy(new Object[]{tabText}, this, quickRedirect, false, 9193, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.tvMyGoldText != null) {
            this.tvMyGoldText.setText(tabText);
        }
    }

    /**
     * 设置黄金提示文字
     */
    private void setMyGold(String goldMsg) {
        if (PatchProxy.proxy(new Object[]{goldMsg}, this, quickRedirect, false, 9194, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.tvMyGold != null) {
            this.tvMyGold.setText(goldMsg);
        }
    }

    /**
     * Loads imageUrl into ivMyGold and rebinds its click to jumpUrl. Both steps are skipped when
     * the view is not bound.
     */
    private void loadGoldImage(String imageUrl, final String jumpUrl) {
        if (PatchProxy.proxy(new Object[]{imageUrl, jumpUrl}, this, quickRedirect, false, 9195, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.ivMyGold != null) {
            ImageLoader.getInstance().loadImage(this.ivMyGold.getContext(), imageUrl, ivMyGold, true);
            this.ivMyGold.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 9235, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // An empty target turns the tap into a no-op instead of opening an empty url.
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        BusinessRouter.openUrl(MineFragment.this.ivMyGold.getContext(), jumpUrl);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, quickRedirect, false, 9196, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        this.srlMine.setOnRefreshListener(this);
        this.tvMineMessageLayout.setVisibility(View.VISIBLE);
        setupNotification(true);
        loadAuctionNum();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, quickRedirect, false, 9197, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Chooses between the shop switch and the service-seat switch. Staff always see the seat
     * button, labelled exit when isServiceAccount2 is true and enter otherwise; non-staff in seat
     * mode see only the exit label; everyone else gets the shop switch only if isShopUser.
     */
    private void refreshSwitchState() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9198, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (AccountUtil.getInstance().isServiceStaff()) {
            this.tvMineSwitch.setVisibility(View.GONE);
            this.tvMineSwitchServiceAccount.setVisibility(View.VISIBLE);
            if (AccountUtil.getInstance().isServiceAccount2()) {
                this.tvMineSwitchServiceAccount.setText("退出客服座席");
            } else {
                this.tvMineSwitchServiceAccount.setText("进入客服座席");
            }
        } else if (AccountUtil.getInstance().isServiceAccount2()) {
            this.tvMineSwitch.setVisibility(View.GONE);
            this.tvMineSwitchServiceAccount.setVisibility(View.VISIBLE);
            this.tvMineSwitchServiceAccount.setText("退出客服座席");
        } else {
            this.tvMineSwitchServiceAccount.setVisibility(View.GONE);
            if (AccountUtil.getInstance().isShopUser()) {
                this.tvMineSwitch.setVisibility(View.VISIBLE);
                // The shop switch is the element the first-time guide highlights, so the guide is
                // checked only when that switch is shown.
                showGuideIfNeeded();
            } else {
                this.tvMineSwitch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads all page data on every resume, but only when logged in. refreshSwitchState runs
     * either way, so the switch buttons follow the current account state.
     */
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (AccountUtil.isLogin()) {
            loadMineInfo();
            loadUserGold();
            refreshUserInfo();
            AccountUtil.getInstance().refreshUserInfo();
            loadAuctionNum();
            // Registering here and removing in onPause keeps onNewMessages from running while the
            // page is paused.
            TIMManager.getInstance().addMessageListener(this);
        }
        refreshSwitchState();
    }

    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9200, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Mirrors the login-guarded registration in onResume.
        if (AccountUtil.isLogin()) {
            TIMManager.getInstance().removeMessageListener(this);
        }
    }

    /**
     * Static, so it touches no views. It fetches user info and saves a new AccountUserInforModel
     * that keeps the stored token and wechat info and replaces only the user info.
     */
    public static void refreshUserInfo() {
        if (!PatchProxy.proxy(new Object[0], null, quickRedirect, true, 9201, new Class[0], Void.TYPE).isSupported) {
            try {
                HttpClient.getInstance().request(ApiUrls.USER_INFO, new ResponseCallback<ResponseData<UserInfoModel>>() {
                    public static ChangeQuickRedirect quickRedirect;

                    public void onSuccess(Response<ResponseData<UserInfoModel>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 9236, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            if (response.body().getCode() == 1001 && response.body().getData() != null) {
                                AccountUserInforModel infor = new AccountUserInforModel();
                                // When no account is stored, the model is saved with no token,
                                // user info or wechat info set.
                                if (AccountUtil.getInstance().getAccountInfo() != null) {
                                    infor.setToken(AccountUtil.getInstance().getAccountInfo().getToken());
                                    infor.setUserInfo(response.body().getData());
                                    infor.setWechatInfo(AccountUtil.getInstance().getAccountInfo().getWechatInfo());
                                }
                                AccountUtil.getInstance().saveAccountInfo(infor);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures are ignored here: no base handling and no message shown.
                    public void onError(Response response) {
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Repeats the onResume loads except the static refreshUserInfo and IM listener registration,
     * and adds an unread recount. Also called after a service-seat switch.
     */
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9202, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setupNotification(true);
        loadMineInfo();
        loadUserGold();
        refreshSwitchState();
        AccountUtil.getInstance().refreshUserInfo();
        loadAuctionNum();
    }

    /**
     * ButterKnife routes taps on these ids to onClick. layout_message and tv_mine_message share
     * one branch.
     */
    @OnClick({R.id.rl_mine_user_info,
            R.id.tv_mine_message,
            R.id.tv_mine_become_player,
            R.id.ll_player_head_all,
            R.id.ll_player_head_dfk,
            R.id.ll_player_head_dfh,
            R.id.ll_player_head_dsh,
            R.id.rl_player,
            R.id.tv_player_head_all_order,
            R.id.ll_player_head_shtk,
            R.id.tv_mine_collection,
            R.id.tv_mine_footprint,
            R.id.tv_mine_coupon,
            R.id.tv_mine_balance,
            R.id.tv_mine_account_safe,
            R.id.tv_mine_help_servive,
            R.id.tv_mine_setting,
            R.id.tv_my_prize,
            R.id.tv_mine_switch,
            R.id.tv_mine_suggestion,
            R.id.tv_mine_auction_record,
            R.id.layout_message,
            R.id.tv_mine_switch_service_account,
            R.id.tv_appraise_result,
            R.id.tv_mine_to_wxgroup,
            R.id.user_id,
            R.id.invitation_layout})
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 9203, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each case ends with return, so at most one action runs per tap.
        switch (v.getId()) {
            case R.id.invitation_layout:
                // Opens only when a url was stored by a shown invitation.
                if (!TextUtils.isEmpty(invitationJumpUrl)) {
                    BusinessRouter.openUrl(getActivity(), invitationJumpUrl);
                    return;
                }
                return;
            case R.id.layout_message:
            case R.id.tv_mine_message:
                ChatManagerActivity.goChatManager();
                return;
            case R.id.ll_player_head_all:
                // The order entries pass types 0 to 5 exactly as written here, unchanged, to
                // BusinessRouter.openOrderList.
                jumpPlayerOrders(4);
                return;
            case R.id.ll_player_head_dfh:
                jumpPlayerOrders(2);
                return;
            case R.id.ll_player_head_dfk:
                jumpPlayerOrders(1);
                return;
            case R.id.ll_player_head_dsh:
                jumpPlayerOrders(3);
                return;
            case R.id.ll_player_head_shtk:
                jumpPlayerOrders(5);
                return;
            case R.id.rl_mine_user_info:
                PersonalInfoActivity.goPersonalInfoActivity();
                return;
            case R.id.rl_player:
                // Taps that ClickFilter reports as too fast are dropped, so a double tap opens
                // PlayerActivity once.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                PlayerActivity.enterActivity();
                return;
            case R.id.tv_appraise_result:
                BusinessRouter.openAppraiseResult(getActivity());
                return;
            case R.id.tv_mine_account_safe:
                AccountSafeActivity.goAccountSafeActivity();
                return;
            case R.id.tv_mine_auction_record:
                // A server-provided jumpUrl is routed through SchemeUtil by wrapping it in a
                // throwaway BannerModel. With no record, or an empty url, the default
                // auction-record page opens.
                if (auctionRecord != null) {
                    String jumpUrl = auctionRecord.getJumpUrl();
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        BannerModel bannerModel = new BannerModel();
                        bannerModel.setJumpUrl(jumpUrl);
                        SchemeUtil.jumpByBanner(getActivity(), bannerModel);
                        return;
                    }
                }
                BusinessRouter.openAuctionRecord(getContext());
                return;
            case R.id.tv_mine_balance:
                BalanceActivity.goBalance();
                return;
            case R.id.tv_mine_become_player:
                BusinessRouter.openUrl(getContext(), AppConfig.getBecomePlayerUrl());
                return;
            case R.id.tv_mine_collection:
                BusinessRouter.openCollection(getContext(), "item");
                return;
            case R.id.tv_mine_coupon:
                BusinessRouter.openCoupon(getActivity());
                return;
            case R.id.tv_mine_footprint:
                BusinessRouter.openFootprint(getContext());
                return;
            case R.id.tv_mine_help_servive:
                BusinessRouter.openUrl(getContext(), AppConfig.getHelpServiceUrl());
                return;
            case R.id.tv_mine_setting:
                SettingActivity.goSetting();
                return;
            case R.id.tv_mine_suggestion:
                // This row is also clicked programmatically by the market guide dialog, and the
                // fast-click filter applies to that path too.
                if (!ClickFilter.isFastClick()) {
                    SuggestionUpdateActivity.goSuggestionActivity();
                    return;
                }
                return;
            case R.id.tv_mine_switch:
                if (homeListener != null) {
                    homeListener.switchTo(1);
                    return;
                }
                return;
            case R.id.tv_mine_switch_service_account:
                // The prompt follows the current seat state: it asks to exit when
                // isServiceAccount2 is true and to enter otherwise. Confirming runs
                // switchServiceAccount with the dialog's view.
                CharSequence text = AccountUtil.getInstance().isServiceAccount2() ? "要退出客服坐席吗？" : "要进入客服坐席吗？";
                CommonDialog.newInstance()
                        .setContent(text)
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setConfirmListener(view -> {
                            switchServiceAccount(view);
                        })
                        .show(getContext());
                return;
            case R.id.tv_mine_to_wxgroup:
                BusinessRouter.openUrl(getActivity(), AppConfig.getWxGroupUrl());
                return;
            case R.id.tv_my_prize:
                BusinessRouter.openMyPrize(getContext());
                return;
            case R.id.tv_player_head_all_order:
                jumpPlayerOrders(0);
                return;
            case R.id.user_id:
                // Copying is offered only to players whose id is known; for anyone else the tap
                // does nothing.
                if (this.isPlayer && !TextUtils.isEmpty(this.userIdValue)) {
                    InputMethodUtil.copyToClipboard(getContext(), this.userIdValue);
                    ToastUtils.show(getString(R.string.player_copy_user_id));
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * 开启、退出客服账号
     */
    private void switchServiceAccount(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 9224, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        showDialogWithMessage("正在切换账号");
        HttpClient.getInstance().request(ApiUrls.SWITCH_SERVICE_ACCOUNT, new ResponseCallback<ResponseData<AccountUserInforModel>>() {
            public static ChangeQuickRedirect quickRedirect;

            public void onSuccess(Response<ResponseData<AccountUserInforModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 9237, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A code other than 1001, or missing data, only closes the dialog; the current
                // session stays as it was.
                if (response.body().getCode() != 1001 || response.body().getData() == null) {
                    MineFragment.this.dismissLoadingDialog();
                    return;
                }
                // The steps run in this order: log out the old session with logout2(..., false),
                // save the returned account, run onUserLogin, post event 5001, then reload the
                // page.
                AccountUtil.getInstance().logout2(MineFragment.this.getActivity(), false);
                if (response.body().getData() != null) {
                    AccountUtil.getInstance().saveAccountInfo(response.body().getData());
                }
                AccountUtil.getInstance().onUserLogin();
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(5001));
                MineFragment.this.onRefresh();
                MineFragment.this.dismissLoadingDialog();
                // The toast reads the state after the new account was saved, so it reports the
                // seat mode just entered.
                if (AccountUtil.getInstance().isServiceAccount2()) {
                    ToastUtil.show("您已进入客服坐席");
                } else {
                    ToastUtil.show("您已退出客服座席");
                }
            }

            public void onError(Response<ResponseData<AccountUserInforModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 9238, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                // The exception message from the failed response is shown directly as the toast
                // text.
                ToastUtils.show(response.getException().getMessage());
                MineFragment.this.dismissLoadingDialog();
            }
        });
    }

    /**
     * 跳转到订单列表
     */
    private void jumpPlayerOrders(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, quickRedirect, false, 9204, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BusinessRouter.openOrderList(getActivity(), type, 1);
    }

    /**
     * 获取我的页面数据
     */
    private void loadMineInfo() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9205, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.srlMine != null) {
                // Stops the pull-to-refresh spinner as soon as the request starts instead of
                // waiting for the response.
                this.srlMine.setRefreshing(false);
            }
            HttpClient.getInstance().request(ApiUrls.MINE_INFO, new ResponseCallback<ResponseData<MineModel>>() {
                public static ChangeQuickRedirect quickRedirect;

                public void onSuccess(Response<ResponseData<MineModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 9239, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The response is applied only while attached to an activity. Null data still
                    // reaches showMineInfo, which then hides the player card.
                    if (MineFragment.this.getActivity() != null && !MineFragment.this.isDetached()) {
                        mineModel = response.body().getData();
                        showMineInfo(mineModel);
                        // Runs after mineModel is assigned because loadMarketGuides, which it may
                        // start, reads the shop level from mineModel.
                        checkVersionChange();
                        MineFragment.this.loadResources();
                    }
                }

                public void onError(Response<ResponseData<MineModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 9240, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                    // On failure, only the player card is hidden; the other views keep their
                    // previous content.
                    ViewUtils.setVisible(rlPlayer, false);
                }
            });
        } catch (Exception e) {
            LogUtil.error("MineFragment" + e.getMessage());
        }
    }

    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 9206, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a MainActivity.
        this.mainActivity = (MainActivity) context;
    }

    /**
     * 展示我的页面信息
     */
    @SuppressLint({"SetTextI18n"})
    private void showMineInfo(MineModel mineModel) {
        if (PatchProxy.proxy(new Object[]{mineModel}, this, quickRedirect, false, 9207, new Class[]{MineModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mineModel == null) {
            ViewUtils.setVisible(this.rlPlayer, false);
        } else {
            ViewUtils.setVisible(this.rlPlayer, true);
            // The banner and the invitation share this call because the invitation row is shown
            // only when there is no banner.
            showBannerAndInvitation(mineModel.getBannerModelSingle(), mineModel.getInvitationInfo());
            isPlayer = mineModel.isPlayer();
            if (!TextUtils.isEmpty(mineModel.getAvatar())) {
                avatarUrl = mineModel.getAvatar();
                if (getActivity() != null) {
                    ImageLoader.getInstance().loadWithOptions(getActivity(), this.avatarUrl, this.ivMineHeadImg, this.avatarOptions);
                }
            }
            if (!TextUtils.isEmpty(mineModel.getUnick())) {
                nickName = mineModel.getUnick();
                if (!TextUtils.isEmpty(this.nickName) && this.nickName.length() > 0) {
                    // Long nicks are cut to 10 characters plus "...". For example, a 12-character
                    // nick shows its first 10 characters and "...", while 10 or fewer show in
                    // full.
                    this.tvMineName.setText(this.nickName.length() > 10 ? this.nickName.substring(0, 10) + "..." : this.nickName);
                }
            }
            this.memberLevel.setCanJumpH5(true);
            this.memberLevel.setData(mineModel.getUserLevel());
            if (isPlayer) {
                ViewUtils.setVisible(this.tvMineToWXGroup, true);
            } else {
                ViewUtils.setVisible(this.tvMineToWXGroup, false);
            }
            // The user id comes from the stored account, not from MineModel, and its row is hidden
            // when no user info is stored.
            if (AccountUtil.getInstance().getUserInfo() != null) {
                userIdValue = AccountUtil.getInstance().getUserInfo().getUserId();
                userId.setText(getString(R.string.player_my_user_id) + AccountUtil.getInstance().getUserInfo().getUserId());
                userId.setVisibility(View.VISIBLE);
            } else {
                userId.setVisibility(View.GONE);
            }
            // Service accounts and staff lose the become-player row and the player card, whatever
            // isPlayer says.
            if (AccountUtil.getInstance().isServiceAccount2() || AccountUtil.getInstance().isServiceStaff()) {
                tvMineBecomePlayer.setVisibility(View.GONE);
                viewBecomePlayerDivider.setVisibility(View.GONE);
                rlPlayer.setVisibility(View.GONE);
            } else {
                tvMineBecomePlayer.setVisibility(View.VISIBLE);
                viewBecomePlayerDivider.setVisibility(View.VISIBLE);
                // Non-players get the become-player text with the card hidden. Players get the
                // card with their shop name and the entering-group text.
                if (!isPlayer) {
                    tvMineBecomePlayer.setText(getString(R.string.become_player));
                    tvPlayerShopName.setText(mineModel.getShopName());
                    rlPlayer.setVisibility(View.GONE);
                } else {
                    tvPlayerShopName.setText(mineModel.getShopName());
                    rlPlayer.setVisibility(View.VISIBLE);
                    tvMineBecomePlayer.setText(getString(R.string.player_entering_group));
                }
            }
            ImageLoader.getInstance().loadResource(getContext(), R.mipmap.my_player_tv_icon, tvPlayerGo);
            // Falls back to the bundled background when the server gives no level image url.
            if (!TextUtils.isEmpty(mineModel.getShopLevelImageUrlNew())) {
                ImageLoader.getInstance().loadUrl(getContext(), mineModel.getShopLevelImageUrlNew(), ivPlayerBg);
            } else {
                ImageLoader.getInstance().loadDrawable(getContext(), getResources().getDrawable(R.mipmap.module_my_player_bg), ivPlayerBg);
            }
            // Each order counter uses the same badge rule; a count of zero hides its badge.
            setOrderBadge(mineModel.getNeedPayOrdersCount(), tvPlayerHeadNotPaidNum);
            setOrderBadge(mineModel.getNeedSendOrdersCount(), tvPlayerHeadShippedNum);
            setOrderBadge(mineModel.getReceivingOrdersCount(), tvPlayerHeadCompletedNum);
            setOrderBadge(mineModel.getNeedRefundOrdersCount(), tvPlayerHeadRefundNum);
            setOrderBadge(mineModel.getWaitRate(), tvPlayerHeadDfkAll);
        }
    }

    /**
     * 设置角标
     */
    private void setOrderBadge(int num, TextView view) {
        if (PatchProxy.proxy(new Object[]{new Integer(num), view}, this, quickRedirect, false, 9208, new Class[]{Integer.TYPE, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (num <= 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            int padding = ScreenUtils2.dp2px(4.0f);
            if (num >= 10) {
                view.setPadding(padding, 0, padding, 0);
            }
            view.setText(String.valueOf(num));
        }
    }

    /**
     * Called by TIMManager while registered. It only requests an unread recount and returns false.
     */
    public boolean onNewMessages(List<TIMMessage> msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, this, quickRedirect, false, 9209, new Class[]{List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        setupNotification(true);
        return false;
    }

    /**
     * Lazily builds the Notification for BadgeUtil, captures the current IM count, then either
     * requests a recount or updates the badge.
     */
    private void setupNotification(boolean showBadge) {
        if (!PatchProxy.proxy(new Object[]{new Byte(showBadge ? (byte) 1 : 0)}, this, quickRedirect, false, 9210, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.notification == null) {
                // From Android O, the Notification.Builder constructor with a channel id is used;
                // older versions use NotificationCompat.Builder without one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.notification = new Notification.Builder(getContext(), "com.torbenia.wwdz").build();
                } else {
                    this.notification = new NotificationCompat.Builder(getContext()).build();
                }
            }
            // The count is the IM unread total that MessageUtil keeps for the signed-in user.
            messageCount = (long) MessageUtil.getBadgeCount();
            // Reset here; updateMessageBadge sets it again when this call goes on to update the
            // badge.
            badgeNum = 0;
            // With true, only the unread refresh is requested (MessageUtil counts again). The
            // visible badge is updated only when this runs with false, which receiveEvent does
            // for event 1017.
            if (showBadge) {
                MessageUtil.start();
            } else {
                updateMessageBadge();
            }
        }
    }

    /**
     * Base handling runs first. Code 1017 is the only event that makes this page update the
     * visible badge.
     */
    public void receiveEvent(EventMessage event) {
        if (PatchProxy.proxy(new Object[]{event}, this, quickRedirect, false, 9211, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.receiveEvent(event);
        if (event.getCode() == 1017) {
            setupNotification(false);
        }
    }

    /**
     * Adds the four counts from the MsgListHeadBean stored as JSON under preview_data /
     * sp_loading_preview_ket to messageCount. It then shows the total and mirrors it to the
     * launcher icon.
     */
    private void updateMessageBadge() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String headTitleJson = PreferenceUtil.getInstance().getStringInStore("preview_data", "sp_loading_preview_ket", "");
        long totalMessageNumber = this.messageCount;
        MsgListHeadBean headJsonBean = JsonUtils.fromJson(headTitleJson, MsgListHeadBean.class);
        // When fromJson gives null, only the IM count is used.
        if (headJsonBean != null) {
            totalMessageNumber += headJsonBean.getSystemNum() + headJsonBean.getLogisticsNum() + headJsonBean.getOfficalNum() + headJsonBean.getCommunityNum();
        }
        // Totals of zero or less hide the badge and set it to 0. Totals from 1 to 98 show the
        // number; for example, 5 IM plus 3 system gives "8". Totals of 99 or more show "99+" with
        // badgeNum 99.
        if (totalMessageNumber <= 0 || totalMessageNumber >= 99) {
            // 99 条及以上显示 99+
            if (totalMessageNumber >= 99) {
                this.tvMineMessageNum.setVisibility(View.VISIBLE);
                this.tvMineMessageNum.setText("99+");
                this.badgeNum = 99;
            } else {
                this.tvMineMessageNum.setVisibility(View.GONE);
                this.badgeNum = 0;
            }
        } else {
            this.tvMineMessageNum.setVisibility(View.VISIBLE);
            this.tvMineMessageNum.setText(String.valueOf(totalMessageNumber));
            this.badgeNum = (int) totalMessageNumber;
        }
        // The launcher badge gets the same capped value as the on-screen badge.
        BadgeUtil.setBadgeCount(getContext(), this.notification, this.badgeNum, R.mipmap.ic_launcher);
    }

    /**
     * The banner view is made visible and sized to screen width with ratio 0.24 even when model is
     * null. The divider line shows only when there is no banner.
     */
    private void showBannerAndInvitation(final BannerModel model, final InvitationInfo info) {
        if (PatchProxy.proxy(new Object[]{model, info}, this, quickRedirect, false, 9213, new Class[]{BannerModel.class, InvitationInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mBanner.setVisibility(View.VISIBLE);
        this.mBanner.initSize(ScreenUtil.getScreenWidth(getContext()), 0.24f, model);
        this.mBanner.setData(model);
        if (model == null) {
            this.mBannerLine.setVisibility(View.VISIBLE);
        } else {
            this.mBannerLine.setVisibility(View.GONE);
        }
        // The invitation row appears only when there is no banner and invitation info exists; in
        // every other case it is hidden.
        if (model != null || info == null) {
            this.invitationLayout.setVisibility(View.GONE);
            return;
        }
        this.invitationLayout.setVisibility(View.VISIBLE);
        SpannableStringBuilder entertainSpan = new SpannableStringBuilder("您的好友 ");
        // Span offsets are measured on the built text. The prefix "您的好友 " is 5 characters, so a
        // 3-character inviter name gets bold 15dp over 5 to 8. The 8-character suffix then takes
        // 12dp over 8 to 16.
        int start = entertainSpan.toString().length();
        String name = info.getInviterContent();
        entertainSpan.append(name);
        entertainSpan.setSpan(new StyleSpan(Typeface.BOLD), start, name.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        entertainSpan.setSpan(new AbsoluteSizeSpan(ScreenUtils2.dp2px(15.0f)), start, name.length() + start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        int start2 = entertainSpan.toString().length();
        entertainSpan.append(" 邀您加入学习群");
        entertainSpan.setSpan(new AbsoluteSizeSpan(ScreenUtils2.dp2px(12.0f)), start2, entertainSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.invitationTxt.setText(entertainSpan);
        // Stored so the invitation_layout click can open it later.
        this.invitationJumpUrl = info.getJumpUrl();
        if (invitationHeadOptions == null) {
            invitationHeadOptions = ImageOptions.withPlaceholder(getContext(), R.mipmap.icon_live_default_head, R.mipmap.icon_live_default_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .override(ScreenUtils2.dp2px(33.0f), ScreenUtils2.dp2px(33.0f))
                    .transform(new Transformation[]{new BorderTransformation(0, Color.WHITE)});
        }
        // Loaded with the shared options: a default head image while loading or on error, and a
        // 33dp square.
        ImageLoader.getInstance().loadWithOptions(getContext(), info.getInviterHead(), invitationHead, invitationHeadOptions);
    }

    /**
     * 首次时展示切换买手的引导
     */
    public void showGuideIfNeeded() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9215, new Class[0], Void.TYPE).isSupported && !PreferenceUtil.getInstance().getBooleanOrDefault("sp_is_mine_guide_buyer_key", false)) {
            showGuideLight();
            PreferenceUtil.getInstance().putBoolean("sp_is_mine_guide_buyer_key", Boolean.valueOf(true));
        }
    }

    /**
     * 新手引导
     */
    private void showGuideLight() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9216, new Class[0], Void.TYPE).isSupported) {
            // ARGB colour: black with alpha 0xB3, about 70% opacity.
            this.guideLightView.setBgColor(Color.parseColor("#B3000000"));
            // The first two values are the screen width minus 95dp and minus 5dp; the next two are
            // 27dp and 60dp. For example, on a 1080px-wide screen where dp2px gives 3px per dp,
            // that is 795, 1065, 81 and 180.
            this.guideLightView.setLightArea(ScreenUtils2.getScreenWidth(getContext()) - ScreenUtils2.dp2px(95.0f), ScreenUtils2.getScreenWidth(getContext()) - ScreenUtils2.dp2px(5.0f), ScreenUtils2.dp2px(27.0f), ScreenUtils2.dp2px(60.0f), 2);
            this.guideLightView.setVisibility(View.VISIBLE);
            this.guideLightView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 9242, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A tap anywhere on the overlay dismisses it; the stored flag keeps it from
                    // returning.
                    MineFragment.this.guideLightView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Compares the installed versionName with the one stored under version_pre_name. The first run
     * only stores it, a different version stores the new name and loads the market guides, and an
     * equal version does nothing.
     */
    private void checkVersionChange() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9217, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            PackageManager packageManager = this.mainActivity.getPackageManager();
            String versionName = packageManager.getPackageInfo(this.mainActivity.getPackageName(), 0).versionName;
            String oldVersionName = PreferenceUtil.getInstance().getStringOrDefault("version_pre_name", null);
            if (TextUtils.isEmpty(oldVersionName)) {
                PreferenceUtil.getInstance().putString("version_pre_name", versionName);
            } else if (!TextUtils.equals(oldVersionName, versionName)) {
                PreferenceUtil.getInstance().putString("version_pre_name", versionName);
                loadMarketGuides();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the auction record that sets the auction badge and the override url for the
     * auction-record click.
     */
    private void loadAuctionNum() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9218, new Class[0], Void.TYPE).isSupported) {
            HttpClient.getInstance().request(ApiUrls.AUCTION_RECORD, new ResponseCallback<ResponseData<AuctionRecordModel>>() {
                public static ChangeQuickRedirect quickRedirect;

                public void onSuccess(Response<ResponseData<AuctionRecordModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 9243, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        // Stored even when null, so a later empty response clears the override url
                        // while the old badge stays.
                        auctionRecord = response.body().getData();
                        if (auctionRecord != null) {
                            int dataCount = auctionRecord.getTotalNum();
                            MineFragment.this.setOrderBadge(dataCount, MineFragment.this.tvAuctionNum);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void onError(Response<ResponseData<AuctionRecordModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 9244, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                }
            });
        }
    }


    /**
     * 展示应用商店的好评引导
     */
    private void showMarketGuide(final MarketGuideBean bean) {
        // Adds the dialog with commitAllowingStateLoss, so it is still committed after the state
        // was saved; nothing is shown when there is no activity or it is destroyed.
        if (PatchProxy.proxy(new Object[]{bean}, this, quickRedirect, false, 9219, new Class[]{MarketGuideBean.class}, Void.TYPE).isSupported) {
            return;
        }
        GuideMaretDialog dialog = GuideMaretDialog.newInstance();
        if (getActivity() != null && !getActivity().isDestroyed()) {
            FragmentTransaction fm = getFragmentManager().beginTransaction();
            fm.add(dialog, GuideMaretDialog.TAG);
            fm.commitAllowingStateLoss();
            dialog.setListener(new GuideMaretDialog.OnGuideActionListener() {
                public static ChangeQuickRedirect quickRedirect;

                public void onStarClick() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9229, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The star button opens the store and records click type 0.
                    MineFragment.this.openMarket(bean);
                    MineFragment.this.trackClick(bean.getName(), 0);
                }

                public void onDebunkClick() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9228, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // This button reuses the suggestion row's click, with its fast-click filter,
                    // and records click type 1.
                    MineFragment.this.suggestionTv.performClick();
                    MineFragment.this.trackClick(bean.getName(), 1);
                }
            });
        }
    }

    /**
     * Fetches the store-review guides and shows a dialog for each one that matches this device and
     * account.
     */
    private void loadMarketGuides() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HttpClient.getInstance().request(ApiUrls.MARKET_GUIDE, new ResponseCallback<ResponseData<List<MarketGuideBean>>>() {
            public static ChangeQuickRedirect quickRedirect;

            public void onSuccess(Response<ResponseData<List<MarketGuideBean>>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 9230, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    List<MarketGuideBean> list = response.body().getData();
                    // Each bean must match Build.MANUFACTURER ignoring case, be open, have a shop
                    // level no higher than the user's, and equal the installed versionCode. For
                    // example, a bean with shopLevel 3 is skipped for a shop of level 2; every
                    // bean that passes opens its own dialog.
                    if (list != null && list.size() > 0) {
                        String buildModel = Build.MANUFACTURER;
                        for (MarketGuideBean bean : list) {
                            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                            //厂商、开关、店铺等级和版本号都匹配时才展示
                            if (!bean.getName().equalsIgnoreCase(buildModel) || !bean.isOpen() ||
                                    mineModel.getShopLevel() < bean.getShopLevel() || packageInfo.versionCode != bean.getVersionCode()) {
                                continue;
                            }
                            showMarketGuide(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onError(Response<ResponseData<List<MarketGuideBean>>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 9231, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
            }
        });
    }

    /**
     * bean.getUrl() is used as the store app's package name, not as a link. The uri always names
     * this app's own package.
     */
    private void openMarket(MarketGuideBean bean) {
        if (!PatchProxy.proxy(new Object[]{bean}, this, quickRedirect, false, 9221, new Class[]{MarketGuideBean.class}, Void.TYPE).isSupported) {
            String packName = bean.getUrl();
            try {
                Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(packName);
                // If no activity handles the intent, startActivity throws, and the catch below
                // absorbs it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends event 30039 with {data: {phone: name, clickType: type}}. The bean name passed in by
     * the dialog goes under the key phone.
     */
    private void trackClick(String name, int type) {
        if (!PatchProxy.proxy(new Object[]{name, new Integer(type)}, this, quickRedirect, false, 9222, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            try {
                Map<String, Object> pageParam = new HashMap<>();
                Map<String, Object> eventParam = new HashMap<>();
                pageParam.put("phone", name);
                pageParam.put("clickType", type);
                eventParam.put("data", pageParam);
                TrackManager.getInstance().trackEvent(getActivity(), "30039", eventParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows only the first ResourceDetail's detail list. An empty response, or a list whose items
     * are all hidden, hides the list instead.
     */
    private void loadResources() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9223, new Class[0], Void.TYPE).isSupported) {
            // No onError override is given, so on failure this page leaves the list in its
            // previous state.
            HttpClient.getInstance().request(ApiUrls.MY_RESOURCES, new ResponseCallback<ResponseData<List<ResourceDetail>>>() {
                public static ChangeQuickRedirect quickRedirect;

                public void onSuccess(Response<ResponseData<List<ResourceDetail>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 9232, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        if (response.body() == null || response.body().getData() == null || response.body().getData().size() == 0) {
                            rvMyResource.setVisibility(View.GONE);
                            return;
                        }
                        List<ResourceDetail> resourceDetail = response.body().getData();
                        List<ResourceDetail.DetailBean> resourceList = resourceDetail.get(0).getDetail();

                        // 去掉不展示的资源位
                        for (int i = 0; i < resourceList.size(); i++) {
                            if (!resourceList.get(i).isShow()) {
                                resourceList.remove(i);
                                i--;
                            }
                        }

                        if (resourceList.size() == 0) {
                            rvMyResource.setVisibility(View.GONE);
                            return;
                        }
                        rvMyResource.setVisibility(View.VISIBLE);
                        // A new adapter and layout manager are set on each load, replacing the
                        // previous ones, and the filtered list from the response is handed over as
                        // is.
                        ResourceAdapter adapter = new ResourceAdapter(getContext(), resourceList);
                        rvMyResource.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rvMyResource.setAdapter(adapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
