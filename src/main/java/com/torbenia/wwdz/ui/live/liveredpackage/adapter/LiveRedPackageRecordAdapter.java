/*
 * Shows the red packages the user has sent, one row per SendingCouponModel. Each row gives the
 * name, total, send time, claim progress and requirement, plus optional new-user and used-amount
 * lines. Tapping a row goes through WWDZRouterJump to the detail page for that row's coupon id.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.liveredpackage.model.RadBagPageModel;
import com.torbenia.wwdz.util.WwdzDateUtils;

public class LiveRedPackageRecordAdapter extends RecyclerArrayAdapter<RadBagPageModel.SendingCouponModel> {

    // only mode 0 opens the detail page on click
    private int mode = 0;

    public LiveRedPackageRecordAdapter(Context context, OnMoreListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(parent);
    }

    class RecordViewHolder extends BaseViewHolder<RadBagPageModel.SendingCouponModel> {

        private final RelativeLayout itemLayout;

        private final TextView nameView;

        private final TextView moneyView;

        private final TextView timeView;

        private final TextView statusView;

        private final TextView memoView;

        private final TextView newUserView;

        private final TextView usedAmountView;

        RecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_red_package_record);
            itemLayout = $(R.id.rlay_item);
            nameView = $(R.id.nameText);
            moneyView = $(R.id.totalMoneyText);
            timeView = $(R.id.timeText);
            statusView = $(R.id.statusText);
            memoView = $(R.id.memoText);
            newUserView = $(R.id.newUserText);
            usedAmountView = $(R.id.usedAmountText);
        }

        /**
         * Navigates with the context of the row layout and passes only the coupon id of the bound
         * model.
         */
        private void onItemClick(RadBagPageModel.SendingCouponModel model, View view) {
            if (mode == 0) {
                WWDZRouterJump.toLiveRedPackageDetail(itemLayout.getContext(), model.getCouponId());
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(RadBagPageModel.SendingCouponModel recordModel) {
            nameView.setText(recordModel.getName());
            moneyView.setText("¥" + recordModel.getTotalMoney());

            timeView.setText(WwdzDateUtils.formatTimestamp(recordModel.getCreatedTime(), "MM.dd HH:mm"));

            // Status 1 maps to 已撤回 and 2 maps to 已领完. Any other value, including 0, falls back to
            // 领取中.
            int status = recordModel.getStatus();
            String statusStr = "领取中";
            if (status == 1) {
                statusStr = "已撤回";
            } else if (status == 2) {
                statusStr = "已领完";
            }

            // The status label is followed by received/total, so status 2 with 10 of 10 claimed
            // reads "已领完10/10".
            statusView.setText(statusStr + recordModel.getReceivedNum() + "/" + recordModel.getTotalNum());
            memoView.setText("要求：" + recordModel.getMemo());
            // The listener is set on every bind and replaces the one from the row's previous item,
            // so a recycled row opens the coupon it currently shows.
            itemLayout.setOnClickListener(v -> {
                onItemClick(recordModel, v);
            });

            // Each optional line is shown only when its server string is non-empty and is hidden
            // with GONE otherwise. The else branches are needed because a recycled row may still
            // have the line visible from a previous item.
            if (!TextUtils.isEmpty(recordModel.getCouponNewUserNumStr())) {
                newUserView.setText(recordModel.getCouponNewUserNumStr());
                newUserView.setVisibility(View.VISIBLE);
            } else {
                newUserView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(recordModel.getCouponUsedTotalAmountStr())) {
                usedAmountView.setText(recordModel.getCouponUsedTotalAmountStr());
                usedAmountView.setVisibility(View.VISIBLE);
            } else {
                usedAmountView.setVisibility(View.GONE);
            }
        }
    }
}
