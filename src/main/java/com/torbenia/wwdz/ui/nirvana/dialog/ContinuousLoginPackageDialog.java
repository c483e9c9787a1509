/*
 * Shows a login-gift popup whose layout depends on the step index of a HomeClockInPopBean passed
 * in through setMode. Steps 1 and 2 show a content image, a reminder toggle with its tip, and a
 * content button. Step 3 instead shows an image inset by 51 dp on each side and a separate button.
 * The toggle flips local state at once and then asks the server to change the reserve-notice
 * status, rolling back the state and icon on failure. Either action button opens the bean's jump
 * URL, reports true to the close listener and closes, while the close icon reports false.
 */
package com.torbenia.wwdz.ui.nirvana.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.nirvana.model.bean.HomeClockInPopBean;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import com.torbenia.wwdz.util.StringUtil;

public class ContinuousLoginPackageDialog extends WwdzBaseTipsDialog {
    public static final String TAG = "ContinuousLoginPackageDialog";

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_content)
    ImageView mIvContent;
    @BindView(R.id.iv_content_btn)
    View mIvContentBtn;
    @BindView(R.id.iv_three_btn)
    ImageView mIvThreeBtn;
    @BindView(R.id.iv_choose)
    ImageView mIvChoose;
    @BindView(R.id.tv_choose_tip)
    TextView mIvChooseTips;

    /**
     * Kept from the constructor and used for the dialog width, for opening jump URLs and as the
     * observer's context.
     */
    private Context mContext;
    /**
     * Holds the current reminder state; initView replaces the true default with the bean's
     * reserve-notice flag.
     */
    private boolean isSelect = true;
    private HomeClockInPopBean clockInPopBean;
    private DialogCloseListener dialogCloseListener;

    /**
     * onClose receives true when an action button opened the jump URL and false when the close
     * icon was used.
     */
    public interface DialogCloseListener {
        void onClose(boolean isReceivePackage);
    }

    public ContinuousLoginPackageDialog(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_continuous_login_package;
    }

    @Override
    protected int getDialogWidth() {
        // The full display width in pixels, so the dialog spans the screen.
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected int getDialogHeight() {
        return ViewUtil.getContentHeight();
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected boolean canDismissOutSide() {
        return false;
    }

    @Override
    public void initView() {
        // clockInPopBean is dereferenced here without a check, so setMode must have been called
        // before initView runs.
        isSelect = clockInPopBean.isReserveNotice();
        mIvChoose.setImageResource(isSelect ? R.drawable.px_16_16 : R.drawable.px_8_12);
        // The close icon reports false before closing, which lets the listener tell a plain close
        // from an action-button exit.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCloseListener != null) {
                    dialogCloseListener.onClose(false);
                }
                close();
            }
        });
        // The toggle exposure is reported only for steps 1 and 2, the only steps where the switch
        // below leaves the toggle visible.
        if (clockInPopBean != null && (clockInPopBean.getStepIndex() == 1 || clockInPopBean.getStepIndex() == 2)) {
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("预约提醒");
            trackViewData.setContent("第" + clockInPopBean.getStepIndex() + "日登录");
            TrackUtil.get().report().uploadElementShow(mIvChoose, trackViewData);
        }

        mIvChooseTips.setOnClickListener(this::onTipsClick);
        mIvChoose.setOnClickListener(this::onChooseClick);
        mIvContentBtn.setOnClickListener(this::onContentBtnClick);
        mIvThreeBtn.setOnClickListener(this::onThreeBtnClick);
        
        // Step indexes other than 1 to 3 hit the default branch and keep the visibilities from the
        // layout file.
        switch (clockInPopBean.getStepIndex()) {
            case 1 :
                mIvContent.setImageResource(R.drawable.px_148_189);
                mIvChoose.setVisibility(View.VISIBLE);
                mIvChooseTips.setVisibility(View.VISIBLE);
                mIvContentBtn.setVisibility(View.VISIBLE);
                break;
            case 2 :
                mIvContent.setImageResource(R.drawable.px_307_189);
                mIvChoose.setVisibility(View.VISIBLE);
                mIvChooseTips.setVisibility(View.VISIBLE);
                mIvContentBtn.setVisibility(View.VISIBLE);
                break;
            case 3 :
                mIvContent.setImageResource(R.drawable.px_259_190);
                // Step 3 insets the content image and swaps the action button: mIvThreeBtn is
                // shown, while mIvContentBtn and the toggle with its tip are hidden.
                ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) mIvContent.getLayoutParams();
                contentParams.leftMargin = ViewUtil.dpToPx(51.0F);
                contentParams.rightMargin = ViewUtil.dpToPx(51.0F);
                mIvContent.setLayoutParams(contentParams);
                mIvThreeBtn.setVisibility(View.VISIBLE);
                mIvContentBtn.setVisibility(View.GONE);
                mIvChoose.setVisibility(View.GONE);
                mIvChooseTips.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Tapping the tip text and tapping the toggle icon both flip the reminder through the same
     * path.
     */
    private void onTipsClick(View v) {
        requestChooseResult();
    }

    private void onChooseClick(View v) {
        requestChooseResult();
    }

    /**
     * An empty jump URL makes the tap a no-op: the dialog stays open and the listener is not told.
     * onThreeBtnClick follows the same path for the step 3 button.
     */
    private void onContentBtnClick(View v) {
        if (StringUtil.isEmpty(clockInPopBean.getButtonJumpUrl())) {
            return;
        }
        SchemeUtil.openUrl(mContext, clockInPopBean.getButtonJumpUrl());
        if (dialogCloseListener != null) {
            dialogCloseListener.onClose(true);
        }
        close();
    }

    private void onThreeBtnClick(View v) {
        if (StringUtil.isEmpty(clockInPopBean.getButtonJumpUrl())) {
            return;
        }
        SchemeUtil.openUrl(mContext, clockInPopBean.getButtonJumpUrl());
        if (dialogCloseListener != null) {
            dialogCloseListener.onClose(true);
        }
        close();
    }

    /**
     * The tracked choose value is the new state: "0" when turning the reminder off, "1" when
     * turning it on. The icon, the toast and isSelect all change before the request is sent.
     * A failed request restores the icon and isSelect. The request carries no state, so each tap issues
     * exactly one call.
     */
    private void requestChooseResult() {
        // Branches on the state before the tap. Each branch reports the click with the same button
        // name and content used for the exposure in initView, so click and exposure events line
        // up.
        if (isSelect) {
            if (clockInPopBean != null) {
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName("预约提醒");
                trackViewData.setContent("第" + clockInPopBean.getStepIndex() + "日登录");
                trackViewData.setChoose("0");
                TrackUtil.get().report().uploadElementClick(mIvChoose, trackViewData);
            }
            mIvChoose.setImageResource(R.drawable.px_8_12);
            ToastUtil.showToastMessage("记得登录APP 领取礼包哦～");
        } else {
            if (clockInPopBean != null) {
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName("预约提醒");
                trackViewData.setContent("第" + clockInPopBean.getStepIndex() + "日登录");
                trackViewData.setChoose("1");
                TrackUtil.get().report().uploadElementClick(mIvChoose, trackViewData);
            }
            mIvChoose.setImageResource(R.drawable.px_16_16);
            ToastUtil.showToastMessage("预约成功，到点提示您～");
        }
        // The flip happens before the request so the UI responds at once, which is why onSuccess
        // has nothing left to do.
        isSelect = !isSelect;
        WwdzNet.getInstance().createService(VIPSelectedService.class)
                .changeReserveNoticeStatus()
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {
                        // View.post runs the rollback on the UI thread whatever thread onFailure
                        // is called on. It flips isSelect back and redraws the icon from it.
                        mIvChoose.post(() -> {
                            isSelect = !isSelect;
                            mIvChoose.setImageResource(isSelect ? R.drawable.px_16_16 : R.drawable.px_8_12);
                        });
                    }
                });
    }

    /**
     * Must be called before the dialog's view is set up, because initView and the button handlers
     * read this bean.
     */
    public void setMode(HomeClockInPopBean clockInPopBean) {
        this.clockInPopBean = clockInPopBean;
    }
    @Override
    public TrackDialogData makeTrackData(View rootView, boolean b) {
        TrackDialogData trackData = new TrackDialogData();
        trackData.setTitle("3日礼包");
        if (clockInPopBean != null) {
            trackData.setContent("第" + clockInPopBean.getStepIndex() + "日登录");
            String buttonName = "";
            clockInPopBean.setButtonJumpUrl(clockInPopBean.getButtonJumpUrl());
            if (clockInPopBean.getStepIndex() == 1) {
                buttonName = "收下惊喜 去捡漏";
            } else if (clockInPopBean.getStepIndex() == 2) {
                buttonName = "去社区逛逛";
            } else if (clockInPopBean.getStepIndex() == 3) {
                buttonName = "马上领取";
            }
            trackData.bindButtonName(R.id.iv_close, "关闭")
                    .bindButtonName(R.id.iv_content_btn, buttonName)
                    .bindButtonName(R.id.iv_three_btn, buttonName)
                    .toBind(rootView);
        }
        return trackData;
    }

    /**
     * Optional, because each onClose call is guarded by a null check.
     */
    public void setDialogCloseListener(DialogCloseListener dialogCloseListener) {
        this.dialogCloseListener = dialogCloseListener;
    }
}
