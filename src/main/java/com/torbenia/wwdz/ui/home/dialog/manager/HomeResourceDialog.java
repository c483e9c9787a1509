/*
 * Shows a full-screen popup for one BannerModel, read from the "DATA" argument, and chooses from
 * the banner type which embedded view renders it. bindBanner hides the resource, lucky-card,
 * protocol and appraisal views, then binds one view and registers this dialog as that view's
 * listener. The dialog in turn forwards onBannerClick, onBannerChanged and onBannerSelected to the
 * listener given to setResourceListener. The DialogView methods handle showing, hiding,
 * visibility, tracking data and the onShow and onHide callbacks. Type "5" banners are made
 * non-cancelable and consume the back key, and their cancel action sends the user to the home
 * screen.
 */
package com.torbenia.wwdz.ui.home.dialog.manager;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.dialog.manager.DialogLifecycleCallback;
import com.torbenia.wwdz.dialog.manager.DialogView;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.view.ResourceDialogAppraisalView;
import com.torbenia.wwdz.view.ResourceDialogC2cShareView;
import com.torbenia.wwdz.view.ResourceDialogLuckyCardView;
import com.torbenia.wwdz.view.ResourceDialogProtocolContentView;
import com.torbenia.wwdz.view.ResourceDialogResourceView;
import com.torbenia.wwdz.view.dialog.BannerActionListener;

public class HomeResourceDialog extends BaseDialogFragment implements DialogView, BannerActionListener {
    /**
     * Set in initDialog and again in bindBanner. The back-key handler reads it, so it has to be
     * set before a back press.
     */
    private BannerModel banner;
    /**
     * Receiver of forwarded banner events. Each forward checks it for null, so events are dropped
     * when no listener is set.
     */
    private BannerActionListener listener;
    /**
     * These fields are filled by ButterKnife through HomeResourceDialog_ViewBinding.
     */
    @BindView(2131299893)
    ResourceDialogAppraisalView mResourceDialogAppraisalView;
    @BindView(2131299897)
    ResourceDialogResourceView mResourceDialogResourceView;
    @BindView(2131299895)
    ResourceDialogLuckyCardView mResourceDialogLuckyCardView;
    @BindView(2131299896)
    ResourceDialogProtocolContentView mResourceDialogProtocolView;
    @BindView(2131299894)
    ResourceDialogC2cShareView mResourceDialogC2cShareView;
    private DialogLifecycleCallback lifecycleCallback;

    @Override
    public void onBannerClick(BannerModel bannerModel) {
        // Pure forwarding: the embedded views call these methods on this dialog, which passes the
        // events on unchanged.
        if (listener != null) {
            listener.onBannerClick(bannerModel);
        }
    }

    @Override
    public void onBannerChanged(BannerModel bannerModel) {
        if (listener != null) {
            listener.onBannerChanged(bannerModel);
        }
    }

    @Override
    public void onBannerSelected(BannerModel bannerModel, int index) {
        if (listener != null) {
            listener.onBannerSelected(bannerModel, index);
        }
    }

    @Override
    protected Dialog createDialog() {
        // 设置宽度为屏宽、居中显示。
        Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialog);
        dialog.setContentView(R.layout.dialog_resource);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ViewUtil.getContentHeight();

