/*
 * Shows a cash-back banner after payment: an icon, a tip line with one highlighted key phrase, and
 * a button that opens a scheme URL. Both constructors inflate the banner layout into this frame
 * and bind its views, so bindCashBack can be called any time after construction. bindCashBack
 * fills the banner only when the tip text splits around "{dz}" into exactly two parts; otherwise
 * it leaves the layout untouched.
 */
package com.torbenia.wwdz.ui.goods.view;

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

public class PayResultCashBackView extends FrameLayout {

    @BindView(R.id.tv_cash_back_tips)
    TextView tv_cash_back_tips;
    @BindView(R.id.iv_cash_back_icon)
    ImageView iv_cash_back_icon;
    @BindView(R.id.btn_receive_cash)
    TextView btn_receive_cash;


    public PayResultCashBackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PayResultCashBackView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        FrameLayout.inflate(getContext(), R.layout.item_pay_result_cash_back, this);
        ButterKnife.bind(this);
    }

    /**
     * Rebuilds the tip as the first part, the key text in white, then the second part, with the
     * outer parts in pale pink and single spaces added around the key. For example, "Get {dz}
     * back" with key "5" becomes "Get  5  back". Split drops trailing empty parts, so "Get {dz}"
     * yields one part and nothing is bound.
     */
    public void bindCashBack(String iconUrl, String tipsText, String tipsKeyText, String iconText, String schemeUrl, String pageId) {
        // Any exception, including the one a null tipsText causes, is printed and swallowed,
        // leaving whatever was bound up to that point.
        try {
            if (tipsText.contains("{dz}")) {
                if (tipsText.split("\\{dz\\}").length == 2) {
                    ImageRequestBuilder requestBuilder = ImageRequestBuilder.from(getContext());
                    requestBuilder.loadUrl(iconUrl);
                    requestBuilder.into(iv_cash_back_icon);
                    String[] splitStr = tipsText.split("\\{dz\\}");
                    SpanUtils spaceUtils =  SpanUtils.with(tv_cash_back_tips);
                    spaceUtils.append(splitStr[0] + " ");
                    spaceUtils.setForegroundColor(Color.parseColor("#F2E0E2"));
                    spaceUtils.append(tipsKeyText);
                    spaceUtils.setForegroundColor(Color.parseColor("#FFFFFF"));
                    spaceUtils.append(" " + splitStr[1]);
                    spaceUtils.setForegroundColor(Color.parseColor("#F2E0E2"));
                    spaceUtils.create();
                    btn_receive_cash.setText(iconText);
                    btn_receive_cash.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Repeated quick taps are ignored. With an empty scheme URL the button
                            // does nothing, and the click is tracked against pageId only when a
                            // URL is opened.
                            if (ClickFilter.isQuickClick()) {
                                return;
                            }
                            if (!TextUtils.isEmpty(schemeUrl)) {
                                TrackUtil.get().report().uploadElementClick(view, "下单返现重启-入口", pageId);
                                SchemeUtil.openUrl(getContext(), schemeUrl);
                            }
                        }
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
