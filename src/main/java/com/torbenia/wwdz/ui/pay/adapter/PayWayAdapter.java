/*
 * Binds a list of payment channels into RecyclerView rows, using one of two row layouts per item.
 * The item whose pay method is 999 gets a removal row, and every other item gets a channel row. A
 * channel row shows icon, name, promotion text, recommendation badge, check mark and dividers, and
 * grays out disabled channels. When a pay-method-10 channel is selected and has extra options, its
 * row also expands an instalment picker. Taps and instalment choices go to one
 * PayWaySelectedListener with the item's adapter position, while limitPosition collapses rows from
 * that position on.
 */
package com.torbenia.wwdz.ui.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.pay.model.PayHBWayModel;
import com.torbenia.wwdz.ui.pay.model.PayWayModel;
import com.torbenia.wwdz.ui.pay.view.PayHBWayView;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.List;

public class PayWayAdapter extends RecyclerArrayAdapter<PayWayModel> {

    /**
     * Receives both channel taps and instalment choices; if it is null, a tap still marks the
     * model selected but nobody is told.
     */
    private PayWaySelectedListener payWaySelectedListener;
    /**
     * First data position whose rows are collapsed; 0 turns collapsing off, while e.g. 3 shows
     * rows 0 to 2 in full and collapses every row from 3 on.
     */
    private int limitPosition = 0;

