/*
 * Base class for the bottom action button of the immersive item views: a subclass supplies the
 * inner Button and implements setData, and the shared bind methods set its styled text and a click
 * handler. The handler drops rapid repeat taps, reports a click event, then calls the caller's
 * listener. All methods do nothing until a subclass assigns button.
 */
package com.torbenia.wwdz.ui.item.immerse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

public abstract class BaseImmerseBottomButton extends LinearLayout {

    /**
     * Not set in this class; a subclass must assign it before bind or enable calls have any
     * effect.
     */
    public Button button;

    public BaseImmerseBottomButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImmerseBottomButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setData(@NonNull AuctionDetailPageModel auctionDetailPageModel);

    /**
     * Passes an empty range, so the button shows only the title without the increment line.
     */
    public void bindButton(String title, String agentTraceInfo, OnClickListener clickListener) {
        bindButtonWithRange(title, "", agentTraceInfo, clickListener);
    }

    /**
     * 绑定按钮
     *
     * @param title              标题
     * @param range              加价幅度
     * @param agentTraceInfo     上报
     * @param clickListener      点击监听
     */
    public void bindButtonWithRange(String title, String range, String agentTraceInfo, OnClickListener clickListener) {
        // Builds a SpanUtils chain in which each style setter applies to the piece appended just
        // before it. With title "出价" and range "50", "出价" gets 16dp, "\n加价幅度" gets 11dp with the
        // DinPro face, and the currency symbol plus "50" gets 11dp with the Brown face. With an
        // empty range, the title is left at its default size.
        if (button != null) {
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append(title);
            if (ValueUtils.isNotEmptyText(range)) {
                spanUtils.setFontSize(ViewUtil.dpToPx(16.0F));
                spanUtils.append("\n加价幅度").setFontSize(ViewUtil.dpToPx(11.0F));
                spanUtils.setTypeface(ViewUtil.getDinProRegularTypeface());
                spanUtils.append(getResources().getString(R.string.common_money_symbol) + range);
                spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface()).setFontSize(ViewUtil.dpToPx(11.0F));
            }
            button.setText(spanUtils.create());
            // Setting a listener replaces any earlier one, so calling this again rebinds both the
            // text and the click behaviour.
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    TrackViewData trackViewData = new TrackViewData();
                    trackViewData.setButtonName(title + "按钮");
                    trackViewData.setContent("底部-" + title);
                    trackViewData.setElement("_showBuyItem");
                    trackViewData.setAgentTraceInfo_(agentTraceInfo);
                    // The report is sent before the caller's listener runs, and it is sent even
                    // when clickListener is null.
                    TrackUtil.get().report().uploadElementClick(null, trackViewData);
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
        }
    }

    public void setButtonEnable(boolean enable) {
        if (button != null) {
            button.setEnabled(enable);
        }
    }
}
