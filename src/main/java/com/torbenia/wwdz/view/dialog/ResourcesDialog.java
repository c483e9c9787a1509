/*
 * Full-screen dialog fragment that shows one BannerModel at a time. It picks one of four child
 * views by the banner's type string: "3" uses the card view with three share and save actions, "5"
 * the protocol view, "7" the appraisal view, and any other type the generic resource view. The
 * banner arrives in the "DATA" argument and is shown from initDialog, and showBanner may later be
 * called again to replace it in place. Clicks, changes and selections from the child views come
 * back through BannerActionListener and are forwarded unchanged to the one outside listener set
 * with setListener. makeTrackData maps button ids to names for the tracker.
 */
package com.torbenia.wwdz.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.view.ResourceDialogAppraisalView;
import com.torbenia.wwdz.view.ResourceDialogLuckyCardView;
import com.torbenia.wwdz.view.ResourceDialogProtocolContentView;
import com.torbenia.wwdz.view.ResourceDialogResourceView;

public class ResourcesDialog extends BaseDialogFragment implements BannerActionListener {
    @BindView(R.id.resource_dialog_resource_view)
    ResourceDialogResourceView mResourceDialogResourceView;
    @BindView(R.id.resource_dialog_luckycard_view)
    ResourceDialogLuckyCardView mResourceDialogLuckyCardView;
    @BindView(R.id.resource_dialog_protocol_view)
    ResourceDialogProtocolContentView mResourceDialogProtocolView;
    @BindView(R.id.resource_dialog_appraisal_view)
    ResourceDialogAppraisalView mResourceDialogAppraisalView;

    /**
     * The banner now displayed. It is set from the arguments, replaced by each showBanner call,
     * and read by the back-key handler and makeTrackData.
     */
    private BannerModel banner;
    /**
     * The single receiver of forwarded events; while it is null, every forwarded event is dropped.
     */
    private BannerActionListener listener;

    @Override
    public void onBannerClick(BannerModel banner) {
        if (listener != null) {
            listener.onBannerClick(banner);
        }
    }

    /**
     * 福卡开关
     */
    private boolean isFuCardEnabled() {
        // Reads the config held by ConfigUtil on each call; a null at any step yields false, and
        // only the exact string "1" enables it. The result picks the label of the cb_confirm
        // button in makeTrackData.
        return ConfigUtil.getInstance().getConfigBean() != null &&
                ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null &&
                "1".equals(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getFuCard());
    }

    @Override
    public void onBannerChanged(BannerModel banner) {
        if (listener != null) {
            listener.onBannerChanged(banner);
        }
    }

