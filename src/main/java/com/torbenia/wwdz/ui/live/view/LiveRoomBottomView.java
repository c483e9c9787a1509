/*
 * Builds the bottom toolbar of a live room and turns taps on its icons into listener calls,
 * dialogs, popups and router jumps. bindRoom must run first. It stores the room model, room id, IM
 * user id and complaint URL that later handlers read, and it picks which icons show by liveType.
 * Types 9000 and 9001 get the goods-manage label, and other types get the shop, share and more
 * icons. The host then pushes state in through setGoodsNumber, setRedPackagePrice, setRecordTime
 * and setClarity, and selectClarity keeps the selection flags of the stored clarity list in step
 * with the clarity dialog.
 */
package com.torbenia.wwdz.ui.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.DismissListener;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.model.BalanceChatModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiCallback;
import com.torbenia.wwdz.ui.im.subaccount.utils.IMBalanceUtils;
import com.torbenia.wwdz.ui.live.cashbag.dialog.LuckyBagPanelDialog;
import com.torbenia.wwdz.ui.live.cashbag.view.ActionPopupWindow;
import com.torbenia.wwdz.ui.live.dialog.LiveClaritySwitchDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveToolMoreDialog;
import com.torbenia.wwdz.ui.live.link.manager.LiveAnchorLinkManager;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveClarity;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates its layout into itself in the constructor, so every view field is set once initView
 * returns. Taps registered through ClickFilter go to private handlers, while the share button and
 * heart switch go through onClick.
 */
public class LiveRoomBottomView extends LinearLayout implements View.OnClickListener {
    /**
     * Set by bindRoom. 9000 and 9001 select the goods-manage layout and the count-in-label form of
     * setGoodsNumber, and 9000 alone picks the assistant switch key in openLuckyBag.
     */
    private int liveType;
    private RelativeLayout recordLayout;
    private TextView recordTimeText;
    private ViewGroup recordContainer;
    private DoPushModel roomModel;
    private TextView redPacketPriceText;

    private TextView goodsManageText;
    private ImageView redPacketIcon;
    private TextView linkText;
    private ImageView userShareIcon;
    private ImageView toolMoreIcon;
    private ImageView toolIcon;
    private ImageView shareIcon;
    private ImageView luckyBagIcon;

    private ImageView shareBtnImage;

    private RelativeLayout shopLayout;
    private TextView goodsCountText;
    private TextView prizeText;
    private View dividerView;
    private DivergeView divergeView;
    private ImageView divergeSwitchButton;
    /**
     * Index of the next heart bitmap to animate; advanceDiverge keeps it within the size of
     * divergeBitmaps.
     */
    private int divergeIndex = 0;
    private ArrayList<Bitmap> divergeBitmaps;
    private LiveTopListener topListener;
    private LiveUserBottomListener userBottomListener;

    private LiveToolMoreView toolMoreView;
    private WwdzLottieAnimationView recordLottieView;

    private String imUserId;
    private String roomId;
    /**
     * Stored once by setClarity; selectClarity changes the selected flag of its items in place,
     * and both dialogs receive this same list.
     */
    private List<LiveClarity> clarityList;
    private String complainUrl;
    /**
     * Cleared to false when the refresh, record, complain or notify-fans action of the more dialog
     * runs.
     */
    private boolean moreDialogShowing;
    /**
     * Holds the open lucky bag panel; its dismiss listener sets this back to null.
     */
    private LuckyBagPanelDialog luckyBagDialog;

    public LiveRoomBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void onToolClick(View v) {
        if (null != topListener) {
            topListener.tool();
        }
    }

    private void onShareClick(View v) {
        if (null != topListener) {
            topListener.share();
        }
    }

    private void onLuckyBagClick(View v) {
        openLuckyBag();
    }

    /**
     * Asks for confirmation first; only the right button runs requestStopRecord, using the
     * activity found from this view's context.
     */
    private void onStopRecordClick(View v) {
        Activity activity = ActivityUtil.findActivity(getContext());
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setBodyText("确定要停止录制吗？");
        commonDialog.setLeftButtonText("取消");
        commonDialog.setRightButtonText("停止");
        commonDialog.setRightClickListener(v1 -> requestStopRecord(activity, v1));
        commonDialog.showDialog(activity);
    }

