/*
 * Base FrameLayout for the auction title bars. It holds the two pieces of state that subclasses
 * read when handling taps: a tracking string and an OptionListener. Both are plain setters, so new
 * values take effect at the next tap, and either can stay null.
 */
package com.torbenia.wwdz.ui.item.auction.view.title;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseAuctionTitleBar extends FrameLayout {

    public BaseAuctionTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passed as the agent trace info on VIP tracking events; null if never set.
     */
    protected String agentTraceInfo;
    /**
     * May be null; each forwarding call site checks it first.
     */
    protected OptionListener optionListener;

    public void setAgentTraceInfo_(String agentTraceInfo) {
        this.agentTraceInfo = agentTraceInfo;
    }

    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    public BaseAuctionTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
