/*
 * Compound view showing the red packet that is currently being sent and letting the host revoke
 * it. setData stores the coupon id and fills the total, received/total count, memo and condition
 * texts from a SendingCouponModel. Tapping the revoke button opens a CommonDialog, and its right
 * button hands the stored coupon id to the listener set through setOnRedPackageRevokeInterface.
 * The view makes no network call itself; the revoke request is left to that listener.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.live.liveredpackage.model.RadBagPageModel;
import com.torbenia.wwdz.util.ActivityUtil;

public class LiveRedPackageRevokeView extends RelativeLayout {
    /**
     * Resolved once from the context at construction; the click handler returns early when it is
     * null or destroyed, so no dialog is shown on an unusable activity.
     */
    private final Activity activity;
    private TextView revokeButton;
    private TextView totalMoneyText;
    private TextView receivedCountText;
    private TextView memoText;
    private TextView conditionText;
    private OnRevokeListener revokeListener;
    private String couponId;

    public LiveRedPackageRevokeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRedPackageRevokeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = ActivityUtil.getActivity(getContext());
        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.view_live_red_package_revoke, this);
        ImageView revokeImage = rootView.findViewById(R.id.revoke_image);
        revokeButton = rootView.findViewById(R.id.revoke_button);
        totalMoneyText = rootView.findViewById(R.id.total_money);
        receivedCountText = rootView.findViewById(R.id.received_count);
        memoText = rootView.findViewById(R.id.memo);
        conditionText = rootView.findViewById(R.id.condition);
        revokeButton.setOnClickListener(new OnClickListener() {
            // Activity.isDestroyed needs API 17, which is why the lint check is suppressed here.
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setBodyText("");
                dialog.setRightButtonText("");
                dialog.setLeftButtonText("");
                dialog.setRightClickListener(view1 -> notifyRevoke(view1));
                dialog.showDialog(activity);
            }

            // Nothing happens without a listener or while couponId is empty, for example before
            // setData has run or when the server sent no id, since getCouponId maps null to an
            // empty string.
            private void notifyRevoke(View view) {
                if (revokeListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(couponId)) {
                    return;
                }
                revokeListener.onRevoke(couponId);
            }
        });
    }

    @SuppressLint("")
    public void setData(RadBagPageModel.SendingCouponModel sendingCoupon) {
        // A null model leaves the previous texts and couponId in place, so an earlier packet can
        // still be revoked.
        if (sendingCoupon == null) {
            return;
        }
        couponId = sendingCoupon.getCouponId();
        totalMoneyText.setText(sendingCoupon.getTotalMoney() + "元红包领取中");
        // With receivedNum "3" and totalNum "10" this shows "3/10"; because both getters default
        // to an empty string, missing values show just "/" rather than "null".
        receivedCountText.setText("" + sendingCoupon.getReceivedNum() + "/" + sendingCoupon.getTotalNum() + "");
        memoText.setText("" + sendingCoupon.getMemo());
        conditionText.setText("" + sendingCoupon.getReceiveCondition());
    }

    /**
     * Replaces any previous listener; the listener is looked up only when the dialog's right
     * button is pressed.
     */
    public void setOnRedPackageRevokeInterface(OnRevokeListener onKnowListener) {
        this.revokeListener = onKnowListener;
    }

    public interface OnRevokeListener {
        void onRevoke(String couponId);
    }
}