    /**
     * Called from the constructor, so the layout is inflated before any binding; the lookups must
     * come before bindClickListeners, which reads these fields.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.view_live_room_bottom, this);
        recordLayout = view.findViewById(R.id.layout_live_room_record);
        recordTimeText = view.findViewById(R.id.text_live_room_record_time);
        recordLottieView = view.findViewById(R.id.lottie_record_circle);
        recordContainer = view.findViewById(R.id.recording);
        goodsManageText = view.findViewById(R.id.text_live_room_goods_manage);
        linkText = view.findViewById(R.id.text_live_room_link);
        redPacketIcon = view.findViewById(R.id.image_live_room_cash_bag);
        toolIcon = view.findViewById(R.id.image_live_room_tool);
        shareIcon = view.findViewById(R.id.image_live_room_share);
        userShareIcon = view.findViewById(R.id.image_live_room_user_share);
        toolMoreIcon = view.findViewById(R.id.image_live_room_tool_more);
        goodsCountText = view.findViewById(R.id.text_live_room_goods_num);
        prizeText = view.findViewById(R.id.text_live_room_prize);
        dividerView = view.findViewById(R.id.view_live_room_divider);
        divergeSwitchButton = view.findViewById(R.id.image_live_room_diverge_switch);
        divergeView = view.findViewById(R.id.diverge_view_live_room_like);
        luckyBagIcon = view.findViewById(R.id.image_live_room_lucky_bag);
        redPacketPriceText = view.findViewById(R.id.text_live_room_cash_bag);
        toolMoreView = view.findViewById(R.id.view_live_room_tool_more);
        shareBtnImage = view.findViewById(R.id.image_live_room_share_btn);
        shopLayout = view.findViewById(R.id.layout_live_room_shop);

        bindClickListeners();
        loadDivergeBitmaps();
    }

    /**
     * shareBtnImage and divergeSwitchButton are dispatched by id in onClick; the rest use
     * ClickFilter.setSafeClickListener with direct method references.
     */
    private void bindClickListeners() {
        shareBtnImage.setOnClickListener(this);
        divergeSwitchButton.setOnClickListener(this);
        ClickFilter.setSafeClickListener(goodsManageText, this::onGoodsManageClick);
        ClickFilter.setSafeClickListener(redPacketIcon, this::onRedPacketIconClick);
        ClickFilter.setSafeClickListener(userShareIcon, this::onUserShareClick);
        ClickFilter.setSafeClickListener(toolMoreIcon, this::onToolMoreIconClick);
        ClickFilter.setSafeClickListener(toolIcon, this::onToolClick);
        ClickFilter.setSafeClickListener(shareIcon, this::onShareClick);
        ClickFilter.setSafeClickListener(luckyBagIcon, this::onLuckyBagClick);
        ClickFilter.setSafeClickListener(recordLayout, this::onStopRecordClick);
    }

