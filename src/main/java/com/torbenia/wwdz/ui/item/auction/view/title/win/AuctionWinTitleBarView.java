/*
 * Title bar that inflates its own layout, sizes a spacer to the status bar height, shows the share
 * icon and wires the back and share icons. Back finishes the hosting Activity. Share reports a
 * click event and then forwards to the optionListener held by BaseAuctionTitleBar, when one is
 * set.
 */
package com.torbenia.wwdz.ui.item.auction.view.title.win;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.view.title.BaseAuctionTitleBar;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

public class AuctionWinTitleBarView extends BaseAuctionTitleBar {


    @BindView(2131297875)
    ImageView iv_back_white_vip;
    @BindView(2131297935)
    ImageView iv_channel_white_vip;
    @BindView(2131300576)
    View status_height_transparent_vip;

    public AuctionWinTitleBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AuctionWinTitleBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Both constructors end here. Binding must follow inflation so the three bound views exist
     * before they are sized, shown and given listeners.
     */
    private void initViews() {
        FrameLayout.inflate(getContext(), 2131494462, this);
        ButterKnife.bind(this);
        ViewUtil.setViewHeightToStatusBar(status_height_transparent_vip);
        ViewUtils.setVisible(iv_channel_white_vip, true);
        iv_back_white_vip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the view's context is itself an Activity; with a wrapping context
                // the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        iv_channel_white_vip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before the listener check, so it is tracked even when no
                // listener is set.
                TrackUtil.get().report().uploadElement(v, "\u9876\u90e8-\u5206\u4eab", true);
                if (optionListener != null) {
                    optionListener.onShareClick();
                }
            }
        });
    }

    public void setData(@NonNull AuctionDetailPageModel model) {

    }
}
