/*
 * Tips dialog that tells the user they won an auction and offers to pay. The caller sets the order
 * id and an optional dismiss listener through chained setters. The pay button opens the order
 * detail for that id. Both the close and pay buttons notify the listener and then close. Taps
 * outside the dialog do not dismiss it, and the width is match-parent. makeTrackData provides the
 * tracking title, content and button names.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.ui.order.service.OrderJumpUtils;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedOfferNewDialog;
import com.torbenia.wwdz.util.ClickFilter;

public class AuctionWinnerDialog extends WwdzBaseTipsDialog {
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(2131302900)
    TextView tv_to_pay;

    /**
     * Order id passed to the order-detail page. It is null unless setOrderId was called.
     */
    private String order;
    /**
     * Uses the listener type declared by VIPSelectedOfferNewDialog. Both button paths call it
     * before close.
     */
    private VIPSelectedOfferNewDialog.OnDismissListener onDismissListener;

    public static AuctionWinnerDialog newInstance() {
        AuctionWinnerDialog dialog = new AuctionWinnerDialog();
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_auction_winner;
    }



    @Override
    public void initView() {

    }

    @OnClick({R.id.iv_close, 2131302900})
    public void onViewClicked(View view) {
        // Quick repeat taps return here, so neither the listener nor the order navigation runs
        // twice.
        if (ClickFilter.isQuickClick()) return;
        int id = view.getId();
        if (id == R.id.iv_close) {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
            close();
        } else if (id == R.id.tv_to_pay) {
            OrderJumpUtils.openOrderDetail(getContext(), order);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
            close();
        }
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isMake) {
        // The title and content are always set. Button names are bound to the view only when
        // isMake is true, and any exception is swallowed, so the data filled so far is still
        // returned.
        TrackDialogData data = new TrackDialogData();
        try {
            data.setTitle("竞拍弹窗");
            data.setContent("恭喜您竞拍成功");
            if (isMake) {
                data.bindButtonName(R.id.iv_close, "关闭")
                        .bindButtonName(R.id.tv_to_pay, "立即去付款")
                        .toBind(view);
            }
        } catch (Exception e) {

        }
        return data;
    }

    public AuctionWinnerDialog setOnDismissListener(VIPSelectedOfferNewDialog.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public AuctionWinnerDialog setOrderId(String orderId) {
        this.order = orderId;
        return this;
    }

    @Override
    protected boolean canDismissOutSide() {
        // Outside taps cannot close the dialog, so the close and pay buttons remain the exits that
        // fire the listener.
        return false;
    }

    @Override
    protected int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
}