    /**
     * Loads ten heart drawables in a fixed order; each must be a BitmapDrawable or the cast throws
     * ClassCastException. Their list positions are the indices BitmapDivergeProvider resolves.
     */
    private void loadDivergeBitmaps() {
        divergeBitmaps = new ArrayList<>();
        divergeBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.im_heart1, null)).getBitmap());
        divergeBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.im_heart2, null)).getBitmap());
        divergeBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.im_heart3, null)).getBitmap());
        divergeBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.im_heart4, null)).getBitmap());
        divergeBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.im_heart5, null)).getBitmap());
        divergeBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.im_heart6, null)).getBitmap());
        divergeBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.im_heart7, null)).getBitmap());
        divergeBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.im_heart8, null)).getBitmap());
        divergeBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.im_heart9, null)).getBitmap());
        divergeBitmaps.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.im_heart10, null)).getBitmap());

        // Posted so setupDiverge runs after layout, when divergeView has a measured width; run at
        // once it would read zero and put the end point at x=0.
        divergeView.post(this::setupDiverge);
    }

    /**
     * Chooses between a two-action popup and a direct jump to the red package manager, based on a
     * config switch whose key depends on liveType; both keys default to false, so the jump happens
     * unless a switch is on.
     */
    private void openLuckyBag() {
        boolean isLuckyBag = liveType == 9000
                ? WwdzConfigHelper.switchEnable("isLiveAssistantLuckyBay", false)
                : WwdzConfigHelper.switchEnable("isLiveLuckyBay", false);
        if (isLuckyBag) {
            ActionPopupWindow popupWindow = new ActionPopupWindow(getContext());
            View contentView = popupWindow.getContentView();
            // Measuring with zero specs (UNSPECIFIED) gives the popup content its natural size
            // before it is shown, which the offsets below need.
            contentView.measure(0, 0);
            int width = contentView.getMeasuredWidth();
            int height = contentView.getMeasuredHeight();
            int[] location = new int[2];
            luckyBagIcon.getLocationOnScreen(location);
            // Places the popup above the icon, shifted left by a quarter of the popup width from
            // the icon's centre. An icon at x=300 that is 80 wide and a popup 200 wide give
            // x=300+40-50=290, and y is the icon's top minus the popup height.
            popupWindow.showAtLocation(luckyBagIcon, Gravity.NO_GRAVITY, location[0] + luckyBagIcon.getWidth() / 2 - width / 4, location[1] - height);

            popupWindow.setActionListener(new ActionPopupWindow.ActionListener() {
                @Override
                public void onItemOneClick() {
                    // Only opens when the context itself is an AppCompatActivity; any other
                    // context skips the panel without feedback.
                    if (getContext() instanceof AppCompatActivity) {
                        AppCompatActivity activity = (AppCompatActivity) getContext();
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // The panel is created for the roomId stored by bindRoom.
                        luckyBagDialog = LuckyBagPanelDialog.newInstance(roomId);
                        // Clearing the field on dismiss stops it from holding a closed dialog.
                        luckyBagDialog.setDialogDismissListener(new DismissListener() {
                            @Override
                            public void onDismiss() {
                                luckyBagDialog = null;
                            }
                        });
                        luckyBagDialog.show(activity);
                    }
                }

                @Override
                public void onItemTwoClick() {
                    WWDZRouterJump.toLiveRedPackageManager(getContext());
                }
            });
        } else {
            WWDZRouterJump.toLiveRedPackageManager(getContext());
        }
    }

    private void onGoodsManageClick(View v) {
        onGoodsManagerClick();
    }

    private void onRedPacketIconClick(View v) {
        if (null != userBottomListener) {
            userBottomListener.onRedPacketClick();
        }
    }

    private void onUserShareClick(View v) {
        if (null != userBottomListener) {
            userBottomListener.share();
        }
    }

    private void onToolMoreIconClick(View v) {
        showToolMoreDialog();
    }

    /**
     * The end point is the top centre of divergeView, so hearts travel up to its middle; a
     * measured width of 120 gives (60, 0).
     */
    private void setupDiverge() {
        divergeView.setEndPoint(new PointF(divergeView.getMeasuredWidth() / 2.0f, 0));
        divergeView.setDivergeViewProvider(new BitmapDivergeProvider());
    }

    private void setToolMoreShopOn(boolean isOn) {
        if (toolMoreView != null) {
            toolMoreView.setShelfText(isOn);
        }
    }

    /**
     * Only a successful endRecord result notifies topListener and hides the record layout; on
     * failure the layout stays and no message is shown.
     */
    private void requestStopRecord(Activity activity, View v1) {
        LiveNetEngine.endRecord(activity, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object data) {
                if (success) {
                    if (null != topListener) {
                        topListener.stopRecord();
                    }
                    if (recordLayout != null) {
                        ViewUtils.setVisible(recordLayout, false);
                    }
                }
            }
        });
    }

    protected void showGoodsDescription() {
        getGoodsDesBody();
    }

    /**
     * Must be called before the other setters, because it records liveType, which setGoodsNumber
     * reads. It also records the room id, used by the lucky bag panel, and the IM user id, used by
     * the chat lookup. The id is converted with String.valueOf.
     */
    public void bindRoom(int liveType, DoPushModel model) {
        this.roomModel = model;
        this.liveType = liveType;
        this.roomId = String.valueOf(model.getRoomId());
        this.imUserId = model.getUserId();
        model.getRoomName();
        model.getShopName();
        model.getRoomImg();
        this.complainUrl = model.getComplainUrl();
        // The tool-more panel is hidden on every bind, and its edit entry shows only with a
        // non-empty complaint URL.
        setToolMoreVisible(false);
        if (toolMoreView != null) {
            toolMoreView.setEditVisible(!TextUtils.isEmpty(complainUrl));
            toolMoreView.setDeleteVisible(model.isReportButton());
            toolMoreView.setShelfVisible(model.isLiveShopFlag());
        }
        // Types 9000 and 9001 share one layout: the goods label with its count, the tool and share
        // icons, and an image share button shown only when the model has that image URL.
        if (liveType == 9001 || liveType == 9000) {
            goodsManageText.setVisibility(VISIBLE);
            setGoodsNumber(model.getGoodsNum());
            goodsManageText.setEnabled(true);
            goodsManageText.setBackgroundResource(R.drawable.bg_radius_20_ffffff_alpha_50);
            prizeText.setVisibility(INVISIBLE);
            divergeView.setVisibility(GONE);
            divergeSwitchButton.setVisibility(GONE);
            shopLayout.setVisibility(GONE);
            luckyBagIcon.setVisibility(GONE);
            toolIcon.setVisibility(VISIBLE);
            shareIcon.setVisibility(VISIBLE);
            ViewUtils.setVisible(shareBtnImage, !TextUtils.isEmpty(model.getShareBtnImg()));
            // The image request drops placeholder and error images; the button is already hidden
            // above when the URL is empty.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getShareBtnImg());
            builder.clearPlaceholderAndError();
            ImageLoader.load(builder.build(), shareBtnImage);
        } else {
            // Other types hide the goods label and show the shop area, red packet, share and more
            // icons; the shelf text follows the model's shop-on flag.
            divergeView.setVisibility(GONE);
            divergeSwitchButton.setVisibility(GONE);
            setToolMoreShopOn(model.isShopOnFlag());
            goodsManageText.setVisibility(GONE);
            shopLayout.setVisibility(VISIBLE);
            luckyBagIcon.setVisibility(GONE);
            redPacketIcon.setImageResource(R.drawable.ic_hongbao);
            userShareIcon.setVisibility(VISIBLE);
            toolMoreIcon.setVisibility(VISIBLE);

            // Senior players get the text 赚, kept invisible; others get 奖, visible only when
            // shareFlag is 1.
            if (AccountUtil.getInstance().isSeniorPlayer()) {
                prizeText.setText("赚");
                prizeText.setVisibility(INVISIBLE);
            } else {
                prizeText.setText("奖");
                if (model.getShareFlag() == 1) {
                    prizeText.setVisibility(VISIBLE);
                } else {
                    prizeText.setVisibility(INVISIBLE);
                }
            }
        }
    }

    public void hideRecordLayout() {
        ViewUtils.setVisible(recordLayout, false);
    }

    /**
     * Does nothing when clarityList is empty. A choice notifies userBottomListener first and then
     * updates the selection flags; a null choice passes an empty string, which selectClarity
     * resolves to the lud fallback.
     */
    public void showClaritySwitch() {
        LiveClaritySwitchDialog claritySwitchDialog = new LiveClaritySwitchDialog();
        claritySwitchDialog.setOnClaritySwitchListener(new LiveClaritySwitchDialog.ClaritySwitchListener() {
            @Override
            public void onClaritySwitch(LiveClarity clarity) {
                if (null != userBottomListener) {
                    userBottomListener.onClaritySelected(clarity);
                }
                selectClarity(clarity != null ? clarity.getClarity() : "");
            }
        });
        if (claritySwitchDialog.isAdded()) {
            return;
        }
        if (!ValueUtils.isEmptyCollection(clarityList)) {
            claritySwitchDialog.setClarity(clarityList);
            claritySwitchDialog.show(getContext());
        }
    }

    /**
     * Builds a fresh dialog on each call and passes it the room model and, when present,
     * clarityList; the share, gift and suspend callbacks do nothing here.
     */
    private void showToolMoreDialog() {
        LiveToolMoreDialog dialog = new LiveToolMoreDialog();
        dialog.setOnToolMoreInterface(new LiveToolMoreDialog.ToolMoreListener() {
            @Override
            public void onShare() {
            }

            @Override
            public void onGift() {
            }

            @Override
            public void onRefresh() {
                moreDialogShowing = false;
                if (null != userBottomListener) {
                    userBottomListener.onRefresh();
                }
                ToastUtil.showToastMessage("亲，10秒之后可继续刷新哦");
            }

            @Override
            public void onRecord() {
                moreDialogShowing = false;
                // The record entry opens the clarity picker, and the host learns the choice
                // through onClaritySelected.
                showClaritySwitch();
            }

            @Override
            public void onSuspendLive() {
            }

            @Override
            public void onComplain() {
                moreDialogShowing = false;
                // With an empty complaint URL this action only clears the flag.
                if (!TextUtils.isEmpty(complainUrl)) {
                    WWDZRouterJump.toWebH5(getContext(), complainUrl);
                }
            }

            @Override
            public void onNotifyFans() {
                moreDialogShowing = false;
                // The notify-fans action opens the chat with the room's user through
                // getGoodsDesBody.
                showGoodsDescription();
            }

            @Override
            public void onReport() {
                // The report confirmation needs a running activity; if the activity is gone or
                // finishing, the tap is ignored.
                Activity activity = ActivityUtil.findActivity(getContext());
                if (activity != null && !activity.isFinishing()) {
                    CommonDialog commonDialog = CommonDialog.newInstance();
                    commonDialog.setBodyText("若您在直播间内有卡顿等异常情况\n请上报帮忙我们快速改善问题");
                    commonDialog.setLeftButtonText("取消");
                    commonDialog.setRightButtonText("确认上报");
                    commonDialog.setRightClickListener(v1 -> reportUpload(v1));
                    commonDialog.showDialog(activity);
                }
            }
        });
        if (dialog.isAdded()) {
            return;
        }
        // roomModel comes from bindRoom and is still null if this dialog opens before binding.
        dialog.setRoomData(roomModel);
        if (!ValueUtils.isEmptyCollection(clarityList)) {
            dialog.setClarity(clarityList);
        }
        dialog.show(getContext());
    }

    private void reportUpload(View v1) {
        if (userBottomListener != null) {
            userBottomListener.onReportUpload();
        }
    }

    public void setToolMoreVisible(boolean b) {
        if (b) {
            if (toolMoreView != null) {
                toolMoreView.setVisibility(VISIBLE);
            }
        } else {
            if (toolMoreView != null) {
                toolMoreView.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns redPacketIcon, which is null only if the layout lacks that id.
     */
    public View getGoodsImageView() {
        return redPacketIcon != null ? redPacketIcon
                : null;
    }

    /**
     * Hands the link label to the manager, which then updates it; a null manager is ignored.
     */
    public void bindLinkManager(LiveAnchorLinkManager manager) {
        if (null != manager) {
            manager.setManageView(linkText);
        }
    }

    /**
     * Dispatches by view id. The share button forwards to shareIcon's click, so it runs
     * onShareClick and reaches topListener.share.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_live_room_diverge_switch:
                advanceDiverge();
                break;
            case R.id.image_live_room_share_btn:
                if (shareIcon != null) {
                    shareIcon.callOnClick();
                }
                break;
            case R.id.text_live_room_goods_des:
                showGoodsDescription();
                break;

            case R.id.text_live_room_goods_manage:
                onGoodsManagerClick();
                break;
            default:
                break;
        }
    }

    /**
     * Reads liveType, so bindRoom must come first. Zero or less hides the badge and resets the
     * label. For 9000 or 9001 a count of 3 becomes 商品管理(3); otherwise the badge shows 3.
     */
    public void setGoodsNumber(int value) {
        if (value <= 0) {
            goodsCountText.setVisibility(GONE);
            goodsManageText.setText("商品管理");
        } else {
            if (liveType == 9001 || liveType == 9000) {
                goodsManageText.setText("商品管理("+value+")");
            } else {
                goodsCountText.setText(String.valueOf(value));
                goodsCountText.setVisibility(VISIBLE);
            }
        }
    }

    public void setOnLiveTopInterface(LiveTopListener topListener) {
        this.topListener = topListener;
    }

    public void setOnLiveUserBottomInterface(LiveUserBottomListener bottomListener) {
        this.userBottomListener = bottomListener;
    }

    /**
     * Each call reapplies the recording Lottie asset, hides recordContainer, and shows
     * recordLayout with the time text. The layout is hidden again by hideRecordLayout or by a
     * successful stop.
     */
    public void setRecordTime(String time) {
        if (null != recordLottieView) {
            LottieLoader lottieLoader = LottieLoader.create();
            lottieLoader.setUrl("lottie/live_record.json");
            lottieLoader.applyTo(recordLottieView);
        }
        ViewUtils.setVisible(recordContainer, false);
        if (null != recordTimeText) {
            recordTimeText.setText(time);
            ViewUtils.setVisible(recordLayout, true);
        }
    }

    /**
     * Empty input, or a value not above zero, shows the plain packet icon and hides the price.
     * "NaN" also lands there, because !(NaN > 0) is true. An input of "12.5" shows the cash-bag
     * icon and "12.5元" plus "待使用" on a second line, in white. A non-numeric string makes
     * parseDouble throw NumberFormatException.
     */
    public void setRedPackagePrice(String redPackageCash) {
        if (null != redPacketIcon) {
            if (TextUtils.isEmpty(redPackageCash) || !(Double.parseDouble(redPackageCash) > 0)) {
                redPacketIcon.setImageResource(R.drawable.ic_hongbao);
                redPacketPriceText.setVisibility(View.GONE);
            } else {
                redPacketIcon.setImageResource(R.drawable.ic_live_cash_bag);
                if (null != redPacketPriceText) {
                    redPacketPriceText.setText(redPackageCash + "元\n待使用");
                    redPacketPriceText.setTextColor(Color.parseColor("#ffffff"));
                    redPacketPriceText.setVisibility(VISIBLE);
                }
            }
        }
    }

    // Cycles through the heart bitmaps, wrapping around after the last one.
    private void advanceDiverge() {
        // The reset happens before use, so with ten bitmaps the index runs 0 to 9 and the eleventh
        // tap resets 10 to 0; the value passed to startDiverge is the Integer that
        // BitmapDivergeProvider looks up.
        if (null != divergeBitmaps && divergeIndex == divergeBitmaps.size()) {
            divergeIndex = 0;
        }
        divergeView.startDiverge(divergeIndex);
        divergeIndex++;
    }

    private void onGoodsManagerClick() {
        if (null != topListener) {
            topListener.goodsManager();
        }
    }

    /**
     * Keeps only the first non-empty list; once clarityList has items, later calls are ignored, so
     * selection flags set on the stored items are kept.
     */
    public void setClarity(List<LiveClarity> items) {
        if (ValueUtils.isEmptyCollection(clarityList)) {
            this.clarityList = items;
        }
    }

    /**
     * Marks the item whose clarity equals the argument and clears the rest; if none matches, the
     * item with clarity "lud" is selected instead. With items ud and lud, passing "sd" leaves ud
     * false and lud true. Each item's clarity must be non-null, since equals is called on it.
     */
    public void selectClarity(String clarity) {
        if (!ValueUtils.isEmptyCollection(clarityList)) {
            LiveClarity hdClarity = null;
            boolean selected = false;
            for (LiveClarity item : clarityList) {
                if (item.getClarity().equals(clarity)) {
                    item.setSelected(true);
                    selected = true;
                } else {
                    item.setSelected(false);
                }
                if ("lud".equals(item.getClarity())) {
                    hdClarity = item;
                }
            }
            if (!selected && hdClarity != null) {
                hdClarity.setSelected(true);
            }
        }
    }

    /**
     * Maps the Integer index sent through startDiverge to a heart bitmap; an index outside 0 to 9
     * throws IndexOutOfBoundsException.
     */
    class BitmapDivergeProvider implements DivergeView.DivergeViewProvider {
        @Override
        public Bitmap getBitmap(Object input) {
            return null == divergeBitmaps ? null : divergeBitmaps.get((Integer) input);
        }
    }


    /**
     * Implemented by the host for the goods-manage label, share icon, confirmed record stop and
     * tool icon.
     */
    public interface LiveTopListener {
        void goodsManager();

        void share();

        void stopRecord();

        void tool();
    }

    /**
     * Implemented by the host for the red packet and user share icons, and for the refresh, report
     * upload and clarity choices made in the dialogs.
     */
    public interface LiveUserBottomListener {
        void share();

        void onRedPacketClick();

        void onRefresh();

        void onReportUpload();

        void onClaritySelected(LiveClarity item);
    }

    /**
     * Looks up the chat for imUserId and opens the message screen with a ChatInfo stored under
     * "bundle_key"; on error it only shows the returned message. A null imUserId is concatenated
     * as the text "null".
     */
    private void getGoodsDesBody() {
        IMBalanceUtils.fetchChatByShopUserId("" + imUserId, new IMApiCallback<BalanceChatModel>() {
            @Override
            public void onSuccess(BalanceChatModel data) {
                ChatInfo chatInfo = new ChatInfo(data.getChatId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_key", chatInfo);
                WWDZRouterJump.toMessageActivity(getContext(), bundle);
            }

            @Override
            public void onError(String errMsg) {
                ToastUtil.showToastMessage(errMsg);
            }
        });
    }

}
