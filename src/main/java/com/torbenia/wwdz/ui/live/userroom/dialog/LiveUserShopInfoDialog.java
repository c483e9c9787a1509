/*
 * Shows a bottom half-sheet with a live room's shop, anchor and appraiser details, loaded from the
 * network by room id. newInstance stores the live type and room id as fragment arguments.
 * initDialog registers the dialog with LiveAppDialogManager, reads those arguments back and calls
 * loadAnchorInfo: on success bindAnchorInfo fills the views, and on failure an error toast shows
 * and the dialog dismisses. Shop navigation and the follow section apply only for live type 9002.
 * Follow taps go to the ActionListener, while the public updateFollowState switches the follow
 * label and can shift the shown fan count.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.utils.ObjectUtil;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveAppDialogManager;
import com.torbenia.wwdz.ui.live.userroom.model.LiveAnchorInfoModel;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.shop.ShopLevelView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * @DESC 直播间店铺信息半弹窗
 */
public class LiveUserShopInfoDialog extends BaseDialogFragment {

    @BindView(2131301941)
    TextView tvLiveUserName;
    @BindView(2131301937)
    TextView tvLiveUserDesc;
    @BindView(2131299212)
    LinearLayout llLiveUserInfo;
    @BindView(2131298190)
    ImageView mIvInfoImg;
    @BindView(2131303285)
    View viewBackground;
    @BindView(2131299496)
    RelativeLayout loadingView;
    /**
     * Read from the arguments, defaulting to 9002; only 9002 shows the follow section and enables
     * shop navigation.
     */
    private int liveType;
    private String roomId;
    /**
     * Seeded from the active fan count in bindAnchorInfo, then changed locally by
     * updateFollowState without a reload.
     */
    private int fansNum;
    @BindView(2131298319)
    ImageView iv_liveUserAvatar;
    @BindView(2131299928)
    RelativeLayout rlAppraiserInfo;
    @BindView(2131298602)
    ImageView ivShopAvatar;
    @BindView(2131302672)
    TextView tvShopFansNum;
    @BindView(2131302504)
    TextView tvRoomName;
    @BindView(2131302502)
    TextView tvRoomDesc;
    @BindView(2131299141)
    LinearLayout llFollowShop;
    @BindView(2131301515)
    TextView tvFollowShop;
    @BindView(2131299043)
    LinearLayout tvBuyStrategy;
    @BindView(2131301083)
    TextView tvBuyTipsDest;
    @BindView(2131299044)
    LinearLayout llBuyTips;
    @BindView(2131301558)
    TextView tvGoShop;
    @BindView(2131300481)
    ShopLevelView shopLevelView;
    @BindView(2131299370)
    LinearLayout llShopInfoBottom;
    @BindView(2131297103)
    View divideBottomLine;
    @BindView(2131297104)
    View divideDottedLine;
    /**
     * Last state given to updateFollowState; makeTrackData uses it to name the follow button.
     */
    private boolean isFollowed;

    /**
     * Null until a load succeeds; the shop-navigation click and the fan label in updateFollowState
     * check it.
     */
    private LiveAnchorInfoModel anchorInfo;
    private ActionListener actionListener;

