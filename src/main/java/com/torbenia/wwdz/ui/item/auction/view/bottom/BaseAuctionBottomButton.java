/*
 * Abstract base for the bottom action buttons. Subclasses assign button and implement setData.
 * bindButtonWithTrack sets the button text and wraps its click in four steps: filter rapid taps,
 * report the click, require login, then call the given listener. trackClick prefixes each label
 * with "底部-" and sends it with agentTraceInfo.
 */
package com.torbenia.wwdz.ui.item.auction.view.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;

public abstract class BaseAuctionBottomButton extends LinearLayout {

    /**
     * Assigned by subclasses. While it is null, bindButton, bindButtonWithTrack and
     * setButtonEnable do nothing.
     */
    public Button button;

    public BaseAuctionBottomButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setData(@NonNull AuctionDetailPageModel model);

    public void bindButton(String text, View.OnClickListener onClickListener) {
        bindButtonWithTrack(text, "", onClickListener);
    }

    public void bindButtonWithTrack(String text, String trackLabel, View.OnClickListener onClickListener) {
        if (button != null) {
            button.setText(text);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickFilter.isQuickClick()){
                        return;
                    }
                    // A non-empty trackLabel is reported instead of the text. For example, text
                    // "Bid" with label "" reports "底部-Bid".
                    final String textOrLabel = ValueUtils.isNotEmptyText(trackLabel) ?
                            trackLabel : text;
                    trackClick(textOrLabel);
                    // The click is reported before the login check, so taps by logged-out users
                    // are counted too.
                    if (!AccountUtil.checkLogin()) {
                        return;
                    }
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
        }
    }

    public void trackClick(String label) {
        // The report is sent against this layout, not the inner button.
        TrackUtil.get().report().uploadElementClick(this,"底部-" + label, agentTraceInfo);
    }

    /**
     * Null until setAgentTraceInfo_ is called, and then attached to every report.
     */
    public String agentTraceInfo;

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo = agentTraceInfo_;
    }

    public void setButtonEnable(boolean clickEnable) {
        if (button != null) {
            button.setEnabled(clickEnable);
        }
    }

    public BaseAuctionBottomButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
