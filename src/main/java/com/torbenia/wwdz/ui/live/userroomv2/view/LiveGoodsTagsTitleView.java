/*
 * Builds a goods title line as one spannable: service tags first, then a type-dependent prefix
 * icon, then the title text. One-price types, and types in neither list, get a single ellipsized
 * line. Auction types get an icon chosen by delay time, a 5 dp gap and up to two lines.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveGoodsCardManager;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class LiveGoodsTagsTitleView extends LinearLayout {

    private TextView titleView;

    public LiveGoodsTagsTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGoodsTagsTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.live_view_live_card_tags_title, this);
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    public void setTagsData(BodyBean bodyBean) {
        SpanUtils spanUtils = new SpanUtils();
        int gap = ViewUtil.dpToPx(5.0F);
        LiveUtil.appendServiceMetas(bodyBean.getServiceMetas(), spanUtils);
        if (LiveGoodsCardManager.onePriceTypes.contains(bodyBean.getType())) {
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setMaxLines(1);
        } else if (LiveGoodsCardManager.auctionTypes.contains(bodyBean.getType())) {
            // A delay time of 0 picks ic_live_to_auction; any other value picks
            // ic_new_user_review.
            if (bodyBean.getDelayTime().intValue() == 0) {
                spanUtils.appendImage(R.drawable.ic_live_to_auction, 2);
            } else {
                spanUtils.appendImage(R.drawable.ic_new_user_review, 2);
            }
            spanUtils.appendSpace(gap);
            titleView.setSingleLine(false);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setMaxLines(2);
        } else {
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setMaxLines(1);
        }
        // The title is appended last, so the tags and any icon always come before it.
        spanUtils.append(bodyBean.getTitle());
        titleView.setText(spanUtils.create());
    }
}