    public PayWayAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 comes from getViewType and maps to the removal row; every other type gets
        // the channel row.
        if (viewType == 1) {
            return new RemoveViewHolder(parent);
        }
        return new PayWayViewHolder(parent);
    }

    /**
     * Only stored here, so rows already on screen change only after the adapter is refreshed.
     */
    public void setLimitPosition(int limitPosition) {
        this.limitPosition = limitPosition;
    }

    public void setOnPayWaySelectedListener(PayWaySelectedListener payWaySelectedListener) {
        this.payWaySelectedListener = payWaySelectedListener;
    }

    @Override
    public int getViewType(int position) {
        PayWayModel item = getItem(position);
        // Only the pay method decides the layout; a model with pay method 999 gets the removal row
        // whatever its other fields hold.
        if (item.getPayMethod() == 999) {
            return 1;
        }
        return 0;
    }

    /**
     * Row for the pay-method-999 item, whose single delete view drops that item from the list.
     */
    private class RemoveViewHolder extends BaseViewHolder<PayWayModel> {

        private final View deleteView;

        public RemoveViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pay_way_remove);
            deleteView = $(R.id.iv_deleteTip);
        }

        @Override
        public void setData(final PayWayModel payWayModel) {
            super.setData(payWayModel);
            // The listener is set again on each bind so it refers to the model this recycled
            // holder currently shows.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the item and resetting limitPosition to 0 together un-collapse
                    // every remaining row, and notifyDataSetChanged rebinds them so the hidden
                    // parts reappear.
                    remove(payWayModel);
                    setLimitPosition(0);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Row for a regular channel; its views come from item_pay_way and are looked up once in the
     * constructor.
     */
    private class PayWayViewHolder extends BaseViewHolder<PayWayModel> {

        private final View clickView;
        private final ImageView iconView;
        private final TextView nameView;
        private final TextView promotionView;
        private final TextView recommendView;
        private final ImageView checkView;
        private final View dividerView;
        private final PayHBWayView hbWayView;
        private final View spaceView;
        private final View topLineView;

        PayWayViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pay_way);
            clickView = $(R.id.ll_click);
            iconView = $(R.id.iv_icon);
            nameView = $(R.id.tv_name);
            promotionView = $(R.id.tv_tip);
            recommendView = $(R.id.tv_recommend);
            checkView = $(R.id.iv_check);
            dividerView = $(R.id.view_divider);
            hbWayView = $(R.id.hb_way_pay);
            spaceView = $(R.id.view_space);
            topLineView = $(R.id.view_top);
        }

        @Override
        public void setData(final PayWayModel payWayModel) {
            super.setData(payWayModel);
            // A null item leaves the row exactly as it was last bound.
            if (payWayModel == null) {
                return;
            }

            // Collapsed rows hide only the top line, instalment picker and spacer, then return
            // before text and icons are bound, so those keep whatever the recycled view showed
            // before.
            if (getDataPosition() >= limitPosition && limitPosition > 0) {
                ViewUtils.setVisible(topLineView, false);
                ViewUtils.setVisible(hbWayView, false);
                ViewUtils.setVisible(spaceView, false);
                return;
            }

            ViewUtils.setVisible(topLineView, true);

            iconView.setImageResource(payWayModel.getResId());
            // The explanation is appended straight after the channel name with no separator.
            nameView.setText(payWayModel.getPayWay() + payWayModel.getExplain());
            promotionView.setText(payWayModel.getPromotionDesc());

            // Enabled rows show the promotion line only when its text is non-empty and take the
            // check icon from the selected flag. Disabled rows always show that line, overwrite
            // the text set above with an insufficient-balance notice, and use gray colors and the
            // disabled check icon.
            if (payWayModel.isEnable()) {
                ViewUtils.setVisible(promotionView, !TextUtils.isEmpty(payWayModel.getPromotionDesc()));
                nameView.setTextColor(Color.parseColor("#373C43"));
                promotionView.setTextColor(Color.parseColor("#646A7D"));
                checkView.setImageResource(payWayModel.isSelected() ? R.drawable.pay_way_checked : R.drawable.pay_way_un_check);
            } else {
                ViewUtils.setVisible(promotionView, true);
                checkView.setImageResource(R.drawable.pay_way_un_check_un);
                nameView.setTextColor(Color.parseColor("#B4B4B4"));
                promotionView.setTextColor(Color.parseColor("#B4B4B4"));
                promotionView.setText("余额不足");
            }

            ViewUtils.setVisible(recommendView, payWayModel.isRecommend());

            // The spacer takes precedence: when a space is requested, the divider is hidden
            // whatever isShowDivider says.
            if (payWayModel.isShowDividerSpace()) {
                ViewUtils.setVisible(spaceView, true);
                ViewUtils.setVisible(dividerView, false);
            } else {
                ViewUtils.setVisible(spaceView, false);
                ViewUtils.setVisible(dividerView, payWayModel.isShowDivider());
            }

            // 花呗支付特殊逻辑
            if (payWayModel.isSelected() && payWayModel.getPayMethod() == 10 && payWayModel.getExtra() != null && payWayModel.getExtra().size() > 0) {
                // The picker opens only for a selected pay-method-10 channel with a non-empty
                // extra list, so a rebind after a selection change is what opens or closes it.
                ViewUtils.setVisible(hbWayView, true);
                hbWayView.setContent(payWayModel.getExtra());
                hbWayView.setOnHBSelectedListener(new PayHBWayView.OnHBSelectedListener() {
                    @Override
                    public void onInstalmentSelected(String number) {
                        if (payWaySelectedListener != null) {
                            // The position is looked up from the model when the callback runs
                            // rather than at bind time, so it stays right after earlier items are
                            // removed.
                            payWaySelectedListener.onPayWaySelected(PayWayAdapter.this.getPosition(payWayModel), number);
                        }
                    }
                });
            } else {
                ViewUtils.setVisible(hbWayView, false);
            }

            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a disabled channel only shows an insufficient-balance toast, and a
                    // tap on an already selected channel does nothing.
                    if (payWayModel.isEnable()) {
                        if (!payWayModel.isSelected()) {
                            // The row is unselected here, so this always sets selected to true;
                            // other rows' flags are not changed by this adapter.
                            payWayModel.setSelected(!payWayModel.isSelected());
                            if (payWaySelectedListener != null) {
                                String numberOfInstalment = "";
                                // For a pay-method-10 channel, the number of the first selected
                                // instalment is sent; for other channels, or when none is
                                // selected, an empty string goes out. E.g. options [3 unselected,
                                // 6 selected, 12 selected] report the 6 entry.
                                if (payWayModel.getPayMethod() == 10 && payWayModel.getExtra() != null) {
                                    List<PayHBWayModel> contentList = payWayModel.getExtra();
                                    for (int i = 0; i < contentList.size(); i++) {
                                        if (contentList.get(i).isSelected()) {
                                            numberOfInstalment = contentList.get(i).getNumberOfInstalment();
                                            break;
                                        }
                                    }
                                }
                                payWaySelectedListener.onPayWaySelected(PayWayAdapter.this.getPosition(payWayModel), numberOfInstalment);
                            }
                        }
                    } else {
                        ToastUtil.showToastMessage("账户余额不足");
                    }
                }
            });
        }
    }

    /**
     * The position is the item's index in this adapter, and numberOfInstalment is empty when no
     * instalment applies.
     */
    public interface PayWaySelectedListener {
        void onPayWaySelected(int position, String numberOfInstalment);
    }

}