    @Override
    public void onBannerSelected(BannerModel banner, int selectedIndex) {
        if (listener != null) {
            listener.onBannerSelected(banner, selectedIndex);
        }
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), 2131886096);
        dialog.setContentView(2131493452);
        // Touches outside the window do not dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);

        // Centres the window and stretches it to fill the screen in both directions.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first event of a back press is handled; repeats from holding the key
                // fall through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    // A type "5" banner with protocol content consumes the back key, so it cannot
                    // be left this way; this pairs with setCancelable(false) in showBanner.
                    if ("5".equals(banner.getType()) && ValueUtils.isNotEmptyCollection(banner.getProtocolContent())) {
                        return true;
                    }

                    // Otherwise the down event asks the listener to move to the next banner, and
                    // returning false leaves the key to the dialog's default handling.
                    if (listener != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                        listener.onBannerChanged(banner);
                    }
                }

                return false;
            }
        });

        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The key "DATA" matches the one ResourcesDialogUtil.showDialog uses when it builds
            // the arguments.
            banner = (BannerModel) getArguments().getSerializable("DATA");
        }

        showBanner(banner);
    }

    /**
     * 设置对外监听器
     */
    public void setListener(BannerActionListener listener) {
        this.listener = listener;
    }

    /**
     * 展示Resource
     */
    public void showBanner(BannerModel banner) {
        this.banner = banner;

        // All four child views are hidden first, so when the dialog is reused for the next banner
        // only the view for the new type stays visible.
        mResourceDialogResourceView.setVisibility(View.GONE);
        mResourceDialogLuckyCardView.setVisibility(View.GONE);
        mResourceDialogProtocolView.setVisibility(View.GONE);
        mResourceDialogAppraisalView.setVisibility(View.GONE);

        // 旧类型banner没有图片时跳过，等同于点击关闭
        if (("0".equals(banner.getType()) || "1".equals(banner.getType()) || "2".equals(banner.getType())) && banner.getImg() == null) {
            if (listener != null) {
                listener.onBannerChanged(banner);
            }
            // Returning here leaves every child view hidden.
            return;
        }

        // Type "3": the three card actions are saving as an image, sharing to channel 0 and
        // sharing to channel 1, each followed by a share report with its own channel code.
        if ("3".equals(banner.getType())) {
            mResourceDialogLuckyCardView.setActionListener(new ResourceDialogLuckyCardView.CardActionListener() {
                @Override
                public void onThirdAction(View target) {
                    // Saving needs a live activity; without one nothing is saved or reported.
                    if (getActivity() != null) {
                        ImageUtils.saveViewAsImageWithToast(getActivity(), target, true);

                        // 分享到保存埋点
                        TrackUtil.get().report().uploadShareInfo(getActivity(), BaseUrls.getShareChannelName(103), "");
                    }
                }

                @Override
                public void onSecondAction(View target) {
                    // The view is drawn into a bitmap first, so the shared image matches what is
                    // on screen.
                    Bitmap bitmap = ImageUtils.drawViewToBitmap(target);

                    WxShareUtil.getInstance(getContext()).shareImage(bitmap, 0);

                    // 分享到朋友圈
                    if (getActivity() != null) {
                        TrackUtil.get().report().uploadShareInfo(getActivity(), BaseUrls.getShareChannelName(101), "");
                    }
                }

                @Override
                public void onFirstAction(View target) {
                    Bitmap bitmap = ImageUtils.drawViewToBitmap(target);
                    WxShareUtil.getInstance(getContext()).shareImage(bitmap, 1);

                    // 分享到微信好友
                    if (getActivity() != null) {
                        TrackUtil.get().report().uploadShareInfo(getActivity(), BaseUrls.getShareChannelName(102), "");
                    }
                }
            });

            mResourceDialogLuckyCardView.bind(banner);
            // Routes card events back through this dialog's BannerActionListener methods and on to
            // the outside listener.
            mResourceDialogLuckyCardView.setDialogListener(this);
        } else if ("5".equals(banner.getType())) {
            // Type "5" makes the dialog not cancelable; together with the back-key check in
            // createDialog, the protocol can only be answered through its own buttons.
            setCancelable(false);

            mResourceDialogProtocolView.bind(banner);
            mResourceDialogProtocolView.setDialogListener(this);
            mResourceDialogProtocolView.setProtocolListener(new ResourceDialogProtocolContentView.ProtocolCancelListener() {
                @Override
                public void onCancel() {
                   // 协议取消了，则直接退到手机主页面
                    Intent intent = new Intent();
                    // An ACTION_MAIN intent with CATEGORY_HOME brings up the launcher.
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                }
            });
        } else if ("7".equals(banner.getType())){
            // Type "7" uses showBanner instead of bind and registers through setResourceListener.
            mResourceDialogAppraisalView.showBanner(banner);
            mResourceDialogAppraisalView.setResourceListener(this);
        } else {
            // Any type not matched above, including "0" to "2" when an image is present, falls
            // through to the generic resource view.
            mResourceDialogResourceView.bind(banner);
            mResourceDialogResourceView.setResourceListener(this);
        }
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isNoBindEvent) {
        // A new tracking record is built on each call; with a null banner only the button names
        // are filled in.
        TrackDialogData trackDialogData = new TrackDialogData();

        if (banner != null) {
            trackDialogData.setTitle(banner.getTitle());
            trackDialogData.setJumpUrl(banner.getJumpUrl());

            if (banner.getImg() != null) {
                trackDialogData.setImageUrl(banner.getImg().getUrl());
            }

            if (!TextUtils.isEmpty(banner.getAgentTraceInfo_())) {
                trackDialogData.setAgentTraceInfo_(banner.getAgentTraceInfo_());
            }

            // Appraisal banners without a title get a fixed title, so their events are still
            // labelled.
            if ("7".equals(banner.getType()) && TextUtils.isEmpty(trackDialogData.getTitle())) {
                trackDialogData.setTitle("新人估价承接弹窗");
            }
        }

        // Ids from every child view are listed whichever one is visible, and toBind applies the
        // names to the given view.
        trackDialogData.bindButtonName(R.id.btn_resource_confirm, "关闭")
                .bindButtonName(R.id.iv_resource_close, "关闭")
                .bindButtonName(R.id.iv_resource, "确认")
                .bindButtonName(R.id.ll_share_weixin, "微信好友")
                .bindButtonName(R.id.ll_share_friends, "朋友圈")
                .bindButtonName(R.id.ll_share_save, "保存图片")
                .bindButtonName(R.id.cb_confirm, isFuCardEnabled() ? "不在首页弹出" : "不再提示")
                .bindButtonName(R.id.iv_close, "左上角关闭")
                .bindButtonName(R.id.btn_dialog_close, "确认关闭")
                .bindButtonName(R.id.iv_protocol_cancel, "考虑一下")
                .bindButtonName(R.id.iv_image, "我有宝物立即估价")
                .bindButtonName(R.id.iv_btn_appraisal, "暂无宝物，领取新人福利")
                .toBind(view);

        return trackDialogData;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean isSync() {
        return true;
    }
}
