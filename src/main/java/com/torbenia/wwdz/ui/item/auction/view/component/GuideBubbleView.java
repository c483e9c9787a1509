/*
 * A bottom guide bubble that shows the item's "enter shop" guide tip. showGuideText sets the text
 * and shows the view, then after layout points the bubble's triangle and reports an exposure
 * event. Tapping the close icon hides the bubble and stores an expiry time seven days ahead under
 * a preference key; dismissBubble stores the same kind of value under a key the caller gives.
 * showGuideText itself never reads that stored value.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.luck.picture.lib.tools.ScreenUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.live.sign.view.BubbleLayout;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.PreferenceUtil;

/**
 * 拍卖底部引导气泡
 */
public class GuideBubbleView extends FrameLayout {

    @BindView(R.id.tv_bubble)
    TextView tvBubble;
    @BindView(R.id.view_bubble)
    BubbleLayout viewBubble;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    //缓存的KEY
    private String bubbleKey= "bkey_show_auction_bottom_bubble";
    public GuideBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_auction_bottom_bubble, this);
        ButterKnife.bind(this);
    }

    public void resetBubbleTimer() {
        setVisibility(GONE);
        // The stored expiry time; a value of 0 is treated as never set.
        Long bubbleExpireTime = PreferenceUtil.getInstance().getLong(bubbleKey);
        // A new expiry is written only when none is set or the old one has passed; an expiry still
        // in the future is kept.
        if (bubbleExpireTime == 0 || System.currentTimeMillis() > bubbleExpireTime) {
            // 7 units of 86,400,000 ms each (one day) comes to 604,800,000 ms added to the current
            // time.
            long expireTime = com.blankj.utilcode.util.TimeUtils.getMillisByNow(7L, 86400000) ;
            PreferenceUtil.getInstance().putLong(bubbleKey, expireTime);
        }
    }


    /**
     * The parameter hides the field of the same name, so the expiry is written under whatever key
     * the caller passes, every time, with no check.
     */
    public void dismissBubble(String bubbleKey) {
        long expireTime = com.blankj.utilcode.util.TimeUtils.getMillisByNow(7L, 86400000) ;
        PreferenceUtil.getInstance().putLong(bubbleKey, expireTime);
        ViewUtils.setShown(this,false);

    }


    /**
     *
     * @param model 商品详情
     */
    public void showGuideText(AuctionDetailModel model) {
        // Missing data returns early without changing the view's visibility.
        if (model == null
                || model.getItemVO() == null
                || ValueUtils.isEmptyText(model.getItemVO().getEnterGuideTip())) {
            return;
        }
        String text = model.getItemVO().getEnterGuideTip();
        tvBubble.setText(text);
        // Posted so getWidth returns the laid-out width when the offset is computed.
        post(() -> {
            int min = getWidth() / 2;
            int dip2px = 56 + 50;
            int dip2px1 = ScreenUtils.dip2px(getContext(), dip2px);
            // The offset is 106dp minus half the view width; at density 2 that is 212 px, so a 300
            // px view gets 212 - 150 = 62.
            int offset = dip2px1 - min;
            setTriangleOffset(offset);
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setContent(tvBubble.getText().toString());
            trackViewData.setButtonName("商详页进店逛逛引导文案");
            TrackUtil.get().report().uploadElementShow(this, trackViewData);
        });
        ViewUtils.setShown(this, true);
    }

    @OnClick(R.id.iv_close)
    public void onViewClick(View view) {
        // A quick repeated tap is ignored entirely, so neither the hide nor the tracking runs.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                // Hides the bubble and refreshes the stored expiry before the click is reported.
                resetBubbleTimer();
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setContent("关闭");
                trackViewData.setButtonName("商详页进店逛逛引导文案");
                TrackUtil.get().report().uploadElementClick(view, trackViewData);
                break;
        }
    }


    public void setTriangleOffset(int triangleOffset) {
        viewBubble.setTriangleOffset(triangleOffset);
    }
}
