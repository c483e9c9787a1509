/*
 * Shows a won coupon in a dialog. The dialog styles the amount and threshold in large and small
 * text and shows a description, an action button and a day, hour, minute and second countdown to
 * expiry. newInstance stores the coupon as a Parcelable argument, and initView reads it back. A
 * keyed countdown from WwdzCountdownTimer updates the four time fields and closes the dialog when
 * it ends, and onDestroyView asks the timer to remove it. The button opens the coupon's jump URL
 * when there is one, and both the button and the close icon dismiss the dialog.
 */
package com.torbenia.wwdz.ui.live.lottery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.ui.live.lottery.model.LotteryCoupon;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.TimeFormatter;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

public class LotteryCouponDialog extends WwdzBaseTipsDialog {

    /**
     * Used as the countdown key both when it is started in initView and when it is removed in
     * onDestroyView.
     */
    private static final String TAG = "LotteryCouponDialog";
    private static final String EXTRA_DATA = "data";
    @BindView(R.id.tv_amount)
    TextView amountTextView;
    @BindView(R.id.tv_desc)
    TextView descTextView;
    @BindView(R.id.tv_btn)
    TextView button;
    @BindView(R.id.tv_day)
    TextView dayTextView;
    @BindView(R.id.tv_hour)
    TextView hourTextView;
    @BindView(R.id.tv_minute)
    TextView minuteTextView;
    @BindView(R.id.tv_second)
    TextView secondTextView;

    private LotteryCoupon mLotteryCoupon;

    public static LotteryCouponDialog newInstance(LotteryCoupon data) {
        LotteryCouponDialog dialog = new LotteryCouponDialog();
        Bundle args = new Bundle();
        // initView reads the coupon back from the arguments under EXTRA_DATA.
        args.putParcelable(EXTRA_DATA, data);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_coupon_lottery;
    }

    @Override
    protected int getDialogWidth() {
        // 328 dp converted to pixels for the current display density.
        return ScreenUtils2.dpToPxInt(getContext(), 328);
    }

    @Override
    public void initView() {
        // A missing arguments bundle or coupon closes the dialog at once through the last else.
        mLotteryCoupon = getArguments() != null ? getArguments().getParcelable(EXTRA_DATA) : null;
        if (null != mLotteryCoupon) {
            String amount = mLotteryCoupon.getDiscount();
            String dimission = mLotteryCoupon.getQuota();
            descTextView.setText(mLotteryCoupon.getDescription());
            button.setText(mLotteryCoupon.getButtonDesc());
            // Style 2 uses appendLine to put the threshold on its own line below the amount; other
            // styles keep the symbol, amount and threshold on one line. The font sizes are 30, 80
            // and 14 dp converted to pixels.
            if (mLotteryCoupon.getStyle() == 2) {
                SpanUtils.with(amountTextView)
                    // 设置金额样式
                    .append("¥").setFontSize(ScreenUtils2.dpToPxInt(getContext(), 30))
                    .appendLine(amount).setFontSize(ScreenUtils2.dpToPxInt(getContext(), 80))
                    // 设置门槛样式
                    .append(dimission).setFontSize(ScreenUtils2.dpToPxInt(getContext(), 14))
                    .create();
            } else {
                SpanUtils.with(amountTextView)
                    // 设置金额样式
                    .append("¥").setFontSize(ScreenUtils2.dpToPxInt(getContext(), 30))
                    .append(amount).setFontSize(ScreenUtils2.dpToPxInt(getContext(), 80))
                    // 设置门槛样式
                    .append(dimission).setFontSize(ScreenUtils2.dpToPxInt(getContext(), 14))
                    .create();
            }
            amountTextView.setTypeface(ViewUtil.getBrownRegularTypeface());

            // 设置倒计时
            long expireDuration = mLotteryCoupon.getExpireDuration();
            // Scaled by 1000 into the milliseconds the countdown ticks in, so 90 becomes 90000.
            expireDuration = expireDuration * 1000;
            dayTextView.setTypeface(ViewUtil.getBrownRegularTypeface());
            hourTextView.setTypeface(ViewUtil.getBrownRegularTypeface());
            minuteTextView.setTypeface(ViewUtil.getBrownRegularTypeface());
            secondTextView.setTypeface(ViewUtil.getBrownRegularTypeface());
            // A duration of zero or less leaves nothing to count down, so the dialog closes
            // immediately.
            if (expireDuration > 0) {
                final String TAG_CODE = TAG;
                WwdzCountdownTimer.getInstance().startKeyedCountdown(this, TAG_CODE, new CountdownTask(expireDuration) {
                    @Override
                    public void onTicks(long millisUntilFinished) {
                        try {
                            // The formatted time is split on colons into day, hour, minute and
                            // second. A result with fewer than four parts throws, and the catch
                            // prints the error, so that tick leaves the fields as they were.
                            String formatDhms = TimeFormatter.formatDhms(millisUntilFinished);
                            String[] split = formatDhms.split(":");
                            ViewUtil.setTextIfChanged(dayTextView, split[0]);
                            ViewUtil.setTextIfChanged(hourTextView, split[1]);
                            ViewUtil.setTextIfChanged(minuteTextView, split[2]);
                            ViewUtil.setTextIfChanged(secondTextView, split[3]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        close();
                    }
                });
            } else {
                close();
            }
        } else {
            close();
        }
    }

    @OnClick({R.id.tv_btn, R.id.iv_close})
    public void onClick(View view) {
        // Only the action button opens the URL; both it and the close icon then reach close().
        int viewId = view.getId();
        if (viewId == R.id.tv_btn) {
            if (mLotteryCoupon != null) {
                String jumpUrl = mLotteryCoupon.getJumpUrl();
                if (!TextUtils.isEmpty(jumpUrl)) {
                    SchemeUtil.openUrl(getContext(), jumpUrl);
                }
            }
        }
        close();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this, TAG);
    }
}
