/*
 * Lists the fee lines of a seller balance detail, each showing a description, an optional extra
 * phrase and the fee amount followed by 元. When the extra phrase comes with a URL, it is drawn as
 * a coloured link without underline. The link opens the URL through SchemeUtil using the context
 * given to the constructor.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.wwdz.ui.player.model.SellerBalanceDetailModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class IncomeSubFeeListAdapter extends BaseQuickAdapter<SellerBalanceDetailModel.FeeListBean, BaseViewHolder> {
    private final Context context;

    public IncomeSubFeeListAdapter(Context context, int layoutResId, @Nullable List<SellerBalanceDetailModel.FeeListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SellerBalanceDetailModel.FeeListBean item) {
        TextView titleView = helper.getView(2131302793);
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(item.getDescription());
        // There are three cases. Extra text plus a URL gives a clickable link, extra text without
        // a URL is appended as plain text, and empty extra text shows the description alone. For
        // example, "Service fee" with extra "details" and a URL renders "Service feedetails" with
        // only "details" clickable.
        if (ValueUtils.isNotEmptyText(item.getDescExtra()) && ValueUtils.isNotEmptyText(item.getExtraUrl())) {
            spanUtils.append(item.getDescExtra());
            // SpanUtils applies the click span to the segment just appended, so only the extra
            // text responds to taps.
            spanUtils.setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    SchemeUtil.openUrl(context, item.getExtraUrl());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#2792C3"));
                }
            });
            // The ClickableSpan only receives taps once the TextView has LinkMovementMethod, and
            // it is set only in the link branch.
            titleView.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (ValueUtils.isNotEmptyText(item.getDescExtra())) {
            spanUtils.append(item.getDescExtra());
        }
        helper.setText(2131302793, spanUtils.create());
        // The fee is joined to 元 as it stands; for example, fee "5.00" shows "5.00元".
        helper.setText(2131302792, item.getFee() + "元");
    }
}
