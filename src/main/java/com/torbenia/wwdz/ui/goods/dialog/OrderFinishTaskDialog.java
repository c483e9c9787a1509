/*
 * Shows an order-finish task as a centered, full-width dialog fragment. newInstance stores the
 * model in the arguments bundle, and initDialog reads it back before updateView fills the views.
 * While the task is not done, the dialog shows a title with the order count, a two-part schedule
 * text, the remaining order count and a day/hour/minute/second countdown. That countdown is run by
 * the shared WwdzCountdownTimer, keyed by this fragment and a fixed name. The same key is removed
 * before each start and again in onDismiss. The sure view forwards to an optional OnSureListener,
 * and two other views dismiss the dialog.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.goods.model.OrderFinishTaskModel;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

public class OrderFinishTaskDialog extends BaseDialogFragment {

    @BindView(2131298173)
    ImageView ivBackground;
    @BindView(2131302838)
    TextView tvTipOne;
    @BindView(2131302839)
    TextView tvTipTwo;
    @BindView(2131302186)
    TextView tvTaskContent;
    @BindView(2131302842)
    TextView tvSure;
    @BindView(2131301243)
    TextView tvCountDownTip;
    @BindView(2131302831)
    TextView tvDay;
    @BindView(2131302833)
    TextView tvHour;
    @BindView(2131302834)
    TextView tvMin;
    @BindView(2131302840)
    TextView tvSecond;
    @BindView(2131299084)
    LinearLayout llContent;
    @BindView(2131299428)
    LinearLayout llSchedule;
    @BindView(2131302150)
    TextView tvTitle;

    /**
     * Restored from arguments in initDialog; updateView and the not-done branch of makeTrackData
     * read it, so it must be set before they run.
     */
    private OrderFinishTaskModel model;

    /**
     * Optional; when null, a sure tap does nothing.
     */
    private OnSureListener listener;

    /**
     * 启动倒计时
     */
    @SuppressLint("SetTextI18n")
    private void startCountdown(long expireTime, long currentTime) {
        // Both times are in seconds; for example, expire 1000 and current 900 give 100 s, which
        // starts a 100000 ms task.
        long remainTime = expireTime - currentTime;
        // An expired or zero difference starts no timer, leaving the zeros already drawn by
        // updateCountdownText.
        if(remainTime <= 0) {
            return;
        }
        // Registered under this fragment and a fixed key; updateView and onDismiss call
        // removeSecondCountdown with that same pair.
        WwdzCountdownTimer.getInstance().startKeyedCountdown(
                this,
                "OrderFinishTaskDialog",
                new CountdownTask(remainTime * 1000) {
                    @Override
                    public void onTicks(long millisUntilFinished) {
                        // 将剩余毫秒转换为秒
                        long remainSeconds = millisUntilFinished / 1000;
                        // Less than one whole second left, e.g. 999 ms becoming 0 s, shows all
                        // zeros instead of formatting.
                        if (remainSeconds >= 1) {
                            updateCountdownText(remainSeconds);
                        } else {
                            tvDay.setText("00");
                            tvHour.setText("00");
                            tvMin.setText("00");
                            tvSecond.setText("00");
                        }
                    }

                    @Override
                    public void onFinish() {
                        tvDay.setText("00");
                        tvHour.setText("00");
                        tvMin.setText("00");
                        tvSecond.setText("00");
                    }
                }
        );
    }

    /**
     * The model is stored in the arguments under task_content, so OrderFinishTaskModel must be
     * Serializable for putSerializable to compile.
     */
    public static OrderFinishTaskDialog newInstance(OrderFinishTaskModel model) {
        OrderFinishTaskDialog dialog = new OrderFinishTaskDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("task_content", model);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void updateView() {
        // The button text and background image are set in both states; only the middle section
        // depends on isDone.
        tvSure.setText(model.getButtonText());
        if (model.isDone()) {
            // INVISIBLE rather than GONE, so the hidden title and content still take their space
            // and the layout does not shift.
            llContent.setVisibility(View.INVISIBLE);
            tvTitle.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            // Each ## in the title becomes the order count; for example, a count of 3 turns "##
            // orders" into "3 orders".
            tvTitle.setText(model.getTitleText().replace("##", String.valueOf(model.getOrderCount())));
            llContent.setVisibility(View.VISIBLE);
            tvCountDownTip.setText(model.getTimingText());
            String contendText = model.getContendText();
            if (TextUtils.isEmpty(contendText)) {
                llSchedule.setVisibility(View.INVISIBLE);
            } else {
                llSchedule.setVisibility(View.VISIBLE);
                // Text is split at ##: the first piece goes to tvTipOne and the second to
                // tvTipTwo, and later pieces are dropped. For example, "A##B##C" shows A and B;
                // with no ##, tvTipTwo keeps its previous text.
                String[] split = contendText.split("##");
                if (split.length > 0) {
                    tvTipOne.setText(split[0]);
                    if (split.length > 1) {
                        tvTipTwo.setText(split[1]);
                    }
                }
            }
            tvTaskContent.setText(String.valueOf(model.getDiffOrderCount()));
            // 启动计时
            WwdzCountdownTimer.getInstance().removeSecondCountdown(this, "OrderFinishTaskDialog");
            long expireTime = model.getExpireTime(); // 过期时间（秒）
            long currentTime = model.getCurrentTime();
            // The countdown runs only when both times are positive; otherwise the time views keep
            // whatever text they had.
            if (expireTime > 0 && currentTime > 0) {
                // Draws the starting value right away; a non-positive difference draws zeros, and
                // startCountdown then returns without a timer.
                updateCountdownText(expireTime - currentTime); // 初始显示（传入秒数）
                startCountdown(expireTime, currentTime);
            }
        }
        // 加载背景图
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getScheduleImg());
        // The image has no placeholder or error drawable and skips the memory cache.
        requestBuilder.clearPlaceholderAndError();
        requestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder.build(), ivBackground);
    }




    @Override
    protected Dialog createDialog() {
        // Builds the dialog directly: no title, the layout by resource ID, centered and full
        // width.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493316);
        // Touches outside the window do not dismiss it; the dismiss views in onViewClick close it.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Reads back the model written by newInstance; updateView dereferences it immediately.
        model = (OrderFinishTaskModel) getArguments().getSerializable("task_content");
        updateView();

    }

    /**
     * Splits seconds into days, hours, minutes and seconds. For example, 90061 s gives 1 day with
     * 3661 s left, which is 1 h, 1 min and 1 s, shown as 01 01 01 01. Values of zero or less show
     * all zeros.
     */
    public void updateCountdownText(long remainSeconds) {
        if (remainSeconds <= 0) {
            tvDay.setText("00");
            tvHour.setText("00");
            tvMin.setText("00");
            tvSecond.setText("00");
            return;
        }

        // 换算为天、时、分、秒
        long day = remainSeconds / (3600 * 24);
        long hour = remainSeconds % (3600 * 24) / 3600;
        long minute = remainSeconds % 3600 / 60;
        long second = remainSeconds % 60;

        // Values under 10 get one leading zero; a day count of 100 or more prints all its digits.
        String dayStr = String.valueOf(day);
        String hourStr = String.valueOf(hour);
        String minStr = String.valueOf(minute);
        String secondStr = String.valueOf(second);

        // 补零
        if (day < 10) dayStr = "0" + day;
        if (hour < 10) hourStr = "0" + hour;
        if (minute < 10) minStr = "0" + minute;
        if (second < 10) secondStr = "0" + second;

        tvDay.setText(dayStr);
        tvHour.setText(hourStr);
        tvMin.setText(minStr);
        tvSecond.setText(secondStr);

    }

    /**
     * Replaces any earlier listener; null disables the sure action.
     */
    public void setOnSureListener(OnSureListener listener) {
        this.listener = listener;
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean b) {
        // Returns null when there are no arguments. In the done state, the raw title and content
        // are tracked. Otherwise each ## is replaced with a count: the title uses the order count
        // and the content uses the remaining count. For example, remaining 5 turns "A##B" into
        // "A5B", whereas updateView splits the content at ## instead.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return null;
        }
        OrderFinishTaskModel serializable = (OrderFinishTaskModel) getArguments().getSerializable("task_content");
        TrackDialogData trackDialogData = new TrackDialogData();
        if (serializable != null) {
            if (serializable.isDone()) {
                trackDialogData.setTitle(serializable.getTitleText());
                trackDialogData.setContent(serializable.getContendText());
            } else {
                trackDialogData.setTitle(serializable.getTitleText().replace("##", String.valueOf(this.model.getOrderCount())));
                String contendText = serializable.getContendText();
                trackDialogData.setContent(contendText == null ? null : contendText.replace("##", String.valueOf(this.model.getDiffOrderCount())));
            }
        }
        return trackDialogData;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops the keyed countdown so it no longer ticks into this dialog's views after
        // dismissal.
        super.onDismiss(dialog);
        // 停止定时器
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this, "OrderFinishTaskDialog");

    }

    @OnClick({2131298670, 2131302830, 2131302842})
    public void onViewClick(View v) {
        int id = v.getId();
        // The first two IDs dismiss, allowing state loss. The third ID, which is also bound to
        // tvSure, only notifies the listener and leaves the dialog open.
        if (id == 2131298670 || id == 2131302830) {
            dismissAllowingStateLoss();
        } else if (id == 2131302842) {
            if (listener != null) {
                listener.onSure();
            }
        }
    }


    /**
     * Callback for the sure tap; closing the dialog is left to the implementer.
     */
    public interface OnSureListener {
        void onSure();
    }

}