    @SuppressLint("SetTextI18n")
    private void bindAnchorInfo(LiveAnchorInfoModel data) {
        try {
            anchorInfo = data;
            fansNum = data.getActiveFansNum();
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getShopImg());
            builder.setPlaceholderRes(2131232203);
            builder.setBlurRadius(ViewUtil.dpToPx(2.0F));
            builder.setSkipMemoryCache(true);
            builder.setBorderWidth(ViewUtil.dpToPx(2.0F));
            builder.setBorderColor(Color.parseColor("#FFFFFF"));
            ImageLoader.load(builder.build(), ivShopAvatar);

            shopLevelView.setLevel(data.getShopLevel());
            // An empty or null description falls back to "粉丝数"; the text is the label, a space,
            // then the count as ValueUtils.formatCount renders it.
            String fansDesc = TextUtils.isEmpty(data.getFansDesc()) ? "粉丝数" : data.getFansDesc();
            tvShopFansNum.setText(fansDesc + " " + ValueUtils.formatCount(data.getActiveFansNum()));
            tvRoomName.setText(data.getRoomName());
            tvRoomDesc.setText(data.getRoomIntroduce());
            // The buy tip block and its dotted divider are only made visible here, when the tip
            // text is non-empty; nothing in this method hides them.
            if (!TextUtils.isEmpty(data.getLivePointOut())) {
                divideDottedLine.setVisibility(View.VISIBLE);
                llBuyTips.setVisibility(View.VISIBLE);
                tvBuyTipsDest.setText(data.getLivePointOut());
            }

            // The anchor row appears only when the response carries anchor details.
            if (data.getLiveAnchorDTO() != null) {
                llLiveUserInfo.setVisibility(View.VISIBLE);
                ImageLoader.RequestBuilder avatarBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getLiveAnchorDTO().getAnchorHeadImg());
                avatarBuilder.setPlaceholderRes(2131232203);
                avatarBuilder.setBlurRadius(ViewUtil.dpToPx(2.0F));
                avatarBuilder.setSkipMemoryCache(true);
                ImageLoader.load(avatarBuilder.build(), iv_liveUserAvatar);
                tvLiveUserName.setText(data.getLiveAnchorDTO().getAnchorNick());
                tvLiveUserDesc.setText(data.getLiveAnchorDTO().getAnchorIntroduce());
            }

