/*
 * Shows the selectable recharge amounts as a list: each row prints a currency prefix and the
 * model's amount, styles itself by the model's selected flag, and on a tap marks its model
 * selected and reports the model's position to the registered OnMoneySelectedListener.
 */
package com.torbenia.wwdz.ui.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.pay.model.ChooseMoneyModel;

/**
 * 充值金额
 */
public class ChooseMoneyAdapter extends RecyclerArrayAdapter<ChooseMoneyModel> {

    /**
     * Optional; when null, taps still mark the model selected but no one is notified.
     */
    private OnMoneySelectedListener listener;

    public ChooseMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoneyViewHolder(parent);
    }

    public void setOnMoneySelectedListener(OnMoneySelectedListener listener) {
        this.listener = listener;
    }

    public interface OnMoneySelectedListener {
        // 金额
        void onMoneySelected(int position);
    }

    private class MoneyViewHolder extends BaseViewHolder<ChooseMoneyModel> {

        private final View rootView;
        private final TextView moneyText;

        public MoneyViewHolder(ViewGroup parent) {
            super(parent, R.layout.adapter_recharage_price);
            rootView = $(R.id.root_layout);
            moneyText = $(R.id.money_text);
        }

        /**
         * Runs on every bind, so the click listener is replaced each time; a null model leaves the
         * row's previous text, colours and listener in place.
         */
        @Override
        public void setData(ChooseMoneyModel model) {
            super.setData(model);
            if (model != null) {
                // The Spanned result is concatenated into a String, so only its characters, not
                // any styling, reach moneyText.
                Spanned spanned = Html.fromHtml("&yen");
                moneyText.setText(spanned + "" + model.getMoney());
                // Selected rows use the #EA3131 text colour with the bg_floor_mouth background,
                // others #1E1E1E with bg_floor_month.
                if (model.isSelected()) {
                    moneyText.setTextColor(Color.parseColor("#EA3131"));
                    rootView.setBackgroundResource(R.drawable.bg_floor_mouth);
                } else {
                    moneyText.setTextColor(Color.parseColor("#1E1E1E"));
                    rootView.setBackgroundResource(R.drawable.bg_floor_month);
                }

                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an unselected row reacts, so the toggle inside always sets selected
                        // to true; this handler neither clears other rows nor rebinds this one, so
                        // the new look appears only once the list is redrawn.
                        if (!model.isSelected()) {
                            model.setSelected(!model.isSelected());
                            if (listener != null) {
                                // The position comes from looking the model up in the adapter's
                                // data rather than from the holder, so it follows the model if the
                                // list has shifted.
                                listener.onMoneySelected(ChooseMoneyAdapter.this.getPosition(model));
                            }
                        }
                    }
                });
            }
        }
    }
}
