/*
 * Displays an appraisal report card centred on screen and lets the user save it as an image or
 * share it. initViews reads the appraisal ID and type from the arguments, registers for EventBus
 * events and requests the share record. On success, showRecord draws the record and shareAppraisal
 * passes it to the inherited shareWithDefaultType. The onShareSuccess override feeds
 * onQrCodeLoaded, which sets initSuccess and loads the QR image; save and share clicks do nothing
 * until that flag is set. An event with code 1018 shares again using the stored record's appraisal
 * ID.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.appraisal.service.AppraisalService;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.live.identifylive.model.IdentifyRecord;
import com.torbenia.wwdz.ui.share.ShareBaseDialog;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppraiseReportDialog extends ShareBaseDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.reportWrap)
    View reportWrap;
    @BindView(R.id.iconReportResult)
    ImageView iconReportResult;
    @BindView(R.id.btnSavePic)
    TextView btnSavePic;
    @BindView(R.id.btnShare)
    TextView btnShare;
    @BindView(R.id.ivAnchorHead)
    ImageView ivAnchorHead;
    @BindView(R.id.tvAnchorName)
    TextView tvAnchorName;
    @BindView(R.id.ivAppraiseObject)
    ImageView ivAppraiseObject;
    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvAppraiseDesc)
    TextView tvAppraiseDesc;
    @BindView(R.id.tvAppraiseComment)
    TextView tvAppraiseComment;
    @BindView(R.id.tvAppraiseTime)
    TextView tvAppraiseTime;
    @BindView(R.id.ivQrcode)
    ImageView ivQrcode;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    /**
     * Read from the arguments in initViews and sent as appraisalId in the share request.
     */
    private String appraiseId = "";
    /**
     * Becomes true only in onQrCodeLoaded after a response with code 1001 and non-empty data. It
     * gates both the save and share buttons.
     */
    private boolean initSuccess = false;
    private String qrCode = "";
    private int type;
    /**
     * Set when getAppraisalShare succeeds; it stays null until then and is read by handleEvent.
     */
    private IdentifyRecord record;

    /**
     * 显示数据
     */
    private void showRecord(IdentifyRecord identifyRecord) {
        if (identifyRecord == null) {
            return;
        }
        // Images are only requested while the host activity is alive; the text fields below are
        // set either way.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            ImageLoader.RequestBuilder appraisalReq = ImageLoader.RequestBuilder.fromContextUrl(getContext(), identifyRecord.getAppraisalImg());
            // The appraised object's image skips the memory cache and shows placeholder and error
            // drawables. The two avatars below load without animation and with no placeholder or
            // error image.
            appraisalReq.setSkipMemoryCache(true);
            appraisalReq.setPlaceholderRes(R.drawable.place_holder);
            appraisalReq.setErrorRes(R.drawable.image_error);
            ImageLoader.load(appraisalReq.build(), ivAppraiseObject);
            ImageLoader.RequestBuilder anchorReq = ImageLoader.RequestBuilder.fromContextUrl(getContext(), identifyRecord.getAnchorAvatar());
            anchorReq.setDontAnimate(true);
            anchorReq.clearPlaceholderAndError();
            ImageLoader.load(anchorReq.build(), ivAnchorHead);
            ImageLoader.RequestBuilder userReq = ImageLoader.RequestBuilder.fromContextUrl(getContext(), identifyRecord.getAvatar());
            userReq.setDontAnimate(true);
            userReq.clearPlaceholderAndError();
            ImageLoader.load(userReq.build(), ivUserHead);
        }
        // Status 3 shows the wait icon, 1 the no icon and 2 the yes icon; any other value leaves
        // the icon as the layout set it.
        switch (identifyRecord.getAppraisalStatus()) {
            case 3:
                iconReportResult.setImageResource(R.drawable.ic_report_wait);
                break;
            case 1:
                iconReportResult.setImageResource(R.drawable.ic_report_no);
                break;
            case 2:
                iconReportResult.setImageResource(R.drawable.ic_report_yes);
                break;
            default:
                break;
        }
        tvAnchorName.setText(identifyRecord.getAnchorUserName());
        tvUserName.setText(identifyRecord.getUserName());
        tvAppraiseDesc.setText(identifyRecord.getAppraisalDesc());
        tvAppraiseComment.setText(identifyRecord.getAppraisalComment());
        // appraisalTime arrives as text, so parseLongSafe converts it to a long before it is
        // formatted as year-month-day hours:minutes.
        tvAppraiseTime.setText(WwdzDateUtils.formatTimestamp(ValueUtils.parseLongSafe(identifyRecord.getAppraisalTime()), "yyyy-MM-dd HH:mm"));
        showPrice(identifyRecord.getAppraisalPrice());
    }

    private void initListener() {
        btnSavePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!initSuccess) {
                    return;
                }
                String path = ImageUtils.saveViewAsImage(getActivity(), reportWrap);
                // 通知图库更新
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(path))));
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isFastClick()) {
                    return;
                }
                if (!initSuccess) {
                    return;
                }
                // Reports the share with the inherited shareUrl, then shares the rendered card
                // image.
                AppraiseReportDialog.this.reportShareInfo(102, shareUrl, "");
                shareReportImage();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs once from initViews, after the click listeners are attached.
        adjustReportMargins();
    }

    /**
     * Shorthand for createWithType with type 2.
     */
    public static AppraiseReportDialog createForAppraisal(String appraisalId) {
        return AppraiseReportDialog.createWithType(appraisalId, 2);
    }

    public static AppraiseReportDialog createWithType(String appraisalId, int type) {
        AppraiseReportDialog appraiseReportDialog = new AppraiseReportDialog();
        Bundle bundle = new Bundle();
        // The ID is stored with putSerializable but read back in initViews with getString, which
        // returns it because the value is a String.
        bundle.putSerializable("appraise_id", appraisalId);
        bundle.putInt("type", type);
        appraiseReportDialog.setArguments(bundle);
        return appraiseReportDialog;
    }

    private void onQrCodeLoaded(ResponseData<String> responseData) {
        // Requires both a code of 1001 and non-empty data; otherwise initSuccess stays false and
        // the save and share buttons stay inert.
        if (responseData.getCode() != 1001 || TextUtils.isEmpty(responseData.getData())) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        qrCode = responseData.getData();
        initSuccess = true;
        // ivQrcode and the activity are checked again because the response can arrive after the
        // views or the activity are gone.
        if (ivQrcode != null && getActivity() != null && !getActivity().isDestroyed()) {
            ImageLoader.RequestBuilder qrReq = ImageLoader.RequestBuilder.fromContextUrl(getActivity(), qrCode);
            qrReq.setSkipMemoryCache(true);
            qrReq.setPlaceholderRes(R.drawable.place_holder);
            qrReq.setErrorRes(R.drawable.image_error);
            ImageLoader.load(qrReq.build(), ivQrcode);
        }
    }

    /**
     * Draws reportWrap into a bitmap, passes it through ImageUtils.identityBitmap, then hands it
     * to WxShareUtil.shareImage.
     */
    private void shareReportImage() {
        WxShareUtil instance = WxShareUtil.getInstance(getActivity());
        Bitmap viewBmp = ImageUtils.drawViewToBitmap(reportWrap);
        ImageUtils.identityBitmap(viewBmp);
        instance.shareImage(viewBmp, 1);
    }

    private void shareAppraisal(IdentifyRecord identifyRecord) {
        if (identifyRecord == null) {
            return;
        }
        // Defaults to "0" and is replaced by the config's otherShareImageType only when both the
        // config bean and its getAndroidAb() value are present.
        String imgUrlType = "0";
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
        if (configBean != null) {
            if (configBean.getAndroidAb() != null) {
                imgUrlType = configBean.getAndroidAb().getOtherShareImageType();
            }
        }
        // The last argument prefixes the page path with src=, so a page path of pages/report
        // becomes src=pages/report.
        shareWithDefaultType(identifyRecord.getAppraisalDesc(),
                identifyRecord.getPagePath(), identifyRecord.getAppraisalImg(), imgUrlType,
                identifyRecord.getMiniPagePath(), "src=" + identifyRecord.getPagePath());
    }

    /**
     * Routes the success hook to onQrCodeLoaded, so the response data is used as the QR image URL.
     */
    @Override
    protected void onShareSuccess(ResponseData<String> responseData) {
        onQrCodeLoaded(responseData);
    }

    @Override
    protected void onShareFailure(String message) {
        ToastUtil.showToastMessage(message);
    }

    /**
     * An empty or null price hides the price text and switches the card background to
     * bg_corner_50_with_price. A non-empty price is shown as given.
     */
    private void showPrice(String priceStr) {
        if (TextUtils.isEmpty(priceStr)) {
            tvPrice.setVisibility(View.GONE);
            reportWrap.setBackgroundResource(R.drawable.bg_corner_50_with_price);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(priceStr);
        }
    }

    private void adjustReportMargins() {
        // The cast requires reportWrap's layout params to be LinearLayout params. Both side
        // margins are set to 17dp converted to pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) reportWrap.getLayoutParams();
        layoutParams.leftMargin = CommonUtil.dp2px(17);
        layoutParams.rightMargin = CommonUtil.dp2px(17);
        reportWrap.setLayoutParams(layoutParams);
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_appraise_report);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The report is centred and full width, and touches outside it do not cancel it.
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        return dialog;
    }

    /**
     * Runs on the main thread. Code 1018 shares again through shareWithItem using the loaded
     * record. If the event arrives before the record has loaded, the resulting exception is caught
     * and only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage eventMessage) {
        try {
            switch (eventMessage.getCode()) {
                case 1018:
                    shareWithItem(1, "appraisal_report", record.getAppraisalId());

                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            LogConfig.logInfo(AppraiseReportDialog.class.getSimpleName() + e.getMessage());
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        appraiseId = bundle.getString("appraise_id");
        type = bundle.getInt("type");
        // Registered here and unregistered in onDestroy, so events are received from setup until
        // destruction.
        EventBusUtils.register(this);
        initListener();
        Map<String, String> map = new HashMap<>();
        map.put("appraisalId", appraiseId);
        // The numeric type from the arguments is sent as a string; for example, 2 becomes "2".
        map.put("appraisalType", String.valueOf(type));
        WwdzNet.getInstance()
                .createService(AppraisalService.class)
                .getAppraisalShare(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<IdentifyRecord>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<IdentifyRecord> response) {
                        if (response != null && ValueUtils.isNotEmptyText(response.getMessage())) {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IdentifyRecord> identifyRecordWwdzNetResponse) {
                        // A response without data leaves record null and skips both drawing the
                        // card and the share setup.
                        if (identifyRecordWwdzNetResponse == null || identifyRecordWwdzNetResponse.getData() == null) {
                            return;
                        }
                        // Stored before drawing so that handleEvent can use it; shareAppraisal
                        // then passes the record's fields to shareWithDefaultType.
                        record = identifyRecordWwdzNetResponse.getData();
                        showRecord(record);
                        shareAppraisal(record);

                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
