/*
 * Shows a notice bar whose text comes from the item's spring festival banner content. setData
 * hides the bar when the detail, the item, the banner or its content is missing or empty.
 * Otherwise it sets the text and installs a tap listener. After the quick-click filter, a tap
 * opens a chat with the detail's user id, attaching the item id when item data exists. ButterKnife
 * binding in initView has to finish before setData, which writes to tvNoticeContent.
 */
package com.torbenia.wwdz.ui.item.auction.view.bottom;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.util.ClickFilter;

/**
 * 春节提示条
 */
public class AuctionWinBottomNewYearView extends RelativeLayout {
    
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;

    public AuctionWinBottomNewYearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_auction_wind_newyear, this);
        ButterKnife.bind(this);
    }

    /**
     * 打开聊天页面
     */
    private void openMessage(AuctionDetailModel detailModel) {
        // detailModel is non-null here, because the listener that calls this is installed only
        // after setData checks it.
        ChatInfo chatInfo = new ChatInfo(detailModel.getUserId());
        if (detailModel.getItemVO() != null) {
            chatInfo.setExtraType(1);
            chatInfo.setExtraId(detailModel.getItemVO().getItemId());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key", chatInfo);
        WWDZRouterJump.toMessageActivity(getContext(), bundle);
    }

    public void setData(@NonNull AuctionDetailPageModel model) {

        // Each link in the chain is checked in order, so a null at any step hides the bar before
        // the next step is dereferenced.
        if (model.getDetailModel() == null || model.getDetailModel().getItemVO() == null
                || model.getDetailModel().getItemVO().getSpringFestivalBanner() == null
                || TextUtils.isEmpty(model.getDetailModel().getItemVO().getSpringFestivalBanner().getContent())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        tvNoticeContent.setText(model.getDetailModel().getItemVO().getSpringFestivalBanner().getContent());
        // A new listener replaces the previous one on every visible setData. It captures the model
        // and re-reads its detail when tapped.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                openMessage(model.getDetailModel());
            }
        });
    }

    public AuctionWinBottomNewYearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
