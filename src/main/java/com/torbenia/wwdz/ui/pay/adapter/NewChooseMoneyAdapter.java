/*
 * Shows a list of money amounts to choose from. Each row's text is the result of parsing "&yen" as
 * HTML followed by the amount, and the model's selected flag is mirrored onto both the container
 * and the text. Tapping an unselected row marks it selected and reports its position to
 * OnMoneySelectedListener. The adapter itself neither clears other rows' flags nor rebinds them.
 */
package com.torbenia.wwdz.ui.pay.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.pay.model.NewChooseMoneyModel;

public class NewChooseMoneyAdapter extends RecyclerArrayAdapter<NewChooseMoneyModel> {
    private OnMoneySelectedListener listener;

    public interface OnMoneySelectedListener {
        void onMoneySelected(int position);
    }

    public void setOnMoneySelectedListener(OnMoneySelectedListener listener) {
        this.listener = listener;
    }

    public NewChooseMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoneyViewHolder(parent);
    }

    private class MoneyViewHolder extends BaseViewHolder<NewChooseMoneyModel> {
        private final View container;
        private final TextView moneyText;

        public MoneyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_choose_money);
            container = $(R.id.csl_container);
            moneyText = $(R.id.tv_money);
        }

        @Override
        public void setData(NewChooseMoneyModel money) {
            super.setData(money);
            if (money != null) {
                // Joining the parsed Spanned into a String keeps only its characters, not its
                // spans.
                Spanned yuanSpan = Html.fromHtml("&yen");
                moneyText.setText("" + yuanSpan + money.getMoney());
                moneyText.setSelected(money.isSelected());
                container.setSelected(money.isSelected());
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an already selected amount does nothing; for an unselected one,
                        // the toggle amounts to setSelected(true). The views are not refreshed
                        // here, so the new state appears on the next bind.
                        if (!money.isSelected()) {
                            money.setSelected(!money.isSelected());
                            if (listener != null) {
                                listener.onMoneySelected(NewChooseMoneyAdapter.this.getPosition(money));
                            }
                        }
                    }
                });
            }
        }
    }
}