        window.setAttributes(lp);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A single press delivers DOWN and then UP, both with repeat count 0, so both pass
                // this test. The ACTION_DOWN check below lets only DOWN reach onBannerChanged,
                // which gives one notification per press.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    // A protocol banner with content consumes the back key by returning true, so
                    // back cannot close it.
                    if ("5".equals(banner.getType()) && ValueUtils.isNotEmptyCollection(banner.getProtocolContent())) {
                        return true;
                    }
                    if (listener != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                        listener.onBannerChanged(banner);
                    }
                }
                // Returning false lets the dialog handle back as usual once the listener has been
                // told.
                return false;
            }
        });
        return dialog;
    }

    @Override
    public boolean isSync() {
        return true;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            this.banner = (BannerModel)this.getArguments().getSerializable("DATA");
        }

        this.bindBanner(this.banner);
    }

    @Override
    public void hideDialog() {
        try {
            this.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isDialogShowing() {
        return this.getDialog() != null && this.getDialog().isShowing();
    }

    public void setResourceListener(BannerActionListener listener) {
        this.listener = listener;
    }

    public void bindBanner(@NonNull BannerModel banner) {
        // The whole body runs inside a try, so a failure in any view's bind is printed, and onShow
        // is then not sent.
        try {
            this.banner = banner;
            this.mResourceDialogResourceView.setVisibility(View.GONE);
            this.mResourceDialogLuckyCardView.setVisibility(View.GONE);
            this.mResourceDialogProtocolView.setVisibility(View.GONE);
            this.mResourceDialogAppraisalView.setVisibility(View.GONE);
            // Types 0, 1 and 2 need an image. Without one, the listener gets onBannerChanged and
            // the method returns before onShow, leaving the four views above hidden.
            if (("0".equals(banner.getType()) || "1".equals(banner.getType()) || "2".equals(banner.getType())) && banner.getImg() == null) {
                if (this.listener != null) {
                    this.listener.onBannerChanged(banner);
                }

                return;
            }

            if ("3".equals(banner.getType())) {
                // Each card action captures the passed view. The first two share it as a bitmap
                // through WxShareUtil with different share values, and the third saves it with a
                // toast. Each action reports a share with its own channel name, but only while the
                // fragment still has an activity.
                this.mResourceDialogLuckyCardView.setActionListener(new ResourceDialogLuckyCardView.CardActionListener() {
                    @Override
                    public void onFirstAction(View view) {
                        Bitmap bitmap = ImageUtils.createViewBitmap(view);
                        WxShareUtil.getInstance(getContext()).shareImage(bitmap, 1);
                        if (getActivity() != null ) {
                            TrackUtil.get().report().uploadShareInfo(getActivity(), BaseUrls.getShareChannelName(102), "");
                        }
                    }

                    @Override
                    public void onSecondAction(View view) {
                        Bitmap bitmap = ImageUtils.createViewBitmap(view);
                        WxShareUtil.getInstance(getContext()).shareImage(bitmap, 0);
                        if (getActivity() != null) {
                            TrackUtil.get().report().uploadShareInfo(getActivity(), BaseUrls.getShareChannelName(101), "");
                        }
                    }

                    @Override
                    public void onThirdAction(View view) {
                        if (getActivity() != null){
                            ImageUtils.saveViewAsImageWithToast(getActivity(),view,true);
                            TrackUtil.get().report().uploadShareInfo(getActivity(), BaseUrls.getShareChannelName(103), "");
                        }
                    }
                });
                this.mResourceDialogLuckyCardView.bind(banner);
                this.mResourceDialogLuckyCardView.setDialogListener(this);
            } else if ("5".equals(banner.getType())) {
                // Non-cancelable plus the consumed back key leaves closing to the protocol view's
                // own actions.
                this.setCancelable(false);
                mResourceDialogProtocolView.bind(banner);
                this.mResourceDialogProtocolView.setDialogListener(this);
                // Declining the protocol starts the launcher home intent, which moves the user to
                // the home screen.
                mResourceDialogProtocolView.setProtocolListener((ResourceDialogProtocolContentView.ProtocolCancelListener) () -> {
                    Intent home = new Intent();
                    home.setAction(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                });
            } else if("7".equals(banner.getType())){
                mResourceDialogAppraisalView.showBanner(banner);
                mResourceDialogAppraisalView.setResourceListener(this);
            } else if("9".equals(banner.getType())){
                mResourceDialogC2cShareView.showBanner(banner);
                mResourceDialogC2cShareView.setResourceListener(this);
            } else {
                this.mResourceDialogResourceView.bind(banner);
                this.mResourceDialogResourceView.setResourceListener(this);
            }

            // onShow is reported only after a content view has been bound.
            if (lifecycleCallback != null) {
                lifecycleCallback.onShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean isFuCardEnabled() {
        // True only when the config bean and its getAndroidAb() result both exist and getFuCard
        // equals "1". The result picks the label for the no-reminding button below.
        return ConfigUtil.getInstance().getConfigBean() != null
                && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null
                && ("1").equals(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getFuCard());
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isDismiss) {
        // A fresh object is built on each call, copying the title, jump URL, image URL and trace
        // info from the banner when they are present.
        TrackDialogData trackDialogData = new TrackDialogData();
        if (this.banner != null) {
            trackDialogData.setTitle(this.banner.getTitle());
            trackDialogData.setJumpUrl(this.banner.getJumpUrl());
            if (this.banner.getImg() != null) {
                trackDialogData.setImageUrl(this.banner.getImg().getUrl());
            }
            if (!TextUtils.isEmpty(this.banner.getAgentTraceInfo_())) {
                trackDialogData.setAgentTraceInfo_(this.banner.getAgentTraceInfo_());
            }
            // 类型7的弹窗是新人估价承接弹窗 没有title时需要设置一下
            if(("7").equals(this.banner.getType()) && TextUtils.isEmpty(trackDialogData.getTitle())){
                trackDialogData.setTitle("新人估价承接弹窗");
            }
        }

        // Names each known button id for tracking, then binds the names against the view passed
        // in.
        trackDialogData.bindButtonName(R.id.bt_card,"关闭")
                .bindButtonName(R.id.btn_cancel,"关闭")
                .bindButtonName(R.id.tv_resource_confirm,"确认")
                .bindButtonName(R.id.tv_share_wxqq,"微信好友")
                .bindButtonName(R.id.tv_share_wx,"朋友圈")
                .bindButtonName(R.id.tv_save_pic,"保存图片")
                .bindButtonName(R.id.tv_no_reminding, isFuCardEnabled() ? "不在首页弹出" : "不再提示")
                .bindButtonName(2131298339,"左上角关闭")
                .bindButtonName(R.id.bt_item_confirm,"确认关闭")
                .bindButtonName(R.id.bt_item_cancel,"考虑一下")
                .bindButtonName(R.id.iv_image,"我有宝物立即估价")
                .bindButtonName(R.id.ll_protocol_close,"暂无宝物，领取新人福利")
                .toBind(view);
        return trackDialogData;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onHide is sent on every dismissal, even when bindBanner returned before sending onShow.
        super.onDismiss(dialog);

        if (lifecycleCallback != null) {
            lifecycleCallback.onHide();
        }
    }

    @Override
    public void setDialogLifecycleCallback(DialogLifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public void showDialog(Context context) {
        // The steps are the same as in HomeOpenMessageNoticeDialog.showDialog: cast to
        // FragmentActivity, skip a destroyed manager, remove an earlier attachment first, then add
        // under a tag built from hashCode, committing synchronously on versions newer than N.
        try {
            FragmentActivity act = (FragmentActivity)context;

            FragmentManager fm = act.getFragmentManager();

            if (fm.isDestroyed()) {
                return;
            }

            FragmentTransaction ft = fm.beginTransaction();
            if (this.isAdded() || fm.findFragmentByTag("HomeResourceDialog#" + this.hashCode()) != null) {
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
                    ft.remove(this).commitNowAllowingStateLoss();
                } else {
                    ft.remove(this).commitAllowingStateLoss();
                }
                ft = fm.beginTransaction();
            }

            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
                ft.add(this, "HomeResourceDialog#" + this.hashCode()).commitNowAllowingStateLoss();
            } else {
                ft.add(this, "HomeResourceDialog#" + this.hashCode()).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }
}