            // The appraiser row shows only with a non-empty image URL, loaded with no placeholder
            // or error image; otherwise the row is set gone.
            if (data.getAppraiserInfo() != null && ValueUtils.isNotEmptyText(data.getAppraiserInfo().getWholeInfoImage())) {
                rlAppraiserInfo.setVisibility(View.VISIBLE);
                ImageLoader.RequestBuilder appraiserBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getAppraiserInfo().getWholeInfoImage());
                appraiserBuilder.clearPlaceholderAndError();
                ImageLoader.load(appraiserBuilder.build(), mIvInfoImg);
            } else {
                rlAppraiserInfo.setVisibility(View.GONE);
            }

            // Flag 0 means not followed and any other value followed; updateFans is false because
            // the count just shown already comes from the response.
            if (liveType == 9002) {
                updateFollowState(data.getCollectShopFlag() == 0 ? false : true, false);
                divideBottomLine.setVisibility(View.VISIBLE);
                llShopInfoBottom.setVisibility(View.VISIBLE);
            } else {
                divideBottomLine.setVisibility(View.GONE);
                llShopInfoBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The arguments go in a Bundle so they are available again when the fragment is re-created.
     */
    public static LiveUserShopInfoDialog newInstance(int liveType, String roomId) {
        LiveUserShopInfoDialog dialogRoomQuit = new LiveUserShopInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("live_type", liveType);
        bundle.putString("live_room_id", roomId);
        dialogRoomQuit.setArguments(bundle);
        return dialogRoomQuit;
    }

    /**
     * Handles background, buy guide, shop avatar, room name, go-to-shop and follow taps; a click
     * is dropped whenever ClickFilter.isQuickClick reports true.
     */
    @OnClick({2131303285, 2131299043, 2131298602, 2131302504, 2131301558, 2131299141})
    public void click(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        int i = view.getId();
        if (i == 2131299141) {
            // Follow only notifies the listener; the label changes when updateFollowState is
            // called.
            if (actionListener != null) {
                actionListener.onAction();
            }
        } else if (i == 2131301558 || i == 2131302504 || i == 2131298602) {
            // Before the shop info loads, or for other live types, these taps do nothing;
            // otherwise they open the shop page and close the dialog.
            if (liveType == 9002 && anchorInfo != null) {
                WWDZRouterJump.toWebH5(getContext(), WebUrls.getShopUrl(anchorInfo.getShopId(), 1));
                dismissAllowingStateLoss();
            }
        } else if (i == 2131303285) {
            // Tapping the background view closes the dialog.
            dismissAllowingStateLoss();
        } else if (i == 2131299043) {
            WWDZRouterJump.toWebH5(getContext(), WebUrls.getPage128Url());
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if (actionListener != null) {
            actionListener = null;
        }
        LiveAppDialogManager.getInstance().removeDialog(this);
    }

    @Override
    protected Dialog createDialog() {
        // Bottom-anchored, full-width window with dimming cleared, which a touch outside cancels.
        Dialog dialog = new Dialog(getContext(), 2131886325);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493438);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setWindowAnimations(2131886881);
            window.setAttributes(params);
        }
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Requires getArguments() to be non-null, which holds when the dialog comes from
        // newInstance; registration happens before the load starts.
        LiveAppDialogManager.getInstance().addDialog(this);
        liveType = getArguments().getInt("live_type", 9002);
        roomId = getArguments().getString("live_room_id");
        loadAnchorInfo();
    }

    public void loadAnchorInfo() {
        // The loading view stays visible until a failure or a response with data arrives; a
        // success with null data leaves it showing and binds nothing.
        loadingView.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        WwdzNet.getInstance().createService(LiveService.class)
                .getLiveAnchorInfo(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveAnchorInfoModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<LiveAnchorInfoModel> resultData) {
                        // The response can arrive after the host is gone; then no view is touched
                        // and the dialog is not dismissed here.
                        if (!isActivityAlive()) {
                            return;
                        }
                        loadingView.setVisibility(View.GONE);
                        ToastUtil.showErrorToast(type, resultData);
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveAnchorInfoModel> response) {
                        if (!isActivityAlive()) {
                            return;
                        }

                        if (response.getData() != null) {
                            loadingView.setVisibility(View.GONE);
                            bindAnchorInfo(response.getData());
                        }
                    }
                });
    }

    /**
     * False before the dialog is created and after it is hidden.
     */
    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public TrackDialogData makeTrackData(View v, boolean hasClickTrack) {
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setObjectKey(ObjectUtil.getKeyAuto(getContext()));
        try {
            trackDialogData.setTitle("直播间店铺页半弹窗");

            if (hasClickTrack) {
                trackDialogData.bindButtonName(2131298602, "头像")
                        .bindButtonName(2131302504, "店铺名称")
                        .bindButtonName(2131299043, "购买攻略")
                        .bindButtonName(2131301558, "进店逛逛")
                        .bindButtonName(2131299141, isFollowed ? "已关注" : "关注店铺")
                        .toBind(v);
            }
        } catch (Exception e) {
        }
        return trackDialogData;
    }

    @SuppressLint("SetTextI18n")
    public void updateFollowState(boolean isFollowed, boolean updateFans) {
        try {
            this.isFollowed = isFollowed;
            if (isFollowed) {
                tvFollowShop.setText("已关注");
                ViewUtil.setStartDrawableRes(tvFollowShop, 0);
                tvFollowShop.setTextColor(ViewUtil.getColorById(2131099963));
            } else {
                tvFollowShop.setText("关注店铺");
                ViewUtil.setStartDrawableRes(tvFollowShop, 2131624088);
                tvFollowShop.setTextColor(ViewUtil.getColorById(2131099973));
            }

            if (updateFans) {
                if (isFollowed)
                    fansNum++;
                else
                    fansNum--;

                String fansDesc = "";
                // Same label rule as bindAnchorInfo, also falling back to "粉丝数" when nothing has
                // been loaded.
                if (anchorInfo != null && !TextUtils.isEmpty(anchorInfo.getFansDesc())) {
                    fansDesc = anchorInfo.getFansDesc();
                } else {
                    fansDesc = "粉丝数";
                }

                tvShopFansNum.setText(fansDesc + " " + ValueUtils.formatCount(fansNum));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the caller to act on a follow tap.
     */
    public interface ActionListener {
        void onAction();
    }
}
