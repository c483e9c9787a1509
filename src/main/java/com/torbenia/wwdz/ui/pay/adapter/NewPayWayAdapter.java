/*
 * Renders a plain list of payment methods with a single row type: icon, name with explanation,
 * recommend tag, and enabled or disabled styling. Tapping an enabled, unselected row marks it
 * selected and reports its position. For pay method 10 it also reports the first selected
 * instalment count; a disabled row only shows a toast. Deselecting the other rows is not done
 * here.
 */
package com.torbenia.wwdz.ui.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.pay.model.PayHBWayModel;
import com.torbenia.wwdz.ui.pay.model.PayWayModel;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ToastUtil;

import java.util.List;

public class NewPayWayAdapter extends RecyclerArrayAdapter<PayWayModel> {
    private OnPayWaySelectedListener listener;

    public NewPayWayAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewPayWayViewHolder(parent);
    }

    public interface OnPayWaySelectedListener {
        void onPayWaySelected(int position, String currentHB);
    }

    public void setOnPayWaySelectedListener(OnPayWaySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Binds one payment-method row; each call rewrites every styled view, because holders are
     * recycled between rows.
     */
    private class NewPayWayViewHolder extends BaseViewHolder<PayWayModel> {
        private final TextView nameText;
        private final TextView tipText;
        private final TextView recommendText;
        private final ImageView arrowIcon;
        private final ImageView iconView;
        private final View container;

        NewPayWayViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pay_way);

            iconView = $(R.id.iv_icon);
            container = $(R.id.csl_pay_way);
            nameText = $(R.id.tv_name);
            arrowIcon = $(R.id.iv_arrow);
            recommendText = $(R.id.tv_recommend);
            tipText = $(R.id.tv_tip);
        }

        @Override
        public void setData(PayWayModel payWay) {
            super.setData(payWay);

            if (payWay != null) {
                iconView.setImageResource(payWay.getResId());
                nameText.setText(payWay.getPayWay() + payWay.getExplain());

                // Enabled rows hide the tip and show a selected or unselected arrow. Disabled rows
                // show the tip with the text from the layout, plus a disabled arrow and a grey
                // name.
                if (payWay.isEnable()) {
                    ViewUtils.setVisible(tipText, false);
                    nameText.setTextColor(Color.parseColor("#373C43"));
                    arrowIcon.setImageResource(payWay.isSelected() ? R.mipmap.icon_pay_way_select : R.mipmap.icon_pay_way_unselect);
                } else {
                    ViewUtils.setVisible(tipText, true);
                    arrowIcon.setImageResource(R.mipmap.icon_pay_way_disable);
                    nameText.setTextColor(Color.parseColor("#989CA8"));
                }

                ViewUtils.setVisible(recommendText, payWay.isRecommend());

                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (payWay.isEnable()) {
                            // Re-tapping a selected row does nothing, and the model changes
                            // without an immediate rebind.
                            if (!payWay.isSelected()) {
                                payWay.setSelected(!payWay.isSelected());

                                if (listener != null) {
                                    String instalment = "";
                                    // Method-10 rows are read through getExtra() with no null
                                    // check, so such a row needs a non-null option list; the first
                                    // option marked selected supplies the count.
                                    if (payWay.getPayMethod() == 10) {
                                        List<PayHBWayModel> extras = payWay.getExtra();
                                        for (int i = 0; i < extras.size(); i++) {
                                            if (extras.get(i).isSelected()) {
                                                instalment = extras.get(i).getNumberOfInstalment();
                                                break;
                                            }
                                        }
                                    }
                                    // The instalment stays "" for other methods or when no option
                                    // is selected.
                                    listener.onPayWaySelected(NewPayWayAdapter.this.getPosition(payWay), instalment);
                                }

                            }
                        } else {
                            ToastUtil.showToastMessage("账户余额不足");
                        }
                    }
                });
            }

        }
    }
}
