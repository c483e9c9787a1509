/*
 * Renders a cash-back strip: an icon, a tip sentence with a highlighted value spliced in, and a
 * button that opens a link. initView inflates the layout and binds the three views, and
 * bindCashBack does the rest. bindCashBack returns early without touching any view unless the
 * content text holds the {dz} marker in the expected shape.
 */
package com.torbenia.wwdz.ui.me.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.image.ImageRequestBuilder;
import com.torbenia.wwdz.view.base.Button_;

public class MineCashBackView extends FrameLayout {

    @BindView(R.id.iv_cash_back_icon)
    ImageView iv_cash_back_icon;
    @BindView(R.id.tv_cash_back_tips)
    TextView tv_cash_back_tips;
    @BindView(R.id.btn_receive_cash)
    Button_ btn_receive_cash;

    public MineCashBackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MineCashBackView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        FrameLayout.inflate(getContext(), R.layout.layout_mine_cashback, this);
        ButterKnife.bind(this);
    }

    public void bindCashBack(String icon, String content, String highlight, String button, String jumpUrl, String agentTraceInfo) {
        try {
            // split must yield exactly two parts. "a{dz}b" gives [a, b] and passes, while
            // "a{dz}b{dz}c" gives three parts. "a{dz}" gives one part, because split drops
            // trailing empty strings, so both of these return. A null content throws and is caught
            // below.
            if (!content.contains("{dz}") || content.split("\\{dz\\}").length != 2) {
                return;
            }

            ImageRequestBuilder imageLoader = ImageRequestBuilder.from(getContext());
            imageLoader.loadUrl(icon);
            imageLoader.into(iv_cash_back_icon);

            String[] split = content.split("\\{dz\\}");
            // Builds the tip as the prefix, then the highlight in color #C14444, then the suffix,
            // with a space on each side of the highlight; create() applies the result to
            // tv_cash_back_tips.
            SpanUtils tipsSpan = SpanUtils.with(tv_cash_back_tips)
                    .append(split[0] + " ")
                    .append(highlight)
                    .setForegroundColor(Color.parseColor("#C14444"))
                    .append(" " + split[1]);
            tipsSpan.create();

            btn_receive_cash.setText(button);
            btn_receive_cash.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quick-click filter runs first, and tracking happens only when a jump URL
                    // is present, right before it is opened.
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }

                    if (!TextUtils.isEmpty(jumpUrl)) {
                        TrackUtil.get().report().uploadElementClick(v,"下单返现重启-入口",agentTraceInfo);
                        SchemeUtil.openUrl(getContext(), jumpUrl);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
