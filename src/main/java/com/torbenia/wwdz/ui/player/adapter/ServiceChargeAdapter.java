/*
 * Renders the fee rows of a seller balance detail: a remark built from a description and an
 * optional extra text, and the fee amount followed by a yuan suffix. The extra text becomes a
 * blue, un-underlined link that opens its URL only when both the extra text and the URL are
 * non-empty. Otherwise the extra text is appended as plain text, or left out when it is empty.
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
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.player.model.SellerBalanceDetailModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class ServiceChargeAdapter extends BaseQuickAdapter<SellerBalanceDetailModel.FeeListBean, BaseViewHolder> {
    private final Context context;

    public ServiceChargeAdapter(Context context, int layoutResId, @Nullable List<SellerBalanceDetailModel.FeeListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SellerBalanceDetailModel.FeeListBean s) {
        TextView tvRemark = baseViewHolder.getView(R.id.tv_remark);
        // Segments are appended in order, so the description always comes before the extra text;
        // if both are empty, the remark is set to empty text.
        SpanUtils spanUtils = new SpanUtils();
        if (ValueUtils.isNotEmptyText(s.getDescription())) {
            spanUtils.append(s.getDescription());
        }
        if (ValueUtils.isNotEmptyText(s.getDescExtra()) && ValueUtils.isNotEmptyText(s.getExtraUrl())) {
            spanUtils.append(s.getDescExtra());
            int foregroundColor = Color.parseColor("#2792C3");
            ClickableSpan clickSpan = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View view) {
                    SchemeUtil.openUrl(context, s.getExtraUrl());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(foregroundColor);
                }
            };
            // SpanUtils applies the click span to the last appended segment, which is the extra
            // text, so the description stays non-clickable.
            spanUtils.setClickSpan(clickSpan);
            // Without a link movement method, the TextView would not pass touches to the
            // ClickableSpan, so the link would be drawn but would never open.
            tvRemark.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (ValueUtils.isNotEmptyText(s.getDescExtra())) {
            spanUtils.append(s.getDescExtra());
        }
        baseViewHolder.setText(R.id.tv_remark, spanUtils.create());
        baseViewHolder.setText(R.id.tv_amount, s.getFee() + "元");
    }
}
